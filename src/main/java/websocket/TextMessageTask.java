/*
 * Runs once per text frame: stores it as the connection's last message, reads its Msg_Type and,
 * for a page-view acknowledgement, updates the connection's page view id; frames that cannot be
 * read are logged and otherwise ignored.
 */
package websocket;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.analytics2.EventType;
import app.tracking.PageViewMessage;
import app.tracking.TrackingMessage;
import logging.Logger;

/**
 * A text frame from the collector: an acknowledgement. ACK_PAGE_VIEW carries the page view id that
 * later page-scoped messages are stamped with; ACK_LOAD (with Reload) is only logged.
 */
public final class TextMessageTask implements Runnable {

    public final SocketConnection.Listener owner;
    public final String text;

    public TextMessageTask(SocketConnection.Listener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        SocketConnection connection = owner.getConnection();
        connection.lastMessage = text;
        Logger.log("ws:onMessage: %s", text);
        try {
            // Text that is not JSON, or is JSON but not an object, throws a RuntimeException here,
            // which the catch below turns into a log line.
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            // A frame without Msg_Type gives null, which equals neither name, so nothing beyond
            // the first log line happens.
            String type = json.has("Msg_Type") ? json.get("Msg_Type").getAsString() : null;
            if (EventType.ACK_PAGE_VIEW.name().equals(type)) {
                PageViewMessage ack = new Gson().fromJson(json, PageViewMessage.class);
                // An acknowledgement without an id keeps the previous page view id instead of
                // clearing it.
                if (ack.getPageViewId() != null) {
                    connection.pageViewId = ack.getPageViewId();
                }
            } else if (EventType.ACK_LOAD.name().equals(type)) {
                Logger.log("ack load: %s", new Gson().fromJson(json, TrackingMessage.class));
            }
        } catch (RuntimeException e) {
            Logger.log("ws:onMessage, not understood: %s", e);
        }
    }
}
