// Stand-in for the video player's frame release helper (obfuscated package): its timing fields.
package d6;

import android.view.Display;

public final class VideoFrameReleaseHelper {
    public long displayRefreshIntervalNs;
    public long frameReleaseTimeNs;

    public interface DisplayHelper {
        interface Listener {
            void updateFrameReleaseTime(Display display);
        }
    }
}
