// Stand-in for the media player's player data event (obfuscated package).
package g4;

public final class PlayerData {
}
