package events;

import filters.FilterState;

/** A favourites type button was clicked; carries the filter state it shows. */
public final class FavTypeButtonClickEvent {
    public final FilterState filterState;

    public FavTypeButtonClickEvent(FilterState filterState) {
        this.filterState = filterState;
    }
}
