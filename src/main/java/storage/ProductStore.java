package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's SQLite database: favourite shops (favorite), favourite categories
 * (favoriteCategories), read papers (readed) and the shopping list (shoppingList, whose 13 columns
 * OfferRepository reads by index). Writes that need not block run on executor.
 */
public final class ProductStore {
    public static final String DATABASE_NAME = "obretor.db";
    public static final int DATABASE_VERSION = 1;

    public final SQLiteOpenHelper openHelper;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ProductStore(Context context) {
        openHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (id INTEGER PRIMARY KEY)");
                db.execSQL("CREATE TABLE favoriteCategories (id INTEGER PRIMARY KEY)");
                db.execSQL("CREATE TABLE readed (id INTEGER PRIMARY KEY)");
                db.execSQL("CREATE TABLE shoppingList (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " contractorId INTEGER, contractorName TEXT, imgUrl TEXT, createdAt TEXT,"
                        + " expireDate TEXT, leafletId INTEGER, leafletPage INTEGER, position INTEGER,"
                        + " centerX REAL, centerY REAL, isBought INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The number of shopping-list items not bought yet. */
    public int getShoppingListCount() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM shoppingList WHERE isBought = ?", new String[]{"0"});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        synchronized (openHelper) {
            db.close();
        }
        return count;
    }

    /** Moves every shopping-list item one position down, freeing position 0. */
    public void shiftPositions() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.execSQL("UPDATE shoppingList SET position = position + 1");
        db.close();
    }

    /**
     * Adds the id to a table of ids (favorite, favoriteCategories, readed). Runs on executor while
     * the main thread may open and close the same database, so it holds its own reference.
     */
    public void insertId(String table, int id) {
        SQLiteDatabase db;
        synchronized (openHelper) {
            db = openHelper.getWritableDatabase();
            db.acquireReference();
        }
        try {
            db.execSQL("INSERT OR IGNORE INTO " + table + " (id) VALUES (?)", new Object[]{id});
        } finally {
            db.releaseReference();
        }
    }

    /** Removes the id from a table of ids; runs on executor like insertId. */
    public void deleteId(String table, int id) {
        SQLiteDatabase db;
        synchronized (openHelper) {
            db = openHelper.getWritableDatabase();
            db.acquireReference();
        }
        try {
            db.execSQL("DELETE FROM " + table + " WHERE id = ?", new Object[]{id});
        } finally {
            db.releaseReference();
        }
    }
}
