package events;

import filters.FilterState;

/** The repository's filter state has changed. */
public final class FilterChangedEvent {
    public final FilterState filter;

    public FilterChangedEvent(FilterState filter) {
        this.filter = filter;
    }
}
