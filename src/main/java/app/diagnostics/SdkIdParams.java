package app.diagnostics;

/** A registered SDK: its tag names it in stack traces. */
public record SdkIdParams(String tag, String sdkVersion, String product, String edition) {
}
