package storage;

/** Adds the shop to the favourite shops in the database; runs on ProductStore.executor. */
public final class AddFavoriteShopTask implements Runnable {
    public final ProductStore store;
    public final int id;

    public AddFavoriteShopTask(ProductStore store, int id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public void run() {
        store.insertId("favorite", id);
    }
}
