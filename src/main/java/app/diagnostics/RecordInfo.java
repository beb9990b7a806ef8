/*
 * Mutable holder for a record's name, value, entries and two flags.
 */
package app.diagnostics;

public final class RecordInfo {
    public String[] entries;
    public String name;
    public String value;
    public boolean wifiOnly = false;
    public boolean debugEnabled = false;
}
