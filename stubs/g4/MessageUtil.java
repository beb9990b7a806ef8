// Stand-in for the media player's message builder (obfuscated package).
package g4;

import java.util.HashMap;
import java.util.Map;

public final class MessageUtil {
    public static int version = 1;

    public static Map<String, Object> buildMessage(SessionData data) {
        Map<String, Object> message = new HashMap<>();
        message.put("version", version);
        message.put("session", data.id);
        message.put("state", data.state);
        return message;
    }
}
