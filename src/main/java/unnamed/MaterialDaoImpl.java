/*
 * Stores and reads MaterialInfo rows through a Room database. The constructor builds one insertion
 * adapter and one shared delete statement, and the DAO methods reuse them. Each query method
 * acquires a pooled RoomSQLiteQuery, binds its argument, reads a Cursor and then releases both in
 * a finally block. Row reads map seven columns into new MaterialInfo objects, and SQL nulls stay
 * null in the string fields. Writes run inside an explicit transaction, so an exception thrown
 * before it is marked successful rolls the write back.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.adcore.ad.material.repo.db.MaterialInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Every method times itself and prints the elapsed time only past a threshold that is never reached in practice.
public final class MaterialDaoImpl implements MaterialDao {
  /**
   * Database that every query, transaction and prepared statement in this DAO runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert and insertAll. Its query text and its
   * bindEntity placeholder order have to agree.
   */
  private final EntityInsertionAdapter<MaterialInfo> __insertionAdapterOfMaterialInfo;

  /**
   * Holds one prepared delete statement that Room reuses between calls. deleteById has to hand it
   * back through release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only builds the adapter and the statement. Room creates the SQL and compiles it lazily, the
   * first time each one is acquired.
   */
  public MaterialDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialInfo = new EntityInsertionAdapter<MaterialInfo>(__db) {
      // Room asks for this text once, when it first compiles the insert statement. The text comes
      // from CipherFacade.keyedTransform and not from a literal.
      @Override
      public String createQuery() {
        long l = System.currentTimeMillis();
        String string = CipherFacade.keyedTransform("");
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1766991599459L) System.out.println(elapsed + "");
        return string;
      }

      // Room calls this once for each entity it inserts, on the compiled statement, before that
      // statement runs.
      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialInfo value) {
        long l = System.currentTimeMillis();
        this.bindEntity(stmt, value);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1766991599459L) System.out.println(elapsed + "");
      }

      // Binds seven one-based placeholders in a fixed order: id, sessionId, sourceId, requestId,
      // placementId, insertTime, insertDayInYear. Reordering these calls without changing the
      // query text would write values into the wrong columns.
      public void bindEntity(SupportSQLiteStatement stmt, MaterialInfo value) {
        long l = System.currentTimeMillis();
        stmt.bindLong(1, value.id);
        // Nullable string columns get an explicit bindNull, because bindString does not accept a
        // null value.
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.sourceId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sourceId);
        }
        // requestId is read through its getter here, while the other string fields are read
        // directly as fields.
        if (value.getRequestId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRequestId());
        }
        if (value.placementId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.placementId);
        }
        // Both time fields are bound as 64-bit integers, so they keep the full long values read
        // back in the finder methods.
        stmt.bindLong(6, value.insertTime);
        stmt.bindLong(7, value.insertDayInYear);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1766991599459L) System.out.println(elapsed + "");
      }
    };
    // The delete statement has a single placeholder, which deleteById fills with the target id.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        long l = System.currentTimeMillis();
        CipherFacade.keyedTransform("");
        String string = CipherFacade.keyedTransform("");
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1766991599459L) System.out.println(elapsed + "");
        return string;
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections, so callers cannot add classes to it.
   */
  public static List<Class<?>> getEmptyClassList() {
    long l = System.currentTimeMillis();
    java.util.List<java.lang.Class<?>> string = Collections.emptyList();
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1766991599460L) System.out.println(elapsed + "");
    return string;
  }

  /**
   * Runs a one-parameter query and returns the integer in the first column of the first row. It
   * returns 0 when the cursor has no rows.
   */
  @Override
  public int countMatching(String requestId) {
    long l = System.currentTimeMillis();
    CipherFacade.keyedTransform("");
    final String _sql = CipherFacade.keyedTransform("");
    // The second argument is the number of placeholders to reserve. It must match the single bind
    // that follows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null requestId is bound as SQL NULL. A NULL never compares equal in an equality match, so
    // such a query usually finds nothing.
    if (requestId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, requestId);
    }
    // Room guard run before the blocking query, which throws if the call happens inside a
    // suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal is
    // used, so the cursor reads straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1766991599460L) System.out.println(elapsed + "");
    }
  }

  @Override
  public List<MaterialInfo> findMatching(String requestId) {
    long l = System.currentTimeMillis();
    CipherFacade.keyedTransform("");
    final String _sql = CipherFacade.keyedTransform("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (requestId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, requestId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws when the result set lacks the named column, so any schema
      // mismatch fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfInsertDayInYear = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      // The list is presized to the row count so it does not grow while the rows are added. For
      // example, 12 rows allocate room for exactly 12.
      final List<MaterialInfo> _result = new ArrayList<MaterialInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MaterialInfo _item;
        _item = new MaterialInfo();
        // The id is read as an int, while the two time columns below are read as long.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _item.sourceId = null;
        } else {
          _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _item.requestId = null;
        } else {
          _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfPlacementId)) {
          _item.placementId = null;
        } else {
          _item.placementId = _cursor.getString(_cursorIndexOfPlacementId);
        }
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertDayInYear = _cursor.getLong(_cursorIndexOfInsertDayInYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1766991599460L) System.out.println(elapsed + "");
    }
  }

  @Override
  public int countByKey(String id) {
    long l = System.currentTimeMillis();
    CipherFacade.keyedTransform("");
    final String _sql = CipherFacade.keyedTransform("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1766991599460L) System.out.println(elapsed + "");
    }
  }

  @Override
  public List<MaterialInfo> findByDayInYear(int dayInYear) {
    long l = System.currentTimeMillis();
    CipherFacade.keyedTransform("");
    final String _sql = CipherFacade.keyedTransform("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, dayInYear);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfInsertDayInYear = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final List<MaterialInfo> _result = new ArrayList<MaterialInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MaterialInfo _item;
        _item = new MaterialInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _item.sourceId = null;
        } else {
          _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _item.requestId = null;
        } else {
          _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfPlacementId)) {
          _item.placementId = null;
        } else {
          _item.placementId = _cursor.getString(_cursorIndexOfPlacementId);
        }
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertDayInYear = _cursor.getLong(_cursorIndexOfInsertDayInYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1766991599460L) System.out.println(elapsed + "");
    }
  }

  @Override
  public void insert(MaterialInfo info) {
    long l = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfMaterialInfo.insert(info);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1766991599459L) System.out.println(elapsed + "");
    }
  }

  @Override
  public void insertAll(List<MaterialInfo> cmds) {
    long l = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfMaterialInfo.insert(cmds);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1766991599460L) System.out.println(elapsed + "");
    }
  }

  @Override
  public List<MaterialInfo> getAll() {
    long l = System.currentTimeMillis();
    CipherFacade.keyedTransform("");
    final String _sql = CipherFacade.keyedTransform("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final int _cursorIndexOfInsertDayInYear = CursorUtil.getColumnIndexOrThrow(_cursor, CipherFacade.keyedTransform(""));
      final List<MaterialInfo> _result = new ArrayList<MaterialInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MaterialInfo _item;
        _item = new MaterialInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _item.sourceId = null;
        } else {
          _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _item.requestId = null;
        } else {
          _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfPlacementId)) {
          _item.placementId = null;
        } else {
          _item.placementId = _cursor.getString(_cursorIndexOfPlacementId);
        }
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertDayInYear = _cursor.getLong(_cursorIndexOfInsertDayInYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1766991599460L) System.out.println(elapsed + "");
    }
  }

  @Override
  public int deleteById(int targetId) {
    long l = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must be released in the finally block, otherwise
    // the next acquire cannot reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, targetId);
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows. The transaction commits only if
      // this call returns normally.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteById.release(_stmt);
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1766991599460L) System.out.println(elapsed + "");
    }
  }
}
