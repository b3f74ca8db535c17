/*
 * Butter Knife click listener that forwards clicks on the notification label to
 * MainActivity.onNotificationLabelClicked, after the base class has filtered out rapid repeat
 * clicks.
 */
package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NotificationLabelClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public NotificationLabelClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onNotificationLabelClicked();
    }
}
