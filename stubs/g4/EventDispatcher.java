// Stand-in for the media player's event dispatcher (obfuscated package): the callback it invokes
// with each listener.
package g4;

public interface EventDispatcher {
    interface Listener {
        void invoke(Object listener);
    }
}
