// Stand-in for the image_picker plug-in: the pick result kept when the activity was lost.
package io.flutter.plugins.imagepicker;

public final class ImagePickerPlugin implements h_2.f_2 {
    public Object lostResult;

    /** The kept pick result, or null when there is none. */
    public Object i() {
        return lostResult;
    }
}
