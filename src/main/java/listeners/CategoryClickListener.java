package listeners;

import android.app.Activity;
import android.view.View;

import app.offers.OfferRepository;

import events.ActivityFinishEvent;
import events.CategoryChangedEvent;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.obretor.views.CategoryRowView;

import ui.Category;

/**
 * Tap on a category row: the category becomes the list filter ("all" clears it), the rows
 * recolour, and the categories screen closes with RESULT_OK so the main screen shows the filter.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryRowView row;
    public final Category category;

    public CategoryClickListener(CategoryRowView row, Category category) {
        this.row = row;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        OfferRepository.getInstance(row.getContext()).setFilterCategory(category == Category.ALL ? null : category);
        EventBus.getDefault().post(new CategoryChangedEvent(category));
        Activity activity = (Activity) row.getContext();
        activity.setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new ActivityFinishEvent(activity));
    }
}
