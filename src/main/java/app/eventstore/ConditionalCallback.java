package app.eventstore;

import android.database.Cursor;

import app.functional.ThrowingPredicate;

import campaigns.CampaignContent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.Utils;

import db.MessageStreamManager;

import drm.DrmEvents;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

import linear.solver.Ordinals;

import mediasource.MediaSourceEvents;

import metadata.Metadata;

import metrics.LogEventDropped;

import playback.PlaybackInfo;

import time.Clock;

/**
 * Only invoke switches on type. test, apply, onFailure and then rely on target's runtime class
 * alone.
 */
public final class ConditionalCallback implements EventStoreDb.Function, ListenerSet.Event, MediaSourceEvents.Event, DrmEvents.Event, Continuation, ThrowingPredicate, OnFailureListener {
    // Selects which callback body runs in the methods that share this class.
    public final int type;
    public final Object target;

    /**
     * Every campaign passes in test mode. Otherwise a campaign passes only if its payload window
     * strictly contains now.
     */
    @Override
    public boolean test(Object obj) {
        MessageStreamManager campaignsModel = (MessageStreamManager) target;
        CampaignContent it = (CampaignContent) obj;
        boolean result = true;
        if (!campaignsModel.testDeviceHelper.inTestMode) {
            Clock clock = campaignsModel.clock;
            boolean hasPayload = true;
            long start = 0L;
            long end = 0L;
            // Payload cases 1 and 2 carry their own start and end. Any other case has no window
            // and always fails.
            if (Ordinals.same(it.getPayloadCase(), 1)) {
                start = it.getVanillaPayload().getStartTimeMillis();
                end = it.getVanillaPayload().getEndTimeMillis();
            } else if (Ordinals.same(it.getPayloadCase(), 2)) {
                start = it.getExperimentalPayload().getStartTimeMillis();
                end = it.getExperimentalPayload().getEndTimeMillis();
            } else {
                hasPayload = false;
            }
            boolean inTimeRange = false;
            if (hasPayload) {
                long now = clock.now();
                // Both bounds are exclusive. With start 1000 and end 2000, now=1000 fails and
                // now=1500 passes.
                inTimeRange = now > start && now < end;
            }
            if (!inTimeRange) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Logs one MESSAGE_TOO_OLD drop per row, with column 0 as the count and column 1 as the queue
     * name. Always returns null.
     */
    @Override
    public Object apply(Object obj) {
        EventStoreDb eventStoreDbStorage = (EventStoreDb) target;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(eventStoreDbStorage);
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String queueName = cursor.getString(1);
            eventStoreDbStorage.logDroppedEvent(i, LogEventDropped.Reason.MESSAGE_TOO_OLD, queueName);
        }
        return null;
    }

    /**
     * type 1 forwards track info from a PlaybackInfo target. Every other type treats target as
     * Metadata.
     */
    @Override
    public void invoke(Object obj) {
        switch (type) {
            case 1:
                PlaybackInfo playbackInfo = (PlaybackInfo) target;
                Player.Listener listener = (Player.Listener) obj;
                listener.onTracksInfoChanged(playbackInfo.trackSelectorResult.tracksInfo);
                break;
            default:
                ((Player.Listener) obj).onMetadata((Metadata) target);
                break;
        }
    }

    /**
     * The exception is passed unchanged to the Function1 held in target.
     */
    @Override
    public void onFailure(Exception exception) {
        Function1 onError = (Function1) target;
        onError.invoke(exception);
    }

    public ConditionalCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public Object then(Task it) {
        return Utils.releaseLatch((CountDownLatch) target, it);
    }
}
