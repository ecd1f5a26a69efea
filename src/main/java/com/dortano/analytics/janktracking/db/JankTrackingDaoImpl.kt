package com.dortano.analytics.janktracking.db

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Room's implementation of [JankTrackingDao], bound to the database that creates it.
 */
class JankTrackingDaoImpl(
    private val __db: RoomDatabase,
) : JankTrackingDao {
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String = "DELETE FROM jank_frame"
    }

    public override fun getAll(): List<JankFrame> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM jank_frame", 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfScreen: Int = getColumnIndexOrThrow(_cursor, "screen")
            val _cursorIndexOfDroppedFrames: Int = getColumnIndexOrThrow(_cursor, "dropped_frames")
            val _result: MutableList<JankFrame> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(JankFrame(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfScreen), _cursor.getInt(_cursorIndexOfDroppedFrames)))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    public override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
