// Stand-in for the location settings check's response (obfuscated package).
package w6;

public final class SettingsResponse {
}
