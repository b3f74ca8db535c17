/*
 * Stand-in for the Gemius SDK's com.gemius.sdk.audience.AudienceEvent (a page-view hit for the
 * Gemius audience collector): sendEvent does not reach any server; with the SDK's logging on (as the
 * app sets it) it logs the hit it would have sent to the collector host, under the tag "Gemius".
 */
package com.gemius.sdk.audience;

import android.content.Context;
import android.util.Log;

import com.gemius.sdk.Config;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AudienceEvent extends BaseEvent {
    private EventType eventType;
    private String scriptIdentifier;
    private final Map<String, String> extraParameters = new LinkedHashMap<>();

    public AudienceEvent(Context context) {
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void sendEvent() {
        if (Config.isLoggingEnabled()) {
            Log.i("Gemius", eventType + " " + scriptIdentifier + " " + extraParameters + " to "
                    + AudienceConfig.getSingleton().getHitCollectorHost());
        }
    }
}
