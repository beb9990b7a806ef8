// Stand-in for the image_picker plug-in's Pigeon messages (obfuscated names).
package io.flutter.plugins.imagepicker;

import java.util.ArrayList;

public final class h_2 {
    /** The plug-in's host API. */
    public interface f_2 {
    }

    /** The wrapped error. */
    public static ArrayList<Object> a(Throwable error) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(error.toString());
        list.add(error.getClass().getSimpleName());
        return list;
    }
}
