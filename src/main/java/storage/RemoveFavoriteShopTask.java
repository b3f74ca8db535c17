package storage;

/** Removes the shop from the favourite shops in the database; runs on ProductStore.executor. */
public final class RemoveFavoriteShopTask implements Runnable {
    public final ProductStore store;
    public final int id;

    public RemoveFavoriteShopTask(ProductStore store, int id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public void run() {
        store.deleteId("favorite", id);
    }
}
