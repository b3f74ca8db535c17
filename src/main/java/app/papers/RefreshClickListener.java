package app.papers;

import android.view.View;

import events.CategoryClickEvent;

import org.greenrobot.eventbus.EventBus;

public final class RefreshClickListener
        implements View.OnClickListener {

    /**
     * Stateless, so one shared instance serves every header; each click posts a new
     * CategoryClickEvent, which opens the category filter.
     */
    public static final RefreshClickListener INSTANCE = new RefreshClickListener();

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new CategoryClickEvent());
    }

}
