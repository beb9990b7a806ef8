// Stand-in for the location SDK, which can't be had: asks Android itself for permissions and
// location updates.
package location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean privacyAgreed;

    private final Context context;
    public Location lastLocation;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Asks for the location permissions that are not granted yet. */
    public static void requestPermissions(Activity activity, Boolean coarse, Boolean fine) {
        List<String> missing = new ArrayList<>();
        if (coarse && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (fine && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    /** Records the user's consent; start() does nothing without it. */
    public static void setPrivacyAgreed(Context context, Boolean agreed) {
        privacyAgreed = agreed;
    }

    public void init(Activity activity) {
    }

    /** Once consent is recorded, asks Android for location updates, kept in lastLocation. */
    public void start() {
        if (!privacyAgreed) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener listener = location -> lastLocation = location;
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener,
                Looper.getMainLooper());
    }
}
