package events;

/** The user asked to add a product at point (x, y) of a page in the given activity. */
public final class ProductAddEvent {
    public final Object activity;
    public final int pageNumber;
    public final float x;
    public final float y;

    public ProductAddEvent(Object activity, int pageNumber, float x, float y) {
        this.activity = activity;
        this.pageNumber = pageNumber;
        this.x = x;
        this.y = y;
    }
}
