// Stand-in for the geolocator plug-in's position callback (obfuscated package).
package t3;

import android.location.Location;

public interface ResultReceiver {
    void onLocation(Location location);
}
