// Stand-in for the Flutter engine's key event channel (obfuscated package).
package r9;

public interface KeyEventSender {
    /** Takes the framework's answer to one key event. */
    interface ResponseCallback {
    }
}
