package com.comcast.helio.offline

import androidx.room.Database
import androidx.room.RoomDatabase
import offline.license.LicenseMigration
import offline.license.OfflineLicenseEntity

/**
 * Stand-in for the player library's offline licence database (the library is not served): the
 * licenses table ([OfflineLicenseEntity]), at the version its six migrations ([LicenseMigration],
 * steps 0 to 5) lead to.
 */
@Database(entities = [OfflineLicenseEntity::class], version = OfflineLicenseDatabase.VERSION, exportSchema = false)
abstract class OfflineLicenseDatabase : RoomDatabase() {

    abstract fun licenseDao(): LicenseDao

    companion object {
        const val VERSION = 7

        /** Each step takes the database from version step + 1 to step + 2. */
        val MIGRATIONS = Array(6) { step -> LicenseMigration(step + 1, step + 2, step) }
    }
}
