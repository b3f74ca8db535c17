package tasks;

import storage.ProductStore;

/** Adds the category to the favourite categories in the database; runs on ProductStore.executor. */
public final class AddFavoriteCategoryTask implements Runnable {
    public final ProductStore store;
    public final int id;

    public AddFavoriteCategoryTask(ProductStore store, int id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public void run() {
        store.insertId("favoriteCategories", id);
    }
}
