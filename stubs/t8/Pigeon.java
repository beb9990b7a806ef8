// Stand-in for FlutterBoost's Pigeon messages (obfuscated package).
package t8;

import java.util.HashMap;
import java.util.Map;

public final class Pigeon {
    public interface Api {
    }

    public interface FlutterApi {
        interface Listener {
            void reply(Object reply);
        }
    }

    /** A route call from the Dart side: the page it names. */
    public static final class Arg {
        public final String pageName;

        public Arg(String pageName) {
            this.pageName = pageName;
        }
    }

    public static Map<String, Object> wrapError(Throwable error) {
        Map<String, Object> map = new HashMap<>();
        map.put("message", error.toString());
        map.put("code", error.getClass().getSimpleName());
        return map;
    }
}
