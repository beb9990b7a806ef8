// Stand-in for the Flutter engine's basic message channel (obfuscated package).
package s9;

public interface MessageChannel {
    interface Handler {
        void onMessage(Object message, ReplySink reply);
    }

    interface Reply {
        void reply(Object reply);
    }
}
