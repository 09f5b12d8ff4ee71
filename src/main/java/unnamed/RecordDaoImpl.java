/*
 * Implements RecordDao for WidgetInfo rows kept in a Room database, mapping the titleId, widgetId
 * and episodeId columns to WidgetInfo objects. The constructor builds four reusable statements
 * whose SQL text comes from CipherFacade.keyedTransform, and the write methods run them inside a
 * database transaction. The read methods build a RoomSQLiteQuery, run it through DBUtil.query and
 * map each cursor row. Each blocking query frees its cursor and statement in a finally block. The
 * LiveData query keeps its statement until the callable is finalized, because it reruns the same
 * query whenever the tracked table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordDaoImpl extends RecordDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<WidgetInfo> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<WidgetInfo> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<WidgetInfo> updateAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public RecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<WidgetInfo>(database) {
      @Override
      public String createQuery() {
        final String keyedResultEncoded = CipherFacade.keyedTransform( "" );
        return keyedResultEncoded;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetInfo value) {
        // Parameter positions 1 to 3 must follow the column order of the insert SQL: titleId,
        // widgetId, then episodeId.
        stmt.bindLong(1, value.getTitleId());
        stmt.bindLong(2, value.getWidgetId());
        stmt.bindLong(3, value.getEpisodeId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WidgetInfo>(database) {
      @Override
      public String createQuery() {
        final String keyedResultEncoded = CipherFacade.keyedTransform( "" );
        return keyedResultEncoded;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetInfo value) {
        // Only titleId is bound, so a row is picked for deletion by titleId alone.
        stmt.bindLong(1, value.getTitleId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WidgetInfo>(database) {
      @Override
      public String createQuery() {
        final String keyedResultEncoded = CipherFacade.keyedTransform( "" );
        return keyedResultEncoded;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetInfo value) {
        // Four parameters are bound: the three column values, then titleId a second time at
        // position 4. The update SQL must therefore expect four placeholders in that order.
        stmt.bindLong(1, value.getTitleId());
        stmt.bindLong(2, value.getWidgetId());
        stmt.bindLong(3, value.getEpisodeId());
        stmt.bindLong(4, value.getTitleId());
      }
    };
    // Shared statement for deleteByIdAndTime. Room reuses one compiled copy between acquire and
    // release.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        CipherFacade.keyedTransform( "" );
        final String keyedResultEncoded = CipherFacade.keyedTransform( "" );
        return keyedResultEncoded;
      }
    };
  }

  @Override
  public List<WidgetInfo> findByIds(List<Integer> ids) {
    // The SQL is built from fixed pieces with one placeholder per id between them. Three ids give
    // three bound parameters, and an empty list gives no placeholders and no arguments.
    final StringBuilder stringBuilder = StringUtil.newStringBuilder();
    final String keyedResultEncoded = CipherFacade.keyedTransform( "" );
    stringBuilder.append(keyedResultEncoded);
    final String keyedResultEncoded1 = CipherFacade.keyedTransform( "" );
    stringBuilder.append(keyedResultEncoded1);
    final String keyedResultEncoded2 = CipherFacade.keyedTransform( "" );
    stringBuilder.append(keyedResultEncoded2);
    final int size = ids.size();
    StringUtil.appendPlaceholders(stringBuilder, size);
    final String keyedResultEncoded3 = CipherFacade.keyedTransform( "" );
    stringBuilder.append(keyedResultEncoded3);
    final String _sql = stringBuilder.toString();
    final int _argCount = size + 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id is bound as SQL NULL instead of being unboxed, which would throw
      // NullPointerException.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Throws if a suspending transaction is open on this thread, because a blocking query is not
    // allowed there.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // at once if the result lacks one of these columns.
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
      // The list is presized to the row count. An empty result returns an empty list, not null.
      final List<WidgetInfo> _result = new ArrayList<WidgetInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WidgetInfo _item_1;
        final int _tmpTitleId;
        _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final long _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
        _item_1 = new WidgetInfo(_tmpTitleId,_tmpWidgetId,_tmpEpisodeId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetInfo> findAll() {
    CipherFacade.keyedTransform( "" );
    final String keyedResultEncoded = CipherFacade.keyedTransform( "" );
    final String _sql = keyedResultEncoded;
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
      final List<WidgetInfo> _result = new ArrayList<WidgetInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WidgetInfo _item;
        final int _tmpTitleId;
        _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final long _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
        _item = new WidgetInfo(_tmpTitleId,_tmpWidgetId,_tmpEpisodeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIdAndTime(int titleId, long episodeId) {
    database.assertNotSuspendingTransaction();
    // Parameter 1 is episodeId and parameter 2 is titleId, the reverse of the method's argument
    // order. The binding order must match the placeholders in the delete SQL.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, episodeId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, titleId);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The shared statement is returned only after the transaction ends, so the next caller can
      // reuse it.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public long insertRecord(WidgetInfo mq) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the inserted row.
      final long _result = insertAdapter.insertAndReturnId(mq);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateInTransaction(int id, String value) {
    database.beginTransaction();
    try {
      // The base class's update logic runs inside this transaction, so its writes commit together
      // or not at all.
      super.updateInTransaction(id, value);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteRecord(WidgetInfo mq) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(mq);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateRecords(WidgetInfo... mqs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per element and adds up the rows changed. For example,
      // three records of which two exist give 2, and an empty argument list gives 0.
      _total += updateAdapter.handleMultiple(mqs);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public WidgetInfo findById(int titleId) {
    CipherFacade.keyedTransform( "" );
    final String keyedResultEncoded = CipherFacade.keyedTransform( "" );
    final String _sql = keyedResultEncoded;
    final int _argCount = 1;
    // Takes a single argument, titleId, bound at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, titleId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
      final WidgetInfo _result;
      // Only the first row is read, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpTitleId;
        _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final long _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
        _result = new WidgetInfo(_tmpTitleId,_tmpWidgetId,_tmpEpisodeId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<WidgetInfo> findLiveById(int titleId) {
    CipherFacade.keyedTransform( "" );
    final String keyedResultEncoded = CipherFacade.keyedTransform( "" );
    final String _sql = keyedResultEncoded;
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, titleId);
    // The LiveData reruns the callable each time a table named in this array is invalidated, so
    // every emission reflects the latest write.
    return database.getInvalidationTracker().createLiveData(new String[]{CipherFacade.keyedTransform( "" )}, false, new Callable<WidgetInfo>() {
      @Override
      public WidgetInfo call() throws Exception {
        // The same statement is reused on every rerun, which is why it is not released in this
        // finally block.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
          final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform( "" ));
          final WidgetInfo _result;
          if(_cursor.moveToFirst()) {
            final int _tmpTitleId;
            _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            _result = new WidgetInfo(_tmpTitleId,_tmpWidgetId,_tmpEpisodeId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
