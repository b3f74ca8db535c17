package app.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/**
 * Sends badge-update broadcasts to every receiver that resolves an intent, one explicit copy per
 * receiver.
 */
public final class BadgeHelper {
   public static List<ResolveInfo> queryReceivers(Context context, Intent intent) {
      List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
      // A null result from the package manager becomes an empty list, so callers can test the size
      // without a null check.
      return queryBroadcastReceivers == null ? Collections.emptyList() : queryBroadcastReceivers;
   }

   public static void applyBadge(Context context, Intent intent) throws ShortcutBadgeException {
      boolean broadcastSuccessful = false;
      // On API 26 and above the library's own action is tried first; if no receiver resolves it,
      // the intent as given is sent instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         // Copied so the caller's intent keeps its own action for the fallback broadcast.
         Intent badgeIntent = new Intent(intent);
         badgeIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");

         try {
            broadcastToReceivers(context, badgeIntent);
            broadcastSuccessful = true;
         } catch (ShortcutBadgeException e) {
         }
      }

      if (!broadcastSuccessful) {
         broadcastToReceivers(context, intent);
      }

   }

   public static void broadcastToReceivers(Context context, Intent intent) throws ShortcutBadgeException {
      List<ResolveInfo> receivers = queryReceivers(context, intent);
      // Throwing here is what makes applyBadge fall back to the original intent.
      if (receivers.size() == 0) {
         throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
      } else {
         Iterator<ResolveInfo> receiverIterator = receivers.iterator();

         while(receiverIterator.hasNext()) {
            ResolveInfo info = receiverIterator.next();
            // Each copy is limited to one receiver's package; null entries are skipped and get
            // nothing.
            Intent explicitIntent = new Intent(intent);
            if (info != null) {
               explicitIntent.setPackage(info.activityInfo.packageName);
               context.sendBroadcast(explicitIntent);
            }
         }

      }
   }
}
