// Stand-in for FlutterBoost's Pigeon result (obfuscated package): puts the answer in the map and
// sends it.
package t8;

import java.util.Map;

public final class PigeonHandler {
    private final Map<String, Object> map;
    private final s9.ReplySink reply;

    public PigeonHandler(Map<String, Object> map, s9.ReplySink reply) {
        this.map = map;
        this.reply = reply;
    }

    public void success(Object result) {
        map.put("result", result);
        reply.send(map);
    }
}
