package jobs;

import storage.ProductStore;

/** Removes the category from the favourite categories in the database; runs on ProductStore.executor. */
public final class RemoveFavoriteCategoryTask implements Runnable {
    public final ProductStore store;
    public final int id;

    public RemoveFavoriteCategoryTask(ProductStore store, int id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public void run() {
        store.deleteId("favoriteCategories", id);
    }
}
