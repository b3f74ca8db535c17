package events;

import android.content.Context;

import app.content.Hotspot;

/** A clickable module (hotspot) of a page was tapped in the given activity. */
public final class ModuleClickEvent {
    public final Hotspot hotspot;
    public final Context activity;

    public ModuleClickEvent(Hotspot hotspot, Context activity) {
        this.hotspot = hotspot;
        this.activity = activity;
    }
}
