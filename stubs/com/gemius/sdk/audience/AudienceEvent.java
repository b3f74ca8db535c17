/*
 * Stand-in for the Gemius SDK's com.gemius.sdk.audience.AudienceEvent (a page-view hit for the
 * Gemius audience collector): sendEvent does not reach any server; it records the event in SENT,
 * in order, so runs and tests can see what the app would have sent.
 */
package com.gemius.sdk.audience;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AudienceEvent extends BaseEvent {
    /** Every event sent in this process, in order. */
    public static final List<AudienceEvent> SENT = new CopyOnWriteArrayList<>();

    private EventType eventType;
    private String scriptIdentifier;
    private final Map<String, String> extraParameters = new LinkedHashMap<>();

    public AudienceEvent(Context context) {
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    public void sendEvent() {
        SENT.add(this);
    }
}
