// Stand-in for the geolocator plug-in's location updater (obfuscated package): asks Android's
// LocationManager for updates and hands each location to the receiver.
package t3;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public final class LocationUpdater implements LocationListener {
    public static final class Options {
        public final String provider;
        public final long intervalMs;

        public Options(String provider, long intervalMs) {
            this.provider = provider;
            this.intervalMs = intervalMs;
        }
    }

    public final Options options;
    private final LocationManager manager;
    private final ResultReceiver receiver;

    public LocationUpdater(Context context, Options options, ResultReceiver receiver) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.options = options;
        this.receiver = receiver;
    }

    public void startUpdates(Options options) {
        manager.requestLocationUpdates(options.provider, options.intervalMs, 0f, this, Looper.getMainLooper());
    }

    @Override
    public void onLocationChanged(Location location) {
        receiver.onLocation(location);
    }
}
