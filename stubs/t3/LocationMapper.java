// Stand-in for the geolocator plug-in's location mapper (obfuscated package).
package t3;

import android.location.Location;

import java.util.HashMap;
import java.util.Map;

public final class LocationMapper {
    public static Map<String, Object> toMap(Location location) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("accuracy", location.getAccuracy());
        map.put("altitude", location.getAltitude());
        map.put("speed", location.getSpeed());
        map.put("time", location.getTime());
        return map;
    }
}
