package events;

/** The category filter button was clicked: the categories screen is to be opened. */
public final class CategoryClickEvent {
}
