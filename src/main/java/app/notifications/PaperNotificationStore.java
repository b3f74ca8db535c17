/*
 * Keeps notification groups keyed by an integer id, each holding a name and a list of paper ids,
 * and stores them in SharedPreferences under "paperNotifications". The constructor loads the
 * stored string, and save writes the whole map back, so changes to the map persist only after save
 * is called. buildSummary turns the groups into a localized sentence, countPapers totals the paper
 * ids, and createIntent chooses the activity a notification opens. Loading, saving and
 * buildSummary synchronize on the store; countPapers does not.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.NotificationGroup;

import app.logging.Logger2;
import app.notification.NotificationData;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;

public final class PaperNotificationStore {

    public final SharedPreferences preferences;
    public Context context;

    /**
     * Insertion order is kept, so groups are summarized and saved in the order they were loaded or
     * added.
     */
    public final LinkedHashMap<Integer, NotificationGroup> notifications = new LinkedHashMap<>();

    public PaperNotificationStore(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
        loadFromPreferences();
    }

    /**
     * Adds up the paper-id list sizes across all groups. An empty map gives 0.
     */
    public int countPapers() {
        int total = 0;
        for (Map.Entry<Integer, NotificationGroup> entry : notifications.entrySet()) {
            total += ((List) entry.getValue().ids).size();
        }
        return total;
    }

    public synchronized String buildSummary() {

        StringBuilder messageText = new StringBuilder();
        String pluralDescription = context.getResources().getString(R.string.notification_description_plural);
        String singularDescription = context.getResources().getString(R.string.notification_description_singular);
        // With exactly one group, the singular text is used when it holds one paper id and the
        // plural text otherwise. Example: a group named "Mall" with ids [4, 7] gives the plural
        // text followed by " Mall.".
        if (notifications.size() == 1) {
            NotificationGroup data = notifications.entrySet().iterator().next().getValue();
            if (((List) data.ids).size() == 1) {
                messageText.append(singularDescription)
                        .append(" ")
                        .append((String) data.name)
                        .append(".");
            } else {
                messageText.append(pluralDescription)
                        .append(" ")
                        .append((String) data.name)
                        .append(".");
            }
        } else {
            // With several groups, each name follows the plural text with a comma. Example: groups
            // A and B build "<plural> A, B," and the last comma is then replaced by a period.
            messageText.append(pluralDescription);
            for (Map.Entry<Integer, NotificationGroup> entry : notifications.entrySet()) {

                messageText.append(' ').append((String) entry.getValue().name).append(',');
            }
            if (messageText.length() > 0) {
                messageText.setLength(messageText.length() - 1);
            }
            messageText.append('.');
        }
        return messageText.toString();
    }


    public Intent createIntent(Context context, NotificationData data) {
        Intent resultIntent;
        // A paper id takes precedence, so when both ids are set the reader activity opens.
        if (data.paperId != null) {
            resultIntent = new Intent(context, PaperReaderActivity.class);
            resultIntent.putExtra("paperId", data.paperId);
        } else if (data.contractorId != null) {
            resultIntent = new Intent(context, ShopCenterPapersActivity.class);
            resultIntent.putExtra("shopingCenterId", data.contractorId);
        } else {
            // With neither id set, a warning is logged and then the exception is thrown.
            String msg = "For type CONTRACTORS the fields contractorId or paperId are required!";
            Object[] args = new Object[0];
            Logger2.forest.warn(msg, args);
            throw new IllegalStateException(msg);
        }
        return resultIntent;
    }

    // Entries are stored as "id:name:paper:paper...", separated by '|'.
    private void loadFromPreferences() {
        synchronized (this) {
            // The map is cleared first, so a load replaces the contents instead of merging.
            notifications.clear();
            for (String entry : preferences.getString("paperNotifications", "").split("\\|")) {
                String[] parts = entry.split(":");
                // Each entry needs at least an id and a name. Example: "3:Mall:10:11" loads key 3,
                // name "Mall" and papers [10, 11]. "5:Shop" loads an empty paper list.
                if (parts.length >= 2) {
                    try {
                        List<Integer> papers = new ArrayList<>(parts.length);
                        for (int i = 2; i < parts.length; i++) {
                            papers.add(Integer.valueOf(parts[i]));
                        }
                        NotificationGroup group = new NotificationGroup<>(parts[1], papers);
                        notifications.put(Integer.valueOf(parts[0]), group);
                    } catch (Exception exc) {
                        Log.d("loadFromPreferences", exc.getMessage(), exc);
                    }
                }
            }
        }
    }

    public void save() {
        synchronized (this) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<Integer, NotificationGroup> entry : notifications.entrySet()) {
                sb.append(entry.getKey()).append(':')
                        .append(((String) entry.getValue().name).replace(':', ' ').replace('|', ' '));
                for (Integer id : (List<Integer>) entry.getValue().ids) {
                    sb.append(':').append(id);
                }
                sb.append('|');
            }
            // Removes the '|' left after the last entry.
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("paperNotifications", sb.toString());
            // apply stores the value in memory at once and writes it to disk in the background.
            editor.apply();
        }
    }
}
