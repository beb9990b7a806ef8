package app.tracker;

import java.io.Serializable;
import java.util.Map;

public final class EventRecord implements Serializable {
    public final Long endValue;
    public final String name;
    public final Map<String, String> params;
    public final Long startValue;
    public final int type;
    public boolean urgent;

    /**
     * Builds a type 1 record holding only the two values; name and params stay null and urgent
     * starts false.
     */
    public EventRecord(Long startValue, Long endValue) {
        this.urgent = false;
        this.type = 1;
        this.name = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.params = null;
    }

    public EventRecord() {
        throw null;
    }
}
