package app.diagnostics;

import java.util.Vector;

public final class SdkRegistry {
    public static Vector<SdkIdParams> sdkList = new Vector<SdkIdParams>();

    public static boolean matches(String line, String tag) {
        return line.contains(tag);
    }
}
