/*
 * Migration that adds a payload_encoding text column to events, and rows that already exist get
 * null there.
 */
package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements EventStoreDatabase.Migration {
  public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

  @Override
  public void upgrade(SQLiteDatabase db) {
    db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
  }
}
