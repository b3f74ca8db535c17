/*
 * Holds a two-page spread's page sizes, page items and drawable, and when run applies them to the
 * page image view in a fixed order.
 */
package app.deferred;

import android.graphics.drawable.Drawable;

import app.content.ContentItem;

import pl.obsalix.obretor.views.PagesImageView;

/**
 * A two-page spread that arrived while the page's zoom animation ran: set up once it has ended.
 */
public final class DeferredPagesSetup implements Runnable {
    public final PagesImageView imageView;
    public final int widthA;
    public final int heightA;
    public final int widthB;
    public final int heightB;
    public final ContentItem[] elements;
    public final Drawable drawable;

    public DeferredPagesSetup(PagesImageView imageView, int widthA, int heightA, int widthB, int heightB,
                              ContentItem[] elements, Drawable drawable) {
        this.imageView = imageView;
        this.widthA = widthA;
        this.heightA = heightA;
        this.widthB = widthB;
        this.heightB = heightB;
        this.elements = elements;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // Lays out both pages from their sizes and items, then records the left page's width, and
        // only then sets the drawable, so the image is applied after the view holds the spread's
        // sizes.
        imageView.setupTwoPages(widthA, heightA, widthB, heightB, elements);
        imageView.setFirstPageWidth(widthA);
        imageView.setImageDrawable(drawable);
    }
}
