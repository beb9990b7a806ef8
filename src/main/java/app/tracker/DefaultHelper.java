package app.tracker;

public final class DefaultHelper {
}
