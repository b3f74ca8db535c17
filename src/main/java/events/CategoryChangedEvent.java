package events;

import ui.Category;

/** The selected category has changed. */
public final class CategoryChangedEvent {
    public final Category category;

    public CategoryChangedEvent(Category category) {
        this.category = category;
    }
}
