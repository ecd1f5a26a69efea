package com.sky.core.player.sdk.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/** Room's implementation of [OfflineInfoDao]: the metadata map is stored as JSON through [DatabaseConverters]. */
internal class OfflineInfoDao_Impl(private val __db: RoomDatabase) : OfflineInfoDao {
    private val __databaseConverters: DatabaseConverters by lazy {
        checkNotNull(__db.getTypeConverter(DatabaseConverters::class.java))
    }

    private val __insertionAdapterOfOfflineInfo = object : EntityInsertionAdapter<OfflineInfo>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `offline` (`_id`,`bookmark`,`timestamp`,`metadata`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: OfflineInfo) {
            statement.bindString(1, entity.contentId)
            statement.bindLong(2, entity.bookmark.toLong())
            statement.bindLong(3, entity.timestamp)
            statement.bindString(4, __databaseConverters.fromStringMap(entity.metadata))
        }
    }

    private val __deletionAdapterOfOfflineInfo = object : EntityDeletionOrUpdateAdapter<OfflineInfo>(__db) {
        override fun createQuery(): String = "DELETE FROM `offline` WHERE `_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: OfflineInfo) {
            statement.bindString(1, entity.contentId)
        }
    }

    override fun delete(info: OfflineInfo) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfOfflineInfo.handle(info)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun all(): List<OfflineInfo> {
        val _statement = RoomSQLiteQuery.acquire("select * from offline", 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _result = ArrayList<OfflineInfo>(_cursor.count)
            while (_cursor.moveToNext()) _result.add(read(_cursor))
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    private fun read(_cursor: android.database.Cursor): OfflineInfo {
        val _metadata = getColumnIndexOrThrow(_cursor, "metadata")
        return OfflineInfo(
            _cursor.getString(getColumnIndexOrThrow(_cursor, "_id")),
            _cursor.getInt(getColumnIndexOrThrow(_cursor, "bookmark")),
            _cursor.getLong(getColumnIndexOrThrow(_cursor, "timestamp")),
            __databaseConverters.fromString(if (_cursor.isNull(_metadata)) null else _cursor.getString(_metadata)),
        )
    }

    override fun insert(info: OfflineInfo) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfOfflineInfo.insert(info)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun get(contentId: String): OfflineInfo? {
        val _statement = RoomSQLiteQuery.acquire("select * from offline where _id = ?", 1)
        _statement.bindString(1, contentId)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            return if (_cursor.moveToFirst()) read(_cursor) else null
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = listOf(DatabaseConverters::class.java)
    }
}
