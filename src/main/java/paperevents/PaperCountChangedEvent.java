package paperevents;

import shops.CategoryPaper;

/** The number of papers of a shop has changed. */
public final class PaperCountChangedEvent {
    public final CategoryPaper shopCenter;

    public PaperCountChangedEvent(CategoryPaper shopCenter) {
        this.shopCenter = shopCenter;
    }
}
