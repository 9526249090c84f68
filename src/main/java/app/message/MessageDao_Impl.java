/*
 * Stores, updates, counts and reads MessageInfo rows in the SQLite table message_table through a
 * Room database. Each write method takes a reusable statement or entity adapter that the
 * constructor builds once. It binds the arguments, runs the statement inside a transaction and
 * releases the statement in a finally block. Each read method takes a pooled RoomSQLiteQuery and
 * runs it through DBUtil.query. It copies each cursor row into a new MessageInfo, then closes the
 * cursor and releases the query. The order of values in every bind method must match the order of
 * placeholders in its SQL string.
 */
package app.message;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements MessageDao around one RoomDatabase. The statement holders are created in the
 * constructor and reused by every call, so each method must release what it acquires in its
 * finally block. Every public method first calls assertNotSuspendingTransaction before it touches
 * the database.
 */
public final class MessageDao_Impl implements MessageDao {
  /**
   * The database that runs every query and transaction here. The constructor passes it to each
   * adapter and statement holder so they all prepare against the same database.
   */
  private final RoomDatabase __db;

  /**
   * Writes one MessageInfo as a new row; insert is the only method here that uses it. Its bind
   * method fills fourteen placeholders in the same order as the column list of its INSERT string.
   */
  private final EntityInsertionAdapter<MessageInfo> __insertionAdapterOfMessageInfo;

  /**
   * Deletes the row whose id equals the entity's rowId. The other fields of the entity are not
   * looked at.
   */
  private final EntityDeletionOrUpdateAdapter<MessageInfo> __deletionAdapterOfMessageInfo;

  /**
   * Rewrites every column of the row whose id equals the entity's rowId. Its bind method fills
   * fifteen placeholders, and the last one is the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<MessageInfo> __updateAdapterOfMessageInfo;

  /**
   * Holder for the statement that deletes rows by msg_id, used by deleteByPushId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPushId;

  /**
   * Holder for the statement that marks unread rows of one msg_type as read, used by markTypeRead.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkTypeRead;

  /**
   * Holder for the statement that marks unread rows of one msg_type and one rec_open_id as read,
   * used by markAllRead.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  /**
   * Holder for the statement that keeps only the newest 300 rows of one msg_type, used by
   * trimToLimit.
   */
  private final SharedSQLiteStatement __preparedStmtOfTrimToLimit;

