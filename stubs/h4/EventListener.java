// Stand-in for the media player's event listener type (obfuscated package).
package h4;

public interface EventListener {
}
