/*
 * Schema migration that adds a nullable extras blob column to transport_contexts and swaps the
 * unique index to include it.
 */
package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class ExtrasColumnMigration implements EventStoreDatabase.Migration {
  public static final ExtrasColumnMigration INSTANCE = new ExtrasColumnMigration();

  @Override
  public void upgrade(SQLiteDatabase db) {
    db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
    // The new index is created before the old one is dropped, so the table always has a unique
    // index.
    db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
    db.execSQL("DROP INDEX contexts_backend_priority");
  }
}
