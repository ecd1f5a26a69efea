package localstore

import androidx.room.RoomDatabase

/**
 * Room's implementation of [LocalStoreDao], bound to the database that creates it.
 */
class LocalStoreDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : LocalStoreDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
