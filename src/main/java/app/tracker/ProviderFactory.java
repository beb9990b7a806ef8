package app.tracker;

public final class ProviderFactory {
}
