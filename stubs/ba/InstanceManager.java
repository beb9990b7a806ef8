// Stand-in for the webview_flutter plug-in's instance manager (obfuscated package): keeps the
// objects shared with the Dart side by identifier.
package ba;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {
    private final Map<Long, Object> instances = new HashMap<>();

    public void addInstance(long identifier, Object instance) {
        instances.put(identifier, instance);
    }

    public Object getInstance(Long identifier) {
        return instances.get(identifier);
    }
}
