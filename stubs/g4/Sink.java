// Stand-in for the media player's event sink (obfuscated package).
package g4;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Sink {
    public interface Listener {
        void onMessage(Map<String, Object> message);

        void onPlayerData(PlayerData data);

        void onMetadata(y4.Metadata metadata);

        void onCaptions(q5.Captions captions);
    }

    /** Keeps what it hears, in order, for the Dart side. */
    public static final class Keeper implements Listener {
        public final List<Object> heard = new ArrayList<>();

        @Override
        public void onMessage(Map<String, Object> message) {
            heard.add(message);
        }

        @Override
        public void onPlayerData(PlayerData data) {
            heard.add(data);
        }

        @Override
        public void onMetadata(y4.Metadata metadata) {
            heard.add(metadata);
        }

        @Override
        public void onCaptions(q5.Captions captions) {
            heard.add(captions);
        }
    }
}
