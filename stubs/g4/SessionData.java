// Stand-in for the media player's session (obfuscated package).
package g4;

public final class SessionData {
    public final String id;
    public final String state;

    public SessionData(String id, String state) {
        this.id = id;
        this.state = state;
    }
}
