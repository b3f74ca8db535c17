package paperevents;

import shops.CategoryPaper;

/** The list of papers of a shop has changed. */
public final class PaperListChangedEvent {
    public final CategoryPaper shopCenter;

    public PaperListChangedEvent(CategoryPaper shopCenter) {
        this.shopCenter = shopCenter;
    }
}
