package app.diagnostics;

/** A record's bytes, as ReportUploader sends them. */
public record UploadRecord(byte[] payload) {
}
