package events;

import android.app.Activity;

import ui.Category;

/** A category was chosen in the given activity; that activity opens its papers. */
public final class CategorySelectedEvent {
    public final Category category;
    public final Activity activity;

    public CategorySelectedEvent(Category category, Activity activity) {
        this.category = category;
        this.activity = activity;
    }
}
