// Stand-in for a plug-in's reply to a Dart-side call that answers null (obfuscated package).
package g4;

public interface NullReply {
    void reply(Object reply);
}
