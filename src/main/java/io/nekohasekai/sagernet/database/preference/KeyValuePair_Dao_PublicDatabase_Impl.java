/*
 * Room implementation of KeyValuePair.Dao over PublicDatabase's KeyValuePair table. put binds key,
 * type and blob into an INSERT OR REPLACE inside a transaction, so writing an existing key
 * replaces its row instead of failing. get runs a single-key SELECT and builds a KeyValuePair from
 * the first row, or returns null when there is none. Both assert they are not inside a suspending
 * transaction.
 */
package io.nekohasekai.sagernet.database.preference;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public final class KeyValuePair_Dao_PublicDatabase_Impl implements KeyValuePair.Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeyValuePair> __insertionAdapterOfKeyValuePair;

  public KeyValuePair_Dao_PublicDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyValuePair = new EntityInsertionAdapter<KeyValuePair>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // On a conflict with a unique column the old row is replaced, which lets DataStore's
        // setters change an existing value.
        return "INSERT OR REPLACE INTO `KeyValuePair` (`key`,`valueType`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final KeyValuePair entity) {
        // Statement parameters are 1-based and follow the column order of the query above.
        stmt.bindString(1, entity.getKey());
        stmt.bindLong(2, entity.getValueType());
        stmt.bindBlob(3, entity.getValue());
      }
    };
  }

  @Override
  public long put(final KeyValuePair value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row written; the transaction commits only if this does
      // not throw.
      final long _result = __insertionAdapterOfKeyValuePair.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KeyValuePair get(final String key) {
    // The query object comes from a shared pool and must go back, which the finally block does
    // with release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `KeyValuePair` WHERE `key` = ?", 1);
    _statement.bindString(1, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row for the key gives null, which DataStore turns into its default.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new KeyValuePair(
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "key")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "valueType")),
          _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "value")));
    } finally {
      // The cursor and statement are released on every path, including when getColumnIndexOrThrow
      // throws for a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
