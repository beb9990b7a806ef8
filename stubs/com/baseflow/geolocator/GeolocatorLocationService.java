// Stand-in for the geolocator plug-in's location service: the static field its callers read.
package com.baseflow.geolocator;

public final class GeolocatorLocationService {
    public static int q;
}
