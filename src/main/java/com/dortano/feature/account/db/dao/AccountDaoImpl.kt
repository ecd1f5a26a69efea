package com.dortano.feature.account.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [AccountDao], bound to the database that creates it.
 */
class AccountDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : AccountDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
