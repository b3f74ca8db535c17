package database;

import org.joda.time.LocalDate;

import java.io.Serializable;

/**
 * A row of the shopping-list table: a product marked on a page of a paper (at x, y of the page)
 * or typed by hand, in the list's order, bought or not.
 */
public final class Link implements Serializable {
    private static final long serialVersionUID = 1L;

    public final Integer id;
    public final String title;
    public final Integer storeId;
    public final String storeName;
    public final String imageUrl;
    public final LocalDate validFrom;
    public final LocalDate validTo;
    public final Integer paperId;
    public final Integer pageNumber;
    public int sortIndex;
    public final Float x;
    public final Float y;
    public boolean bought;

    public Link(Integer id, String title, Integer storeId, String storeName, String imageUrl,
                LocalDate validFrom, LocalDate validTo, Integer paperId, Integer pageNumber,
                int sortIndex, Float x, Float y, boolean bought) {
        this.id = id;
        this.title = title;
        this.storeId = storeId;
        this.storeName = storeName;
        this.imageUrl = imageUrl;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.paperId = paperId;
        this.pageNumber = pageNumber;
        this.sortIndex = sortIndex;
        this.x = x;
        this.y = y;
        this.bought = bought;
    }

    /** Equal when every field is (a value, like the data class it stands for): the list's differ and drag compare rows so. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Link)) return false;
        Link l = (Link) o;
        return java.util.Objects.equals(id, l.id) && java.util.Objects.equals(title, l.title)
                && java.util.Objects.equals(storeId, l.storeId) && java.util.Objects.equals(storeName, l.storeName)
                && java.util.Objects.equals(imageUrl, l.imageUrl) && java.util.Objects.equals(validFrom, l.validFrom)
                && java.util.Objects.equals(validTo, l.validTo) && java.util.Objects.equals(paperId, l.paperId)
                && java.util.Objects.equals(pageNumber, l.pageNumber) && sortIndex == l.sortIndex
                && java.util.Objects.equals(x, l.x) && java.util.Objects.equals(y, l.y) && bought == l.bought;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, title, storeId, storeName, imageUrl, validFrom, validTo, paperId, pageNumber,
                sortIndex, x, y, bought);
    }
}
