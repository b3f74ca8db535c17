package util;

/**
 * Row of the search drop-down: the item type on the left, its payload (shop or tag) on the right.
 */
public final class Pair<L, R> {
    public final L left;
    public final R right;

    public Pair(L left, R right) {
        this.left = left;
        this.right = right;
    }
}
