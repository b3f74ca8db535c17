package events;

/** The given tile adapter is now the one in the foreground. */
public final class TileEvent {
    public final Object adapter;

    public TileEvent(Object adapter) {
        this.adapter = adapter;
    }
}
