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
        // A missing context throws here and surfaces through the future.
        return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
}
