/*
 * Stores offline DRM licenses in a Room SQLite database and converts between stored rows and
 * OfflineLicenseInfo through toLicenseEntity and toLicenseInfo. query and all run raw SQL against
 * the licenses table and read the cursors by hand, and release hands an entity to the DAO's
 * adapter inside a transaction. startPlayback reads a license through query and, on its first call
 * for that content, writes it back with the playback start time. The database is built once per
 * instance, and every call runs synchronously on the calling thread, the main thread included.
 */
package offline.license

import android.content.Context
import android.util.Base64
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.license.toLicenseEntity
import app.license.toLicenseInfo
import com.comcast.helio.offline.OfflineLicenseDatabase
import com.comcast.helio.offline.OfflineLicenseManager

/**
 * The Room implementation of [OfflineLicenseManager].
 *
 * @param context a context whose Android Application context is used
 */
internal class RoomOfflineLicenseManager(
    context : Context,
) : OfflineLicenseManager {

    /**
     * Opening on the application context keeps the database from holding a shorter-lived context.
     * The six OfflineLicenseDatabase migrations are applied before build() builds it.
     */
    private val database: OfflineLicenseDatabase = Room.databaseBuilder(
        context.applicationContext,
        OfflineLicenseDatabase::class.java,
        "drm_offline_licenses.db"
    ).run {
        addMigrations(*OfflineLicenseDatabase.MIGRATIONS)
        // Without this, Room throws when a query runs on the main thread, and every method here
        // queries synchronously.
        allowMainThreadQueries()
        build()
    }

    override fun query(contentUri: String): OfflineLicenseInfo? {
        val entity = toLicenseEntity(contentUri = contentUri)
        val dao = database.licenseDao()
        // The statement is taken from Room's shared pool with one bind slot, so it must be
        // released once the cursor is done, as the finally block does.
        val query = RoomSQLiteQuery.acquire("select * from licenses where _id = ?", 1)
        val id: String? = entity.contentId
        // The id comes from the entity built from contentUri, not from contentUri itself. A null
        // id is bound as SQL NULL, which an equality test never matches, so such a lookup finds no
        // row.
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val roomDatabase = dao.roomDatabase
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = roomDatabase.query(query, null)
        val dbLicense = try {
            // Column indexes are looked up by name, so this throws if the table lacks any of the
            // ten columns, even when no row matches.
            val idIndex = getColumnIndexOrThrow(cursor, "_id")
            val licenseIndex = getColumnIndexOrThrow(cursor, "license")
            val validFromIndex = getColumnIndexOrThrow(cursor, "validFrom")
            val expiresOnIndex = getColumnIndexOrThrow(cursor, "expiresOn")
            val playbackInitializedOnIndex = getColumnIndexOrThrow(cursor, "playbackInitializedOn")
            val playbackLicenseDurationIndex = getColumnIndexOrThrow(cursor, "playbackLicenseDuration")
            val versionIndex = getColumnIndexOrThrow(cursor, "version")
            val licenseUrlIndex = getColumnIndexOrThrow(cursor, "licenseUrl")
            val forceSoftwareIndex = getColumnIndexOrThrow(cursor, "forceSoftwareBackedDrmKeyDecoding")
            val keySystemIndex = getColumnIndexOrThrow(cursor, "keySystem")
            // Only the first matching row is read, and with no match the result is null.
            if (cursor.moveToFirst()) {
                OfflineLicenseEntity(
                    cursor.getString(idIndex),
                    cursor.getString(licenseIndex),
                    cursor.getLong(validFromIndex),
                    cursor.getLong(expiresOnIndex),
                    cursor.getLong(playbackInitializedOnIndex),
                    cursor.getLong(playbackLicenseDurationIndex),
                    cursor.getInt(versionIndex),
                    cursor.getString(licenseUrlIndex),
                    cursor.getInt(forceSoftwareIndex),
                    cursor.getString(keySystemIndex)
                )
            } else {
                null
            }
        } finally {
            // Runs even if reading a column throws, closing the cursor before the statement goes
            // back to the pool.
            cursor.close()
            query.release()
        }
        return dbLicense?.let { license ->
            toLicenseInfo(license)
        }
    }

    override fun all(): ArrayList<OfflineLicenseInfo> {
        val dao = database.licenseDao()
        val query = RoomSQLiteQuery.acquire(
            "select `licenses`.`_id` AS `_id`, `licenses`.`license` AS `license`, `licenses`.`validFrom` AS `validFrom`, `licenses`.`expiresOn` AS `expiresOn`, `licenses`.`playbackInitializedOn` AS `playbackInitializedOn`, `licenses`.`playbackLicenseDuration` AS `playbackLicenseDuration`, `licenses`.`version` AS `version`, `licenses`.`licenseUrl` AS `licenseUrl`, `licenses`.`forceSoftwareBackedDrmKeyDecoding` AS `forceSoftwareBackedDrmKeyDecoding`, `licenses`.`keySystem` AS `keySystem` from licenses",
            0,
        )
        val roomDatabase = dao.roomDatabase
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = roomDatabase.query(query, null)
        val licenses = try {
            // The list is sized from the row count, and an empty table gives an empty result.
            val entities = ArrayList<OfflineLicenseEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns are read by position 0 to 9, which follows the order of the aliases in
                // the select list, so reordering that list means reordering these getters.
                entities.add(
                    OfflineLicenseEntity(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getLong(2),
                        cursor.getLong(3),
                        cursor.getLong(4),
                        cursor.getLong(5),
                        cursor.getInt(6),
                        cursor.getString(7),
                        cursor.getInt(8),
                        cursor.getString(9)
                    )
                )
            }
            entities
        } finally {
            cursor.close()
            query.release()
        }
        return licenses.mapTo(ArrayList(licenses.size)) { license ->
            toLicenseInfo(license)
        }
    }

    override fun release(contentUri: String) {
        toLicenseEntity(contentUri = contentUri).let { licenseEntity ->
            val dao = database.licenseDao()
            val roomDatabase = dao.roomDatabase
            roomDatabase.assertNotSuspendingTransaction()
            // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // change back.
            roomDatabase.beginTransaction()
            try {
                dao.licenseAdapter.handle(licenseEntity)
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        }
    }

    override fun startPlayback(contentUri: String): OfflineLicenseInfo? {
        return query(contentUri = contentUri).let { license ->
            if (license != null) {
                // A license whose playback has already started is returned untouched, so the start
                // time is set only on the first call.
                when (license.playbackInitializedOnMillis != -1L) {
                    true -> license
                    false -> {
                        val updatedLicense = license.copy(
                            playbackInitializedOnMillis = System.currentTimeMillis()
                        )
                        val dao = database.licenseDao()
                        // The stored expiry counts only the license duration: created at 1,000,000
                        // with 3,600 seconds gives 4,600,000, while the playback limit is kept
                        // separately as the start time and duration.
                        val createdOnMillis = updatedLicense.createdOnMillis
                        // stored expiry is only known once the creation time is set
                        val expiresOnMillis =
                            if (createdOnMillis != -1L) updatedLicense.remainingLicenseSeconds * 1000L + createdOnMillis else -1L
                        // The id and license bytes are Base64 encoded without line breaks, and the
                        // creation time goes in the third slot, the one query fills from the
                        // validFrom column.
                        dao.insertLicense(
                            OfflineLicenseEntity(
                                Base64.encodeToString(updatedLicense.contentId.toByteArray(), Base64.NO_WRAP),
                                Base64.encodeToString(updatedLicense.licenseData, Base64.NO_WRAP),
                                createdOnMillis,
                                expiresOnMillis,
                                updatedLicense.playbackInitializedOnMillis,
                                updatedLicense.playbackLicenseSeconds,
                                5,
                                updatedLicense.licenseUrl,
                                updatedLicense.forceSoftwareBackedDrmKeyDecoding,
                                updatedLicense.keySystem
                            )
                        )
                        // The caller gets the copy that carries the new start time.
                        updatedLicense
                    }
                }
            } else {
                null
            }
        }
    }

}
