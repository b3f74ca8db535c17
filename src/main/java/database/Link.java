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
}
