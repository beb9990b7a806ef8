// Stand-in for a plug-in's reply to a Dart-side call that answers nothing (obfuscated package).
package g4;

public interface VoidReply {
    void reply(Object reply);
}
