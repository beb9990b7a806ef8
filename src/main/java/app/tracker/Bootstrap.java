/*
 * Holds the process-wide instance that TrackerContext sets once. The constructor stores neither
 * argument.
 */
package app.tracker;

public final class Bootstrap {
    public static volatile Bootstrap instance;

    public Bootstrap(TrackerContext trackerContext, ProviderFactory providerFactory) {
    }
}
