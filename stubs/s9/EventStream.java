// Stand-in for the Flutter engine's event channel (obfuscated package).
package s9;

import java.util.ArrayList;
import java.util.List;

public final class EventStream {
    public interface Sink {
        void success(Object event);
    }

    /** Passes each event to the Dart side, which reads them from events in order. */
    public static final class DartSink implements Sink {
        public final List<Object> events = new ArrayList<>();

        @Override
        public void success(Object event) {
            events.add(event);
        }
    }
}
