package core.common.tracker.events;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.analytics.IwaTracker;
import pl.obsalix.iwamobilesdk.traffic.StreamAction;
import pl.obsalix.iwamobilesdk.traffic.StreamType;

/**
 * A step of a media stream's life cycle. The tracker has no stream message, so it goes out as an
 * EVENT: ("stream", action, title, source, attachment id), with the type, the two numbers and the
 * position (seconds, null before playback) as custom variables.
 */
public final class StreamEvent implements Runnable {
    public final StreamType type;
    public final StreamAction action;
    public final int first;
    public final int second;
    public final String title;
    public final String source;
    public final String attachmentId;
    public final Integer position;

    public StreamEvent(StreamType type, StreamAction action, int first, int second, String title, String source,
                       String attachmentId, Integer position) {
        this.type = type;
        this.action = action;
        this.first = first;
        this.second = second;
        this.title = title;
        this.source = source;
        this.attachmentId = attachmentId;
        this.position = position;
    }

    @Override
    public void run() {
        List<Pair<String, String>> variables = new ArrayList<>();
        variables.add(new Pair<>("stream_type", type.name()));
        variables.add(new Pair<>("stream_numbers", first + "," + second));
        if (position != null) {
            variables.add(new Pair<>("stream_position", String.valueOf(position)));
        }
        IwaTracker.INSTANCE.eventWithCustomVariables(variables, "stream", action.name(), title, source, attachmentId);
    }
}
