package tasks;

import storage.ProductStore;

/** Marks the paper as read in the database; runs on ProductStore.executor. */
public final class InsertTask implements Runnable {
    public final ProductStore store;
    public final int id;

    public InsertTask(ProductStore store, int id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public void run() {
        store.insertId("readed", id);
    }
}
