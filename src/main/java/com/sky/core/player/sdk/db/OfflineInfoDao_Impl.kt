package com.sky.core.player.sdk.db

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
            val _id = getColumnIndexOrThrow(_cursor, "_id")
            val _bookmark = getColumnIndexOrThrow(_cursor, "bookmark")
            val _timestamp = getColumnIndexOrThrow(_cursor, "timestamp")
            val _metadata = getColumnIndexOrThrow(_cursor, "metadata")
            return if (_cursor.moveToFirst()) {
                OfflineInfo(
                    _cursor.getString(_id),
                    _cursor.getInt(_bookmark),
                    _cursor.getLong(_timestamp),
                    __databaseConverters.fromString(if (_cursor.isNull(_metadata)) null else _cursor.getString(_metadata)),
                )
            } else {
                null
            }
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
