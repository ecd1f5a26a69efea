package com.dortano.feature.browse.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Room's implementation of [BrowseHistoryDao], bound to the database that creates it.
 */
class BrowseHistoryDaoImpl(
    private val __db: RoomDatabase,
) : BrowseHistoryDao {
    private val __preparedStmtOfDeleteExpiredSeenMarks: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String {
            val _query: String = "DELETE FROM vv_seen_bookmark WHERE expiry_time <= ?"
            return _query
        }
    }

    public override fun deleteExpiredSeenMarks(now: Long): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteExpiredSeenMarks.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        try {
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteExpiredSeenMarks.release(_stmt)
        }
    }

    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
