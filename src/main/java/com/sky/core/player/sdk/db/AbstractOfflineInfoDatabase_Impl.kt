/*
 * Implements the Room database: it builds the open helper that creates, drops, validates and opens
 * the offline and states tables, clears them, and hands out one DAO of each kind. RoomOpenHelper
 * calls the delegate's hooks when the file is created, upgraded, destructively rebuilt or opened.
 * Every statement checks whether the handle is an android SQLiteDatabase. If it is, the statement
 * runs through SQLiteInstrumentation.execSQL, and otherwise through execSQL, with identical SQL in
 * both branches.
 */
package com.sky.core.player.sdk.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.InvalidationTracker
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

@Instrumented
internal class AbstractOfflineInfoDatabase_Impl : AbstractOfflineInfoDatabase() {
  @Volatile
  private var _offlineInfoDao: OfflineInfoDao? = null

  @Volatile
  private var _offlineStateDao: OfflineStateDao? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 matches VERSION_3 on the @Database annotation. The first hash string is the one
    // written into room_master_table below, and RoomOpenHelper compares it with the stored row
    // when opening an existing file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        if ((db as Any) is SQLiteDatabase) {
          // These columns match what the migrations produce: timestamp INTEGER NOT NULL DEFAULT 0
          // comes from UPGRADE_1_2, and the nullable metadata column comes from UPGRADE_2_3.
          SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `offline` (`_id` TEXT NOT NULL, `bookmark` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT 0, `metadata` TEXT, PRIMARY KEY(`_id`))")
        }
         else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `offline` (`_id` TEXT NOT NULL, `bookmark` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT 0, `metadata` TEXT, PRIMARY KEY(`_id`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `states` (`contentId` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `url` TEXT NOT NULL, `state` TEXT NOT NULL, `ovp_state` TEXT NOT NULL, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))")
        }
         else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`contentId` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `url` TEXT NOT NULL, `state` TEXT NOT NULL, `ovp_state` TEXT NOT NULL, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          // room_master_table holds a single row with id 42 whose identity_hash identifies this
          // schema, and INSERT OR REPLACE keeps it a single row when it is rewritten.
          SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        }
         else {
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e4d9eadb5c1588a4bb068e26c41aff1')")
        }
         else {
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e4d9eadb5c1588a4bb068e26c41aff1')")
        }
      }

      // Only the two entity tables are dropped and room_master_table stays. Each registered
      // callback then gets onDestructiveMigration, which is how DestructiveMigrationCallback
      // records the database file name.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "DROP TABLE IF EXISTS `offline`")
        }
         else {
          db.execSQL("DROP TABLE IF EXISTS `offline`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "DROP TABLE IF EXISTS `states`")
        }
         else {
          db.execSQL("DROP TABLE IF EXISTS `states`")
        }
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        // Forwards creation to each registered callback in list order; a null list means none are
        // registered.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase and the invalidation tracker are set before any callback runs, so a callback
        // that queries or observes tables meets a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table, reads the live one with read(), and returns
      // on the first mismatch, checking offline before states, with both versions shown in the
      // message. Column arguments are name, type, notNull, primary key position and default. For
      // example, _id has position 1 as the only key column, and timestamp carries default "0" to
      // line up with the DEFAULT 0 that UPGRADE_1_2 adds.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsOffline: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsOffline.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffline.put("bookmark", TableInfo.Column("bookmark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffline.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsOffline.put("metadata", TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOffline: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOffline: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOffline: TableInfo = TableInfo("offline", _columnsOffline, _foreignKeysOffline, _indicesOffline)
        val _existingOffline: TableInfo = read(db, "offline")
        if (!_infoOffline.equals(_existingOffline)) {
          return RoomOpenHelper.ValidationResult(false, """
              offline(com.sky.core.player.sdk.db.OfflineInfo).
               Expected:
              ${_infoOffline}
               Found:
              ${_existingOffline}
              """.trimIndent())
        }
        val _columnsStates: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsStates.put("contentId", TableInfo.Column("contentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("transactionId", TableInfo.Column("transactionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("assetId", TableInfo.Column("assetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("ovp_state", TableInfo.Column("ovp_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("_id", TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStates: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStates: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStates: TableInfo = TableInfo("states", _columnsStates, _foreignKeysStates, _indicesStates)
        val _existingStates: TableInfo = read(db, "states")
        if (!_infoStates.equals(_existingStates)) {
          return RoomOpenHelper.ValidationResult(false, """
              states(com.sky.core.player.sdk.db.OfflineState).
               Expected:
              ${_infoStates}
               Found:
              ${_existingStates}
              """.trimIndent())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2e4d9eadb5c1588a4bb068e26c41aff1", "2fdc8ec0863cb88f7a65595d3ca6150a")
    // The helper comes from whatever factory Room was configured with, under the configured
    // database name, with the callback above attached.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Watches offline and states for changes; no shadow tables or views are mapped.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline", "states")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // Both deletes commit together or not at all: if either throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      super.beginTransaction()
      if ((_db as Any) is SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(_db as Any as SQLiteDatabase, "DELETE FROM `offline`")
      }
       else {
        _db.execSQL("DELETE FROM `offline`")
      }
      if ((_db as Any) is SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(_db as Any as SQLiteDatabase, "DELETE FROM `states`")
      }
       else {
        _db.execSQL("DELETE FROM `states`")
      }
      super.setTransactionSuccessful()
    }
     finally {
      super.endTransaction()
      // After the transaction ends, a full WAL checkpoint writes the log back into the main file,
      // and VACUUM then shrinks it. SQLite cannot VACUUM inside a transaction, so when the caller
      // holds an outer transaction the VACUUM is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        if ((_db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(_db as Any as SQLiteDatabase, "VACUUM")
        }
         else {
          _db.execSQL("VACUUM")
        }
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Maps each DAO interface to the converter classes its implementation needs, which Room checks
    // against the converters it was given.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(OfflineInfoDao::class.java, OfflineInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineStateDao::class.java, OfflineStateDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // Empty, matching autoMigrations = [] on the @Database annotation.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  public override fun offlineInfoDao(): OfflineInfoDao {
    // Double-checked locking: the fast path skips the lock once the field is set, and the recheck
    // inside synchronized keeps it to one OfflineInfoDao_Impl per database even when threads race.
    if (_offlineInfoDao != null) {
      return _offlineInfoDao!!
    }
     else {
      synchronized(this) {
        if(_offlineInfoDao == null) {
          _offlineInfoDao = OfflineInfoDao_Impl(this)
        }
        return _offlineInfoDao!!
      }
    }
  }

  public override fun offlineStateDao(): OfflineStateDao {
    // Uses the same lazy single-instance pattern as offlineInfoDao, locking on the same database
    // object.
    if (_offlineStateDao != null) {
      return _offlineStateDao!!
    }
     else {
      synchronized(this) {
        if(_offlineStateDao == null) {
          _offlineStateDao = OfflineStateDao_Impl(this)
        }
        return _offlineStateDao!!
      }
    }
  }
}
