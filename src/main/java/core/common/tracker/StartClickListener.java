package core.common.tracker;

import android.os.Handler;
import android.view.View;

import core.common.tracker.events.PageViewEvent;

/**
 * The demo's start button: a page view "start", posted on the script's handler so it queues
 * behind the scripted events.
 */
public final class StartClickListener implements View.OnClickListener {
    public final Handler handler;

    public StartClickListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.post(new PageViewEvent(false, "start", "start", null, null));
    }
}
