// Stand-in for the media player's metadata event (obfuscated package).
package y4;

public final class Metadata {
}
