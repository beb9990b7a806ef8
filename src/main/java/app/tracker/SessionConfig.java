/*
 * Holds a session timeout and compares instances by that value alone.
 */
package app.tracker;

public final class SessionConfig {
    public long timeout = 3600;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SessionConfig.class != obj.getClass()) {
            return false;
        }
        SessionConfig sessionConfig = (SessionConfig) obj;
        return this.timeout == sessionConfig.timeout;
    }

    @Override
    public final int hashCode() {
        long value = this.timeout;
        // Folds the high and low 32 bits of the long together, then multiplies by 31. For example,
        // a timeout of 3600 gives 111600.
        return 31 * (int) (value ^ (value >>> 32));
    }
}
