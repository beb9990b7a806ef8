package app.tracker;

import android.content.Context;

import java.util.concurrent.Callable;

public final class PrefsLoader implements Callable {
    public final Context context;
    public final String prefsName;

    public PrefsLoader(Context context) {
        this.context = context;
        this.prefsName = "FM_config";
    }

    @Override
    public final Object call() {
        // Mode 0 is MODE_PRIVATE; a missing context throws here and surfaces through the future.
        return this.context.getSharedPreferences(this.prefsName, 0);
    }
}
