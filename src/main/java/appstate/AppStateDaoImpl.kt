package appstate

import androidx.room.RoomDatabase

/**
 * Room's implementation of [AppStateDao], bound to the database that creates it.
 */
class AppStateDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : AppStateDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
