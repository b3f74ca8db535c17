/*
 * Base activity that registers itself on the default EventBus and turns click events for shop
 * centers, categories and tags into navigation or an alert. Each handler runs on the main thread
 * and acts only when the event's source is this activity, because every registered activity
 * receives every posted event of that type. The lifecycle callbacks post resumed, paused and
 * destroyed events that carry the activity. Registration lasts from onCreate to onDestroy.
 */
package pl.obsalix.obretor.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import core.common.app.analytics.AnalyticsTracker;
import ui.Category;
import events.ActivityDestroyedEvent;
import events.ActivityPausedEvent;
import events.ActivityResumedEvent;
import core.common.app.model.events.CategoryClickEvent;
import core.common.app.model.events.ShopCenterClickEvent;
import core.common.app.model.events.TagClickEvent;
import core.common.app.model.shop.ShopCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.CategoryPapersActivity;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.SearchResultActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;

/**
 * Wspólna klasa dla aktywności korzystających z obiektu EventBus.
 */
public class EventBusAndDataProviderActivity extends DataProviderActivity {

    /**
     * The default bus is process-wide, so every instance of this class shares it.
     */
    public final EventBus eventBus = EventBus.getDefault();

    /**
     * Reakcja na wybranie sklepu.
     * @param event zdarzenie kliknięcia w sklep.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopCenterClickEvent event) {
        // Only the activity that posted the click reacts; other registered activities ignore it.
        if (this == event.source) {
            Intent i = null;
            ShopCenter shopCenter = event.shopCenter;
            // Three cases by paper count: 0 shows an alert and starts nothing; exactly 1 with a
            // paperId of 0 or more opens the reader directly with that id; anything else,
            // including 1 with a negative id, opens the shop center's paper list.
            if (shopCenter.getPaperCount() == 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(String.format(
                        getString(R.string.shopingCenterPapersEmpty),
                        shopCenter.getName())
                );
                // The dialog cannot be cancelled, so only the OK button, through closeDialog,
                // dismisses it.
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.dialogOk, (dialog1, which) -> this.closeDialog(dialog1));
                this.presentDialog(this, dialog);
            }
            else if (shopCenter.getPaperCount() == 1 && shopCenter.getPaperId() >= 0) {
                i = new Intent(this, PaperReaderActivity.class);
                i.putExtra("paperId", shopCenter.getPaperId());
            }
            else {
                i = new Intent(this, ShopCenterPapersActivity.class);
                i.putExtra("shopingCenter", shopCenter);
            }

            // Clears the busy state in all three cases, including the one that only shows the
            // alert.
            this.setBusy(false);
            // i stays null only in the empty case; otherwise the activity is started from
            // event.source, which equals this here, with request code 0.
            if (i != null) ((Activity)event.source).startActivityForResult(i, 0);
        }
    }
    /**
     * Reakcja na kliknięcie w kategorię.
     * @param event zdarzenie kliknięcia w kategorię.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryClickEvent event) {
        if (this == event.source) {
            Intent i = null;
            Category category = event.category;
            // Two cases: 0 papers shows the same kind of non-cancelable alert, and any other count
            // opens the category's paper list; unlike the other two handlers, this one neither
            // clears the busy state nor asks for a result.
            if (category.getPaperCount() == 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(String.format(
                        getString(R.string.categoryPapersEmpty),
                        category.getName())
                );
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.dialogOk, (dialog1, which) -> this.closeDialog(dialog1));
                this.presentDialog(this, dialog);
            }
            else {
                i = new Intent(this, CategoryPapersActivity.class);
                i.putExtra("category", category);
            }

            if (i != null) this.startActivity(i);
        }
    }
    /**
     * Reakcja na kliknięcie w słowo kluczowe.
     * @param event zdarzenie kliknięcia w słowo kluczowe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TagClickEvent event) {
        if (this == event.source) {
            // Always navigates, passing the tag query under the "searchQuery" extra.
            Intent i = new Intent(this, SearchResultActivity.class);
            i.putExtra("searchQuery", event.query);

            this.setBusy(false);
            // The analytics event is logged before the search screen is started.
            AnalyticsTracker.logEvent("wyszukiwarka klik w tag");

            ((Activity)event.source).startActivityForResult(i, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after the superclass sets up the data provider, so handlers can run only once
        // onCreate has completed.
        this.eventBus.register(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Posted after the superclass resume, with this activity as the event's payload.
        this.eventBus.post(new ActivityResumedEvent(this));
    }
    @Override
    public void onPause() {
        super.onPause();
        this.eventBus.post(new ActivityPausedEvent(this));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted while still registered, and only then is the activity unregistered, so afterwards
        // the bus neither calls nor holds the destroyed activity.
        this.eventBus.post(new ActivityDestroyedEvent(this));
        this.eventBus.unregister(this);
    }
}