  /**
   * Holder for the statement that empties message_table for every type.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Holder for the statement that marks unread rows with a given msg_id as read, used by
   * markReadByMsgId.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadByMsgId;

  /**
   * Builds every adapter and statement holder against the given database. Building them does not
   * touch the table; each SQL string is prepared when its holder is used.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageInfo = new EntityInsertionAdapter<MessageInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so an entity whose rowId is still 0 is stored
        // with a NULL id instead of the literal 0. OR ABORT makes a constraint violation end the
        // statement with an exception, which insert lets propagate after its transaction rolls
        // back.
        return "INSERT OR ABORT INTO `message_table` (`id`,`rec_open_id`,`rec_country`,`rec_region`,`rec_time`,`msg_type`,`msg_id`,`msg_icon`,`msg_title`,`msg_content`,`msg_jump`,`msg_pic`,`msg_isread`,`sub_message_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageInfo entity) {
        // Placeholder 1 takes rowId, and the nullif in the SQL handles the 0 case. Placeholders 2
        // to 14 follow the column list in order, so adding a column means changing the SQL string
        // and these indexes together.
        statement.bindLong(1, entity.rowId);
        // Each nullable String field is bound with bindNull when absent, so the column stores SQL
        // NULL. Later reads turn that back into a Java null through cursor.isNull.
        if (entity.recOpenId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.recOpenId);
        }
        if (entity.recCountry == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.recCountry);
        }
        if (entity.recRegion == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.recRegion);
        }
        // recTime and msgType are primitives, so they are bound directly and are never NULL in the
        // row.
        statement.bindLong(5, entity.recTime);
        statement.bindLong(6, entity.msgType);
        if (entity.msgId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.msgId);
        }
        if (entity.msgIcon == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.msgIcon);
        }
        if (entity.msgTitle == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.msgTitle);
        }
        if (entity.msgContent == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.msgContent);
        }
        if (entity.msgJump == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.msgJump);
        }
        if (entity.msgPic == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.msgPic);
        }
        // msgIsRead is stored as an integer. The count queries look for 0 and the mark-read
        // statements set it to 1.
        statement.bindLong(13, entity.msgIsRead);
        statement.bindLong(14, entity.subMessageSource);
      }
    };
    this.__deletionAdapterOfMessageInfo = new EntityDeletionOrUpdateAdapter<MessageInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageInfo entity) {
        // Only the key is bound. For example, an entity with rowId 7 deletes the row with id 7 no
        // matter what its other fields hold.
        statement.bindLong(1, entity.rowId);
      }
    };
    this.__updateAdapterOfMessageInfo = new EntityDeletionOrUpdateAdapter<MessageInfo>(__db) {
      @Override
      public String createQuery() {
        // The SET clause also assigns id, but its placeholder gets the same rowId as the WHERE
        // clause, so the row keeps its key. OR ABORT turns a constraint violation into an
        // exception.
        return "UPDATE OR ABORT `message_table` SET `id` = ?,`rec_open_id` = ?,`rec_country` = ?,`rec_region` = ?,`rec_time` = ?,`msg_type` = ?,`msg_id` = ?,`msg_icon` = ?,`msg_title` = ?,`msg_content` = ?,`msg_jump` = ?,`msg_pic` = ?,`msg_isread` = ?,`sub_message_source` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageInfo entity) {
        // Placeholders 1 to 14 mirror the insertion bind order exactly, so a change to one bind
        // method must be copied into the other.
        statement.bindLong(1, entity.rowId);
        if (entity.recOpenId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.recOpenId);
        }
        if (entity.recCountry == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.recCountry);
        }
        if (entity.recRegion == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.recRegion);
        }
        statement.bindLong(5, entity.recTime);
        statement.bindLong(6, entity.msgType);
        if (entity.msgId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.msgId);
        }
        if (entity.msgIcon == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.msgIcon);
        }
        if (entity.msgTitle == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.msgTitle);
        }
        if (entity.msgContent == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.msgContent);
        }
        if (entity.msgJump == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.msgJump);
        }
        if (entity.msgPic == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.msgPic);
        }
        statement.bindLong(13, entity.msgIsRead);
        statement.bindLong(14, entity.subMessageSource);
        // Placeholder 15 is the WHERE key. An entity whose rowId matches no row updates nothing
        // and raises no error.
        statement.bindLong(15, entity.rowId);
      }
    };
    this.__preparedStmtOfDeleteByPushId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null pushId is bound as NULL, and in SQL "msg_id = NULL" is never true, so that call
        // deletes nothing.
        final String _query = "DELETE FROM message_table WHERE msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTypeRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The msg_isread = 0 filter means only rows that actually change are counted. For example,
        // with five type-3 rows of which two are unread, the result is 2 and a second call returns
        // 0.
        final String _query = "UPDATE message_table set msg_isread = 1 WHERE msg_type = ? AND msg_isread = 0 ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the type-only statement, but it also needs rec_open_id to match. A NULL open id
        // matches no row, so the count is 0.
        final String _query = "UPDATE message_table set msg_isread = 1 WHERE msg_type = ? AND rec_open_id=? AND msg_isread = 0 ";
        return _query;
      }
    };
    this.__preparedStmtOfTrimToLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery ranks rows of one type by rec_time, newest first, and breaks ties by the
        // higher id. The outer DELETE removes that type's rows that fall outside the first 300.
        // For example, with 305 rows of type 2, the five oldest are removed; with 300 or fewer,
        // nothing is. The outer msg_type filter keeps every other type untouched.
        final String _query = "DELETE FROM message_table WHERE msg_type = ? AND id NOT IN (SELECT id FROM message_table WHERE msg_type = ? ORDER BY rec_time DESC, id DESC LIMIT 300)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of every msg_type is removed.
        final String _query = "DELETE FROM message_table";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every unread row that shares the given msg_id, so duplicates of one msg_id are all
        // updated. A NULL msg_id matches nothing.
        final String _query = "UPDATE message_table set msg_isread = 1 WHERE msg_id = ? AND msg_isread = 0 ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessageInfo data) {
    // Fails fast when called from inside a suspending Room transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageInfo.insert(data);
      // The transaction commits only when this runs before endTransaction; otherwise
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPushId(final String pushId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement from its holder. It must be handed back in the finally block, or
    // the holder keeps treating it as in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPushId.acquire();
    int _argIndex = 1;
    // Binding happens before beginTransaction. A null pushId is bound as NULL and matches no row.
    if (pushId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pushId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it is returned even when
      // executeUpdateDelete throws.
      __preparedStmtOfDeleteByPushId.release(_stmt);
    }
  }

  @Override
  public int countUnreadByType(final int msgType) {
    final String _sql = "SELECT count(*) FROM message_table WHERE msg_isread = 0 AND msg_type = ?";
    // Takes a pooled query sized for one argument. It must be released in finally so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgType);
    __db.assertNotSuspendingTransaction();
    // Runs the query against the database, passing false and null for DBUtil's copy and
    // cancellation options.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row, so the else branch only guards against an empty cursor and gives
      // 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if reading the
      // cursor throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUnread(final int msgType, final String openId) {
    final String _sql = "SELECT count(*) FROM message_table WHERE msg_isread = 0 AND msg_type = ? AND rec_open_id=?";
    // Two arguments: msgType goes to placeholder 1 and openId to placeholder 2, in the order they
    // appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgType);
    _argIndex = 2;
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    __db.assertNotSuspendingTransaction();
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
    }
  }

  @Override
  public int markTypeRead(final int msgType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTypeRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, msgType);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows affected. The value is returned after the
      // finally block has committed the transaction and released the statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTypeRead.release(_stmt);
    }
  }

  @Override
  public int markAllRead(final int msgType, final String openId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, msgType);
    _argIndex = 2;
    if (openId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllRead.release(_stmt);
    }
  }

  @Override
  public void trimToLimit(final int msgType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimToLimit.acquire();
    int _argIndex = 1;
    // msgType is bound twice, once for the outer DELETE and once for the subquery. If either
    // binding were left out, the rows kept and the rows deleted would no longer be of the same
    // type.
    _stmt.bindLong(_argIndex, msgType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, msgType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrimToLimit.release(_stmt);
    }
  }

  @Override
  public MessageInfo latest(final int msgType) {
    final String _sql = "SELECT * FROM message_table WHERE msg_type = ? ORDER BY rec_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading, so the column order of SELECT
      // * does not matter. getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_open_id");
      final int _cursorIndexOfRecCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_country");
      final int _cursorIndexOfRecRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_region");
      final int _cursorIndexOfRecTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_time");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfMsgIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_icon");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_title");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfMsgJump = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_jump");
      final int _cursorIndexOfMsgPic = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_pic");
      final int _cursorIndexOfMsgIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_isread");
      final int _cursorIndexOfSubMessageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_message_source");
      final MessageInfo _result;
      // moveToFirst is false only when no row matched, and that path gives null instead of an
      // empty object.
      if (_cursor.moveToFirst()) {
        _result = new MessageInfo();
        _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        // Each nullable text column is checked with isNull first, so a stored NULL becomes a Java
        // null rather than whatever getString would give.
        if (_cursor.isNull(_cursorIndexOfRecOpenId)) {
          _result.recOpenId = null;
        } else {
          _result.recOpenId = _cursor.getString(_cursorIndexOfRecOpenId);
        }
        if (_cursor.isNull(_cursorIndexOfRecCountry)) {
          _result.recCountry = null;
        } else {
          _result.recCountry = _cursor.getString(_cursorIndexOfRecCountry);
        }
        if (_cursor.isNull(_cursorIndexOfRecRegion)) {
          _result.recRegion = null;
        } else {
          _result.recRegion = _cursor.getString(_cursorIndexOfRecRegion);
        }
        // recTime is read as a long, matching the bindLong used when it was written.
        _result.recTime = _cursor.getLong(_cursorIndexOfRecTime);
        _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _result.msgId = null;
        } else {
          _result.msgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        if (_cursor.isNull(_cursorIndexOfMsgIcon)) {
          _result.msgIcon = null;
        } else {
          _result.msgIcon = _cursor.getString(_cursorIndexOfMsgIcon);
        }
        if (_cursor.isNull(_cursorIndexOfMsgTitle)) {
          _result.msgTitle = null;
        } else {
          _result.msgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        }
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _result.msgContent = null;
        } else {
          _result.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        if (_cursor.isNull(_cursorIndexOfMsgJump)) {
          _result.msgJump = null;
        } else {
          _result.msgJump = _cursor.getString(_cursorIndexOfMsgJump);
        }
        if (_cursor.isNull(_cursorIndexOfMsgPic)) {
          _result.msgPic = null;
        } else {
          _result.msgPic = _cursor.getString(_cursorIndexOfMsgPic);
        }
        // msgIsRead comes back as the stored integer: 0 for unread, and 1 once one of the
        // mark-read statements has run.
        _result.msgIsRead = _cursor.getInt(_cursorIndexOfMsgIsRead);
        _result.subMessageSource = _cursor.getInt(_cursorIndexOfSubMessageSource);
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
  public int markReadByMsgId(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadByMsgId.acquire();
    int _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      // Rows already read are excluded by the SQL filter, so this count covers only rows that
      // flipped from 0 to 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkReadByMsgId.release(_stmt);
    }
  }

  @Override
  public MessageInfo latestByOpenId(final int msgType, final String openId) {
    final String _sql = "SELECT * FROM message_table WHERE msg_type = ? AND rec_open_id=? ORDER BY rec_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgType);
    _argIndex = 2;
    // openId is bound to placeholder 2 because rec_open_id comes after msg_type in the WHERE
    // clause.
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_open_id");
      final int _cursorIndexOfRecCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_country");
      final int _cursorIndexOfRecRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_region");
      final int _cursorIndexOfRecTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_time");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfMsgIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_icon");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_title");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfMsgJump = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_jump");
      final int _cursorIndexOfMsgPic = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_pic");
      final int _cursorIndexOfMsgIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_isread");
      final int _cursorIndexOfSubMessageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_message_source");
      final MessageInfo _result;
      // An empty cursor leaves _result null, so callers must handle a missing row.
      if (_cursor.moveToFirst()) {
        _result = new MessageInfo();
        _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        if (_cursor.isNull(_cursorIndexOfRecOpenId)) {
          _result.recOpenId = null;
        } else {
          _result.recOpenId = _cursor.getString(_cursorIndexOfRecOpenId);
        }
        if (_cursor.isNull(_cursorIndexOfRecCountry)) {
          _result.recCountry = null;
        } else {
          _result.recCountry = _cursor.getString(_cursorIndexOfRecCountry);
        }
        if (_cursor.isNull(_cursorIndexOfRecRegion)) {
          _result.recRegion = null;
        } else {
          _result.recRegion = _cursor.getString(_cursorIndexOfRecRegion);
        }
        _result.recTime = _cursor.getLong(_cursorIndexOfRecTime);
        _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _result.msgId = null;
        } else {
          _result.msgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        if (_cursor.isNull(_cursorIndexOfMsgIcon)) {
          _result.msgIcon = null;
        } else {
          _result.msgIcon = _cursor.getString(_cursorIndexOfMsgIcon);
        }
        if (_cursor.isNull(_cursorIndexOfMsgTitle)) {
          _result.msgTitle = null;
        } else {
          _result.msgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        }
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _result.msgContent = null;
        } else {
          _result.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        if (_cursor.isNull(_cursorIndexOfMsgJump)) {
          _result.msgJump = null;
        } else {
          _result.msgJump = _cursor.getString(_cursorIndexOfMsgJump);
        }
        if (_cursor.isNull(_cursorIndexOfMsgPic)) {
          _result.msgPic = null;
        } else {
          _result.msgPic = _cursor.getString(_cursorIndexOfMsgPic);
        }
        _result.msgIsRead = _cursor.getInt(_cursorIndexOfMsgIsRead);
        _result.subMessageSource = _cursor.getInt(_cursorIndexOfSubMessageSource);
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
  public List<MessageInfo> findPage(final int msgType, final int maxId) {
    final String _sql = "SELECT * FROM message_table WHERE msg_type = ?  AND id < (?) ORDER BY id DESC LIMIT 20 OFFSET 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgType);
    _argIndex = 2;
    // maxId is exclusive, so the row whose id equals maxId is never returned.
    _statement.bindLong(_argIndex, maxId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_open_id");
      final int _cursorIndexOfRecCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_country");
      final int _cursorIndexOfRecRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_region");
      final int _cursorIndexOfRecTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_time");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfMsgIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_icon");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_title");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfMsgJump = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_jump");
      final int _cursorIndexOfMsgPic = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_pic");
      final int _cursorIndexOfMsgIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_isread");
      final int _cursorIndexOfSubMessageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_message_source");
      // The list is sized from the cursor count. When nothing matches, the result is an empty
      // list, never null.
      final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, and returns false
      // at once on an empty result.
      while (_cursor.moveToNext()) {
        final MessageInfo _item;
        _item = new MessageInfo();
        _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
        if (_cursor.isNull(_cursorIndexOfRecOpenId)) {
          _item.recOpenId = null;
        } else {
          _item.recOpenId = _cursor.getString(_cursorIndexOfRecOpenId);
        }
        if (_cursor.isNull(_cursorIndexOfRecCountry)) {
          _item.recCountry = null;
        } else {
          _item.recCountry = _cursor.getString(_cursorIndexOfRecCountry);
        }
        if (_cursor.isNull(_cursorIndexOfRecRegion)) {
          _item.recRegion = null;
        } else {
          _item.recRegion = _cursor.getString(_cursorIndexOfRecRegion);
        }
        _item.recTime = _cursor.getLong(_cursorIndexOfRecTime);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _item.msgId = null;
        } else {
          _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        if (_cursor.isNull(_cursorIndexOfMsgIcon)) {
          _item.msgIcon = null;
        } else {
          _item.msgIcon = _cursor.getString(_cursorIndexOfMsgIcon);
        }
        if (_cursor.isNull(_cursorIndexOfMsgTitle)) {
          _item.msgTitle = null;
        } else {
          _item.msgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        }
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _item.msgContent = null;
        } else {
          _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        if (_cursor.isNull(_cursorIndexOfMsgJump)) {
          _item.msgJump = null;
        } else {
          _item.msgJump = _cursor.getString(_cursorIndexOfMsgJump);
        }
        if (_cursor.isNull(_cursorIndexOfMsgPic)) {
          _item.msgPic = null;
        } else {
          _item.msgPic = _cursor.getString(_cursorIndexOfMsgPic);
        }
        _item.msgIsRead = _cursor.getInt(_cursorIndexOfMsgIsRead);
        _item.subMessageSource = _cursor.getInt(_cursorIndexOfSubMessageSource);
        // Rows are added in cursor order, so the list keeps the descending id order from the SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageInfo> findPageByOpenId(final int msgType, final int maxId,
      final String openId) {
    final String _sql = "SELECT * FROM message_table WHERE msg_type = ? AND rec_open_id=? AND id < (?) ORDER BY id DESC LIMIT 20 OFFSET 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgType);
    _argIndex = 2;
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    // maxId goes last because the id < (?) condition is the third placeholder in the SQL. Swapping
    // this with the openId binding would compare the wrong values.
    _argIndex = 3;
    _statement.bindLong(_argIndex, maxId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_open_id");
      final int _cursorIndexOfRecCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_country");
      final int _cursorIndexOfRecRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_region");
      final int _cursorIndexOfRecTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_time");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfMsgIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_icon");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_title");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfMsgJump = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_jump");
      final int _cursorIndexOfMsgPic = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_pic");
      final int _cursorIndexOfMsgIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_isread");
      final int _cursorIndexOfSubMessageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_message_source");
      // Empty list when no row matches; the list never holds nulls, since each row builds a fresh
      // MessageInfo.
      final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageInfo _item;
        _item = new MessageInfo();
        _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
        if (_cursor.isNull(_cursorIndexOfRecOpenId)) {
          _item.recOpenId = null;
        } else {
          _item.recOpenId = _cursor.getString(_cursorIndexOfRecOpenId);
        }
        if (_cursor.isNull(_cursorIndexOfRecCountry)) {
          _item.recCountry = null;
        } else {
          _item.recCountry = _cursor.getString(_cursorIndexOfRecCountry);
        }
        if (_cursor.isNull(_cursorIndexOfRecRegion)) {
          _item.recRegion = null;
        } else {
          _item.recRegion = _cursor.getString(_cursorIndexOfRecRegion);
        }
        _item.recTime = _cursor.getLong(_cursorIndexOfRecTime);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _item.msgId = null;
        } else {
          _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        if (_cursor.isNull(_cursorIndexOfMsgIcon)) {
          _item.msgIcon = null;
        } else {
          _item.msgIcon = _cursor.getString(_cursorIndexOfMsgIcon);
        }
        if (_cursor.isNull(_cursorIndexOfMsgTitle)) {
          _item.msgTitle = null;
        } else {
          _item.msgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        }
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _item.msgContent = null;
        } else {
          _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        if (_cursor.isNull(_cursorIndexOfMsgJump)) {
          _item.msgJump = null;
        } else {
          _item.msgJump = _cursor.getString(_cursorIndexOfMsgJump);
        }
        if (_cursor.isNull(_cursorIndexOfMsgPic)) {
          _item.msgPic = null;
        } else {
          _item.msgPic = _cursor.getString(_cursorIndexOfMsgPic);
        }
        _item.msgIsRead = _cursor.getInt(_cursorIndexOfMsgIsRead);
        _item.subMessageSource = _cursor.getInt(_cursorIndexOfSubMessageSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageInfo> findByPushId(final String pushId) {
    final String _sql = "SELECT * FROM message_table WHERE msg_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pushId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_open_id");
      final int _cursorIndexOfRecCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_country");
      final int _cursorIndexOfRecRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_region");
      final int _cursorIndexOfRecTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_time");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfMsgIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_icon");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_title");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfMsgJump = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_jump");
      final int _cursorIndexOfMsgPic = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_pic");
      final int _cursorIndexOfMsgIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_isread");
      final int _cursorIndexOfSubMessageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_message_source");
      // The list capacity comes from the cursor count, so a match on many duplicate msg_ids is
      // still read in one pass.
      final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageInfo _item;
        _item = new MessageInfo();
        _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
        if (_cursor.isNull(_cursorIndexOfRecOpenId)) {
          _item.recOpenId = null;
        } else {
          _item.recOpenId = _cursor.getString(_cursorIndexOfRecOpenId);
        }
        if (_cursor.isNull(_cursorIndexOfRecCountry)) {
          _item.recCountry = null;
        } else {
          _item.recCountry = _cursor.getString(_cursorIndexOfRecCountry);
        }
        if (_cursor.isNull(_cursorIndexOfRecRegion)) {
          _item.recRegion = null;
        } else {
          _item.recRegion = _cursor.getString(_cursorIndexOfRecRegion);
        }
        _item.recTime = _cursor.getLong(_cursorIndexOfRecTime);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _item.msgId = null;
        } else {
          _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        if (_cursor.isNull(_cursorIndexOfMsgIcon)) {
          _item.msgIcon = null;
        } else {
          _item.msgIcon = _cursor.getString(_cursorIndexOfMsgIcon);
        }
        if (_cursor.isNull(_cursorIndexOfMsgTitle)) {
          _item.msgTitle = null;
        } else {
          _item.msgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        }
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _item.msgContent = null;
        } else {
          _item.msgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        if (_cursor.isNull(_cursorIndexOfMsgJump)) {
          _item.msgJump = null;
        } else {
          _item.msgJump = _cursor.getString(_cursorIndexOfMsgJump);
        }
        if (_cursor.isNull(_cursorIndexOfMsgPic)) {
          _item.msgPic = null;
        } else {
          _item.msgPic = _cursor.getString(_cursorIndexOfMsgPic);
        }
        _item.msgIsRead = _cursor.getInt(_cursorIndexOfMsgIsRead);
        _item.subMessageSource = _cursor.getInt(_cursorIndexOfSubMessageSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here is read and written directly as a text or
   * integer value, with no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
