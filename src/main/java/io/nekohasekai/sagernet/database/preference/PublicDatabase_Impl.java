/*
 * Implements the PublicDatabase storage over one KeyValuePair table with a text primary key, an
 * integer type tag and a blob value. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, validates and drops that table and records an identity string in room_master_table.
 * onOpen then keeps the connection and starts the invalidation tracker, which watches KeyValuePair
 * only. keyValuePairDao lazily builds one DAO per database instance, and clearAllTables empties
 * the table off the main thread; no migrations are declared, so only schema version 1 is
 * described.
 */
package io.nekohasekai.sagernet.database.preference;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("deprecation")
public final class PublicDatabase_Impl extends PublicDatabase {
  /**
   * Lazily created DAO; volatile so a value written inside the synchronized block in
   * keyValuePairDao is seen by threads that read it without taking the lock.
   */
  private volatile KeyValuePair.Dao _keyValuePair;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1; the identity string passed after the delegate is the same one
    // createAllTables writes into room_master_table, and RoomOpenHelper compares the stored string
    // with the passed one when opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // `key` is the primary key, so there is one row per key, and all three columns are NOT
        // NULL, so a row with a null value fails the constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValuePair` (`key` TEXT NOT NULL, `valueType` INTEGER NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42 instead of adding another on each call.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1aab1fb633378621635c344dbc8ac7b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `KeyValuePair`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // callbacks do nothing here; only a non-null callback is required
            ((RoomDatabase.Callback) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // callbacks do nothing here; only a non-null callback is required
            ((RoomDatabase.Callback) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is initialised and before any callback's
        // onOpen runs, so both steps work against this open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape mirrors createAllTables: the Column arguments are name, SQL type,
        // not-null flag, primary-key position (1 for key, 0 for the others) and no default. Any
        // difference from what TableInfo.read finds, such as a missing or retyped column, fails
        // validation with both descriptions in the message.
        final HashMap<String, TableInfo.Column> _columnsKeyValuePair = new HashMap<String, TableInfo.Column>(3);
        _columnsKeyValuePair.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsKeyValuePair.put("valueType", new TableInfo.Column("valueType", "INTEGER", true, 0, null, 1));
        _columnsKeyValuePair.put("value", new TableInfo.Column("value", "BLOB", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValuePair = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValuePair = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValuePair = new TableInfo("KeyValuePair", _columnsKeyValuePair, _foreignKeysKeyValuePair, _indicesKeyValuePair);
        final TableInfo _existingKeyValuePair = TableInfo.read(db, "KeyValuePair");
        if (!_infoKeyValuePair.equals(_existingKeyValuePair)) {
          return new RoomOpenHelper.ValidationResult(false, "KeyValuePair(io.nekohasekai.sagernet.database.preference.KeyValuePair).\n"
                  + " Expected:\n" + _infoKeyValuePair + "\n"
                  + " Found:\n" + _existingKeyValuePair);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f1aab1fb633378621635c344dbc8ac7b", "a79ada0ab5ab3b894f420add507b1e8f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only KeyValuePair is observed; there are no shadow tables or views, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "KeyValuePair");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete and vacuum below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `KeyValuePair`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so a failed DELETE is rolled back and the transaction is
      // closed before the cleanup steps.
      super.endTransaction();
      // A full WAL checkpoint moves pending pages into the main file; VACUUM, which SQLite refuses
      // inside a transaction, runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KeyValuePair.Dao.class, KeyValuePair_Dao_PublicDatabase_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public KeyValuePair.Dao keyValuePairDao() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second null
    // check inside the lock stops two threads from each building a DAO.
    if (_keyValuePair != null) {
      return _keyValuePair;
    } else {
      synchronized(this) {
        if(_keyValuePair == null) {
          _keyValuePair = new KeyValuePair_Dao_PublicDatabase_Impl(this);
        }
        return _keyValuePair;
      }
    }
  }
}
