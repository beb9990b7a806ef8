package app.diagnostics;

public final class UploadHeader {
}
