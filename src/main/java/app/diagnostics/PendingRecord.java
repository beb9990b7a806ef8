package app.diagnostics;

public final class PendingRecord {
}
