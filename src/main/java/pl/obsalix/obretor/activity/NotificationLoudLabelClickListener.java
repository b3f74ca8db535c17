/*
 * Butter Knife click listener that forwards clicks on the loud notification label to
 * MainActivity.onNotificationLoudLabelClicked, after the base class has filtered out rapid repeat
 * clicks.
 */
package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NotificationLoudLabelClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public NotificationLoudLabelClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onNotificationLoudLabelClicked();
    }
}
