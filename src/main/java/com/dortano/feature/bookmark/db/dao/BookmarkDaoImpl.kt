package com.dortano.feature.bookmark.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.dortano.feature.bookmark.db.entity.BookmarkEntity

/**
 * Room's implementation of [BookmarkDao], bound to the database that creates it.
 */
class BookmarkDaoImpl(
    private val __db: RoomDatabase,
) : BookmarkDao {
    private val __insertionAdapterOfBookmarkEntity: EntityInsertionAdapter<BookmarkEntity> = object : EntityInsertionAdapter<BookmarkEntity>(__db) {
        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `bookmark` (`id`,`stream_position`,`timestamp`) VALUES (?,?,?)"

        public override fun bind(statement: SupportSQLiteStatement, entity: BookmarkEntity) {
            statement.bindString(1, entity.id)
            statement.bindLong(2, entity.streamPositionSeconds.toLong())
            statement.bindLong(3, entity.timestamp)
        }
    }

    private val __preparedStmtOfDelete: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String = "DELETE FROM bookmark WHERE id = ? AND timestamp <= ?"
    }

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String = "DELETE FROM bookmark"
    }

    public override fun insert(bookmark: BookmarkEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfBookmarkEntity.insert(bookmark)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun getAll(): List<BookmarkEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM bookmark", 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStreamPosition: Int = getColumnIndexOrThrow(_cursor, "stream_position")
            val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
            val _result: MutableList<BookmarkEntity> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(
                    BookmarkEntity(
                        _cursor.getString(_cursorIndexOfId),
                        _cursor.getInt(_cursorIndexOfStreamPosition),
                        _cursor.getLong(_cursorIndexOfTimestamp),
                    ),
                )
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    public override fun delete(id: String, timestamp: Long): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
        _stmt.bindString(1, id)
        _stmt.bindLong(2, timestamp)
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
            __preparedStmtOfDelete.release(_stmt)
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
