package app.diagnostics;

import app.filters.PassThroughFilter;

/** The head of a filter chain. */
public final class FilterHolder extends PassThroughFilter {
    public FilterHolder(PassThroughFilter filter) {
        super(filter);
    }
}
