package app.util;

/**
 * One shop's accumulated paper pushes: the shop name and the list of paper ids.
 */
public final class NotificationGroup<N, I> {
    public final N name;
    public final I ids;

    public NotificationGroup(N name, I ids) {
        this.name = name;
        this.ids = ids;
    }
}
