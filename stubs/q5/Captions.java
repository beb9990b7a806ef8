// Stand-in for the media player's captions event (obfuscated package).
package q5;

public final class Captions {
}
