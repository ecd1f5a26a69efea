package com.sky.core.player.sdk.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/** Room's implementation of [OfflineStateDao]: both states are stored by name through [DatabaseConverters]. */
internal class OfflineStateDao_Impl(private val __db: RoomDatabase) : OfflineStateDao {
    private val __databaseConverters: DatabaseConverters by lazy {
        checkNotNull(__db.getTypeConverter(DatabaseConverters::class.java))
    }

    private val __insertionAdapterOfOfflineState = object : EntityInsertionAdapter<OfflineState>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `states` (`contentId`,`transactionId`,`assetId`,`url`,`state`,`ovp_state`,`_id`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: OfflineState) {
            statement.bindString(1, entity.contentId)
            statement.bindString(2, entity.downloadId)
            statement.bindString(3, entity.assetId)
            statement.bindString(4, entity.url)
            statement.bindString(5, checkNotNull(__databaseConverters.fromDownloadState(entity.state)))
            statement.bindString(6, checkNotNull(__databaseConverters.fromOvpDownloadState(entity.ovpState)))
            statement.bindString(7, entity.id)
        }
    }

    private val __deletionAdapterOfOfflineState = object : EntityDeletionOrUpdateAdapter<OfflineState>(__db) {
        override fun createQuery(): String = "DELETE FROM `states` WHERE `_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: OfflineState) {
            statement.bindString(1, entity.id)
        }
    }

    override fun createOrUpdate(state: OfflineState) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfOfflineState.insert(state)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun delete(state: OfflineState) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfOfflineState.handle(state)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun all(): List<OfflineState> {
        val _statement = RoomSQLiteQuery.acquire("select * from states", 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _contentId = getColumnIndexOrThrow(_cursor, "contentId")
            val _transactionId = getColumnIndexOrThrow(_cursor, "transactionId")
            val _assetId = getColumnIndexOrThrow(_cursor, "assetId")
            val _url = getColumnIndexOrThrow(_cursor, "url")
            val _state = getColumnIndexOrThrow(_cursor, "state")
            val _ovpState = getColumnIndexOrThrow(_cursor, "ovp_state")
            val _id = getColumnIndexOrThrow(_cursor, "_id")
            val _result = ArrayList<OfflineState>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(
                    OfflineState(
                        _cursor.getString(_contentId),
                        _cursor.getString(_transactionId),
                        _cursor.getString(_assetId),
                        _cursor.getString(_url),
                        checkNotNull(__databaseConverters.toDownloadState(_cursor.getString(_state))),
                        checkNotNull(__databaseConverters.toOvpDownloadState(_cursor.getString(_ovpState))),
                        _cursor.getString(_id),
                    ),
                )
            }
            return _result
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
