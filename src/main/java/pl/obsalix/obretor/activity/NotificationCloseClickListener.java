/*
 * Butter Knife click listener that forwards clicks on the notification close view to
 * MainActivity.onNotificationCloseClick, after the base class has filtered out rapid repeat
 * clicks.
 */
package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NotificationCloseClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public NotificationCloseClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onNotificationCloseClick();
    }
}
