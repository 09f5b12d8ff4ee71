/*
 * Room access to the stats event table: inserts or replaces Stat rows, lists and counts rows whose
 * is_upload is 0, and changes two flags, is_upload (set by markUploading) and uploaded (set by
 * markSessionsUploaded). deleteUploaded removes confirmed rows; resetStaleUploads and
 * resetUploadFlags put rows that were marked uploading but not confirmed back to is_upload 0. Each
 * write runs in its own transaction. The two fixed statements are prepared once and shared, while
 * the IN-list updates are built per call with one placeholder per session id.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of StatEventDao, in the form room-compiler generates. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatEventDao_Impl implements StatEventDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row whose key conflicts with an existing one overwrites it instead of
  // failing.
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUploaded;

  private final SharedSQLiteStatement __preparedStmtOfResetStaleUploads;

  public StatEventDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `table_stat_event` (`session_id`,`event_name`,`content`,`stat_cache_time`,`is_upload`,`uploaded`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Stat entity) {
        // Bound without a null check, so the entity's sessionId must be set; SQLite's bindString
        // throws on null.
        statement.bindString(1, entity.sessionId);
        if (entity.eventName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.eventName);
        }
        if (entity.content == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.content);
        }
        statement.bindLong(4, entity.statCacheTime);
        // Booleans are stored as 1 or 0, matching the = 1 and = 0 tests in the queries.
        statement.bindLong(5, entity.uploadEnable ? 1 : 0);
        statement.bindLong(6, entity.uploadSuccess ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM table_stat_event WHERE uploaded = 1";
      }
    };
    this.__preparedStmtOfResetStaleUploads = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Puts every row marked uploading but not confirmed back to pending, whatever its session.
        return "UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0";
      }
    };
  }

  @Override
  public void insert(final Stat stat) {
    // Room forbids this blocking call inside a suspending transaction; the insert commits in its
    // own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Stat> stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the list commit together or not at all.
      __insertionAdapterOfStat.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUploaded() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally even if the transaction throws, so
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploaded.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUploaded.release(_stmt);
    }
  }

  @Override
  public void resetStaleUploads() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetStaleUploads.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetStaleUploads.release(_stmt);
    }
  }

  @Override
  public void markUploading(final List<String> stats) {
    updateIn("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (", ")", stats);
  }

  @Override
  public void markSessionsUploaded(final List<String> stats) {
    updateIn("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (", ")", stats);
  }

  @Override
  public void resetUploadFlags(final List<String> stats) {
    updateIn("UPDATE table_stat_event SET is_upload = 0 WHERE session_id IN (", ") AND is_upload = 1 AND uploaded = 0", stats);
  }

  // For ids [a, b] builds head + "?,?" + tail, binds each id in order from index 1 and runs it in
  // a transaction. A null list gets one placeholder bound to NULL, and a null id binds NULL;
  // neither matches a row, since IN with NULL is never true. An empty list gives IN (), which
  // SQLite accepts and which matches nothing.
  private void updateIn(String head, String tail, List<String> stats) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(head);
    final int _inputSize = stats == null ? 1 : stats.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(tail);
    // Compiled on each call, since the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    if (stats == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : stats) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Stat> getPendingStats() {
    // At most 200 rows per call with no ORDER BY, so which 200 come back is up to SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; a missing column throws.
      final int _idx0 = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_cache_time");
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stat _item = new Stat();
        _item.sessionId = _cursor.getString(_idx0);
        _item.eventName = _cursor.isNull(_idx1) ? null : _cursor.getString(_idx1);
        _item.content = _cursor.isNull(_idx2) ? null : _cursor.getString(_idx2);
        _item.statCacheTime = _cursor.getLong(_idx3);
        // Any non-zero integer reads back as true.
        _item.uploadEnable = _cursor.getInt(_idx4) != 0;
        _item.uploadSuccess = _cursor.getInt(_idx5) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countNotUploaded() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) From  table_stat_event WHERE is_upload = 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) yields one row; the 0 only covers an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters, since every column maps to a string, long or boolean.
    return Collections.emptyList();
  }
}
