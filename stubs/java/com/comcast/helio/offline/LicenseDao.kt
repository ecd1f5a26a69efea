package com.comcast.helio.offline

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import offline.license.OfflineLicenseEntity

/**
 * Stand-in for the player library's licence DAO (the library is not served): writes and deletes
 * rows of the licenses table of [roomDatabase]; reads are the licence manager's own queries.
 */
class LicenseDao(val roomDatabase: RoomDatabase) {

    /** Deletes a row by its id. */
    val licenseAdapter = object : EntityDeletionOrUpdateAdapter<OfflineLicenseEntity>(roomDatabase) {
        override fun createQuery(): String = "DELETE FROM `licenses` WHERE `_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: OfflineLicenseEntity) {
            statement.bindString(1, entity.contentId)
        }
    }

    private val insertionAdapter = object : EntityInsertionAdapter<OfflineLicenseEntity>(roomDatabase) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `licenses` (`_id`,`license`,`validFrom`,`expiresOn`,`playbackInitializedOn`,`playbackLicenseDuration`,`version`,`licenseUrl`,`forceSoftwareBackedDrmKeyDecoding`,`keySystem`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: OfflineLicenseEntity) {
            statement.bindString(1, entity.contentId)
            statement.bindString(2, entity.data)
            statement.bindLong(3, entity.validFromMillis)
            statement.bindLong(4, entity.expiresOnMillis)
            statement.bindLong(5, entity.playbackInitializedOnMillis)
            statement.bindLong(6, entity.playbackLicenseDurationInSec)
            statement.bindLong(7, entity.version.toLong())
            statement.bindString(8, entity.licenseUrl)
            statement.bindLong(9, entity.forceSoftwareBackedDrmKeyDecoding.toLong())
            statement.bindString(10, entity.keySystem)
        }
    }

    /** Stores [license], replacing the row of the same id. */
    fun insertLicense(license: OfflineLicenseEntity) {
        roomDatabase.assertNotSuspendingTransaction()
        roomDatabase.beginTransaction()
        try {
            insertionAdapter.insert(license)
            roomDatabase.setTransactionSuccessful()
        } finally {
            roomDatabase.endTransaction()
        }
    }
}
