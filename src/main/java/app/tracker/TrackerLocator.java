/*
 * Creates a single TrackerContext lazily through a nested holder class. It is built on the first
 * access to InstanceHolder.instance.
 */
package app.tracker;

public final class TrackerLocator {

    public static final class InstanceHolder {
        public static final TrackerLocator instance = new TrackerLocator();
    }

    public final TrackerContext engine = new TrackerContext();
}
