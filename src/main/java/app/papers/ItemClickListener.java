/*
 * Handles a click on a list row in one of two ways, chosen by kind. For kind 0 it posts a
 * TagSelectedEvent with the tag text on the default EventBus and sends a search analytics event.
 * For any other kind it opens PaperReaderActivity for the row's Issue. The adapter and payload are
 * fixed at construction and are read only on click.
 */
package app.papers;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import org.greenrobot.eventbus.EventBus;
import analytics.Analytics;
import util.Pair;
import events.TagSelectedEvent;
import app.content.Issue;

import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.views.adapters.SearchAdapter;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 for a search tag row, every other value for a paper row.
     */
    public final int kind;
    public final BaseAdapter adapter;
    public final Object payload;

    public ItemClickListener(final BaseAdapter adapter,
                             final Object payload,
                             final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        // kind 0 expects a SearchAdapter with a Pair payload holding the tag String on the right; any other
        // kind expects a BasePapersAdapter with an Issue payload. Any other pairing fails the
        // cast.
        switch (kind){
            case 0: {
                final SearchAdapter searchAdapter = (SearchAdapter) adapter;
                final Pair result = (Pair) payload;
                EventBus.getDefault().post(new TagSelectedEvent((String) result.right, searchAdapter.activity));
                Analytics.sendSearchEvent((String) result.right);
                return;
            }
            default: {
                final BasePapersAdapter papersAdapter = (BasePapersAdapter) adapter;
                final Issue card = (Issue) payload;
                Intent intent = new Intent(papersAdapter.activity, PaperReaderActivity.class);
                // The Issue travels under the extra key "paper", and the activity is started from
                // the adapter's activity.
                intent.putExtra("paper", card);
                papersAdapter.activity.startActivity(intent);
                return;
            }
        }
    }

}
