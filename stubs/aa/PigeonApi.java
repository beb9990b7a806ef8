// Stand-in for a plug-in's Pigeon API (obfuscated package): the callback for a Dart-side reply.
package aa;

public interface PigeonApi {
    interface Listener {
        void reply(Object reply);
    }
}
