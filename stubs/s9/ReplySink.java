// Stand-in for the Flutter engine's message reply (obfuscated package): sends the answer back.
package s9;

public interface ReplySink {
    void send(Object reply);
}
