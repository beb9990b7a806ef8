// Stand-in for the Flutter engine's key response callback (obfuscated package): holds the
// callback that the answer goes to.
package r3;

public final class KeyResponseHolder implements r9.KeyEventSender.ResponseCallback {
    public final Object callback;

    public KeyResponseHolder(Object callback) {
        this.callback = callback;
    }
}
