package app.papers;

import android.view.View;

import ch.EventDispatcher;
import vi.HeaderClickEvent;

public final class RefreshClickListener
        implements View.OnClickListener {

    /**
     * Stateless, so one shared instance serves every header; each click posts a new
     * HeaderClickEvent.
     */
    public static final RefreshClickListener INSTANCE = new RefreshClickListener();

    @Override
    public final void onClick(View v) {
        EventDispatcher.getDefault().post(new HeaderClickEvent());
    }

}
