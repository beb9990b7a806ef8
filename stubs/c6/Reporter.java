// Stand-in for the media player's reporter (obfuscated package): the callback it invokes.
package c6;

public interface Reporter {
    interface Listener {
        void invoke(Object listener);
    }
}
