package records

import androidx.room.RoomDatabase

/**
 * Room's implementation of [RecordsDao], bound to the database that creates it.
 */
class RecordsDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : RecordsDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
