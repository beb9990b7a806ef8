package app.diagnostics;

import app.filters.PassThroughFilter;

/** A link that passes the bytes on. */
public final class FilterChain extends PassThroughFilter {
    public FilterChain(PassThroughFilter next) {
        super(next);
    }
}
