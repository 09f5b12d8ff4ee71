/*
 * Implements the Room database behind AppWidgetDatabase. createOpenHelper wires a schema-version-1
 * delegate into the SQLite open helper, and that delegate creates, drops and validates the tables
 * and notifies registered callbacks. createInvalidationTracker, clearAllTables and the two DAO
 * getters serve the open database at run time. Every SQL statement, table name, column name and
 * message comes from CipherFacade.keyedTransform at the moment it is used. onOpen stores the
 * database in mDatabase and starts invalidation tracking, so tracking begins only once a database
 * is open.
 */
package com.dalritro.pipi.wallpaper.widget_new.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.CipherFacade;
import unnamed.ConfigDao;
import unnamed.ConfigDaoImpl;
import unnamed.RecordDao;
import unnamed.RecordDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppWidgetDatabase_Impl extends AppWidgetDatabase {
  // Created lazily by getWidgetDao. It is volatile so that an instance published inside the lock
  // is fully visible to threads that read it without locking.
  private volatile RecordDao widgetDao;

  // Uses the same lazy, volatile pattern as widgetDao and is filled by getWidgetRecordDao.
  private volatile ConfigDao configDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version Room compares with the stored one to decide between
    // creating the tables, migrating, or opening the database as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Four statements run in order when the database has no schema yet; an exception from any
        // of them propagates out of the open helper.
        _db.execSQL(CipherFacade.keyedTransform(""));
        _db.execSQL(CipherFacade.keyedTransform(""));
        _db.execSQL(CipherFacade.keyedTransform(""));
        _db.execSQL(CipherFacade.keyedTransform(""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both drop statements run before the destructive-migration callbacks, so those callbacks
        // see the database after the drop.
        _db.execSQL(CipherFacade.keyedTransform(""));
        _db.execSQL(CipherFacade.keyedTransform(""));
        // mCallbacks may be null when no callbacks were registered, which is why it is checked;
        // onCreate and onOpen use the same guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so both
        // work on the newly opened handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema for the first table: seven non-null columns, the first at primary-key
        // position 1 and the rest outside the key, with no defaults, foreign keys or indices.
        // TableInfo.equals compares this with what SQLite reports, and any difference fails
        // validation with a message built from both descriptions.
        final HashMap<String, TableInfo.Column> _columnsWidgetInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsWidgetInfo.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetInfo.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetInfo.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetInfo.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetInfo.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetInfo.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetInfo.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetInfo = new TableInfo(CipherFacade.keyedTransform(""), _columnsWidgetInfo, _foreignKeysWidgetInfo, _indicesWidgetInfo);
        final TableInfo _existingWidgetInfo = TableInfo.read(_db, CipherFacade.keyedTransform(""));
        if (! _infoWidgetInfo.equals(_existingWidgetInfo)) {
          return new RoomOpenHelper.ValidationResult(false, CipherFacade.keyedTransform("") + _infoWidgetInfo + CipherFacade.keyedTransform("") + _existingWidgetInfo);
        }
        // Expected schema for the second table: three non-null columns, the first at primary-key
        // position 1. It is checked only if the first table matched, because the method returns on
        // the first mismatch.
        final HashMap<String, TableInfo.Column> _columnsWidgetRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsWidgetRecord.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetRecord.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetRecord.put(CipherFacade.keyedTransform(""), new TableInfo.Column(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetRecord = new TableInfo(CipherFacade.keyedTransform(""), _columnsWidgetRecord, _foreignKeysWidgetRecord, _indicesWidgetRecord);
        final TableInfo _existingWidgetRecord = TableInfo.read(_db, CipherFacade.keyedTransform(""));
        if (! _infoWidgetRecord.equals(_existingWidgetRecord)) {
          return new RoomOpenHelper.ValidationResult(false, CipherFacade.keyedTransform("") + _infoWidgetRecord + CipherFacade.keyedTransform("") + _existingWidgetRecord);
        }
        // Reached only when both tables match, which lets Room open the database normally.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration builds the helper, so the SQLite implementation
    // configured for Room is the one used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are given, so each observed table named by the trailing
    // strings maps only to itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the statements below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both statements run in one transaction, so either both take effect or endTransaction rolls
      // them back.
      super.beginTransaction();
      _db.execSQL(CipherFacade.keyedTransform(""));
      _db.execSQL(CipherFacade.keyedTransform(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction whether or not the statements succeeded. The cursor is closed at
      // once because only the query's side effect is wanted.
      _db.query(CipherFacade.keyedTransform("")).close();
      // Skipped while a caller's enclosing transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL(CipherFacade.keyedTransform(""));
      }
    }
  }

  @Override
  public RecordDao getWidgetDao() {
    // Double-checked locking: the unsynchronized read avoids the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (widgetDao != null) {
      return widgetDao;
    } else {
      synchronized(this) {
        if(widgetDao == null) {
          widgetDao = new RecordDaoImpl(this);
        }
        return widgetDao;
      }
    }
  }

  @Override
  public ConfigDao getWidgetRecordDao() {
    if (configDao != null) {
      return configDao;
    } else {
      synchronized(this) {
        if(configDao == null) {
          configDao = new ConfigDaoImpl(this);
        }
        return configDao;
      }
    }
  }
}
