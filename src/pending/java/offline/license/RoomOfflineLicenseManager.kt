package offline.license

import android.content.Context
import android.util.Base64
import androidx.room.d_2
import androidx.room.w_2
import app.core.WorkStore
import app.drm.DrmConfig
import app.drm.MediaDrmProvider
import app.drm.provisioning.ProvisioningDrmSession
import app.drm.provisioning.ProvisioningMediaDrmCallback
import app.license.toLicenseEntity
import app.license.toLicenseInfo
import app.locator.ServiceLocator
import app.player.settings.ComponentFactoryProvider
import app.player.settings.PlayerComponentFactory
import com.comcast.helio.offline.OfflineLicenseDatabase
import com.comcast.helio.offline.OfflineLicenseManager
import e2.a_2

/**
 * The Room implementation of [OfflineLicenseManager].
 *
 * @param context a context whose Android Application context is used
 * @param playerComponentFactory the [ComponentFactoryProvider]
 * @param locator not used
 */
internal class RoomOfflineLicenseManager(
    context : Context,
    playerComponentFactory: ComponentFactoryProvider,
    locator: ServiceLocator?
) : OfflineLicenseManager {

    /**
     * Opening on the application context keeps the database from holding a shorter-lived context.
     * The six OfflineLicenseDatabase entries and three flags are applied before b() builds it.
     */
    private val database: OfflineLicenseDatabase = d_2.a(
        context.applicationContext,
        OfflineLicenseDatabase::class.java,
        "drm_offline_licenses.db"
    ).run {
        a(
            OfflineLicenseDatabase.a,
            OfflineLicenseDatabase.b,
            OfflineLicenseDatabase.c,
            OfflineLicenseDatabase.d,
            OfflineLicenseDatabase.e,
            OfflineLicenseDatabase.f
        )
        j = true
        l = true
        m = true
        b()
    }

    private val appContextHolder = WorkStore(context.applicationContext)
    private val provisioningFactory: (PlayerComponentFactory, DrmConfig, ProvisioningMediaDrmCallback, MediaDrmProvider) -> ProvisioningDrmSession = ProvisioningSessionFactory()

    /**
     * Reads at most the first row whose _id matches the entity built from contentUri. Returns null
     * when no row matches.
     */
    override fun b(contentUri: String): OfflineLicenseInfo? {
        val entity = toLicenseEntity(contentUri = contentUri)
        val dao = database.c()
        val query = w_2.d(1, "select * from licenses where _id = ?")
        val id = entity.id
        // Index 1 is the single ? placeholder. A null id and a string id are bound by different
        // calls.
        if (id == null) {
            query.P(1)
        } else {
            query.j(1, id)
        }
        val roomDatabase = dao.roomDatabase
        // These are blocking reads, and this check rejects calls made inside a suspending
        // transaction.
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = roomDatabase.query(query, null)
        val dbLicense = try {
            // Columns are located by name here, so their order in the table does not matter.
            val idIndex = a_2.p(cursor, "_id")
            val licenseIndex = a_2.p(cursor, "license")
            val validFromIndex = a_2.p(cursor, "validFrom")
            val expiresOnIndex = a_2.p(cursor, "expiresOn")
            val playbackInitializedOnIndex = a_2.p(cursor, "playbackInitializedOn")
            val playbackLicenseDurationIndex = a_2.p(cursor, "playbackLicenseDuration")
            val versionIndex = a_2.p(cursor, "version")
            val licenseUrlIndex = a_2.p(cursor, "licenseUrl")
            val forceSoftwareIndex = a_2.p(cursor, "forceSoftwareBackedDrmKeyDecoding")
            val keySystemIndex = a_2.p(cursor, "keySystem")
            if (cursor.moveToFirst()) {
                LicenseEntity(
                    if (cursor.isNull(idIndex)) null else cursor.getString(idIndex),
                    if (cursor.isNull(licenseIndex)) null else cursor.getString(licenseIndex),
                    cursor.getLong(validFromIndex),
                    cursor.getLong(expiresOnIndex),
                    cursor.getLong(playbackInitializedOnIndex),
                    cursor.getLong(playbackLicenseDurationIndex),
                    cursor.getInt(versionIndex),
                    if (cursor.isNull(licenseUrlIndex)) null else cursor.getString(licenseUrlIndex),
                    cursor.getInt(forceSoftwareIndex),
                    if (cursor.isNull(keySystemIndex)) null else cursor.getString(keySystemIndex)
                )
            } else {
                null
            }
        } finally {
            // The cursor is closed and g() is called on the query even when reading the row
            // throws.
            cursor.close()
            query.g()
        }
        // Conversion runs after the cursor is closed and also receives the database.
        return dbLicense?.let { license ->
            toLicenseInfo(database, appContextHolder, license)
        }
    }

    override fun all(): ArrayList<OfflineLicenseInfo> {
        val dao = database.c()
        // The column order in this select fixes the indices 0 to 9 read below.
        val query = w_2.d(
            0,
            "select `licenses`.`_id` AS `_id`, `licenses`.`license` AS `license`, `licenses`.`validFrom` AS `validFrom`, `licenses`.`expiresOn` AS `expiresOn`, `licenses`.`playbackInitializedOn` AS `playbackInitializedOn`, `licenses`.`playbackLicenseDuration` AS `playbackLicenseDuration`, `licenses`.`version` AS `version`, `licenses`.`licenseUrl` AS `licenseUrl`, `licenses`.`forceSoftwareBackedDrmKeyDecoding` AS `forceSoftwareBackedDrmKeyDecoding`, `licenses`.`keySystem` AS `keySystem` from licenses"
        )
        val roomDatabase = dao.roomDatabase
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = roomDatabase.query(query, null)
        val licenses = try {
            // Sized from the row count so the list does not grow while filling.
            val entities = ArrayList<LicenseEntity>(cursor.count)
            while (cursor.moveToNext()) {
                entities.add(
                    LicenseEntity(
                        if (cursor.isNull(0)) null else cursor.getString(0),
                        if (cursor.isNull(1)) null else cursor.getString(1),
                        cursor.getLong(2),
                        cursor.getLong(3),
                        cursor.getLong(4),
                        cursor.getLong(5),
                        cursor.getInt(6),
                        if (cursor.isNull(7)) null else cursor.getString(7),
                        cursor.getInt(8),
                        if (cursor.isNull(9)) null else cursor.getString(9)
                    )
                )
            }
            entities
        } finally {
            cursor.close()
            query.g()
        }
        return licenses.mapTo(ArrayList(licenses.size)) { license ->
            toLicenseInfo(database, appContextHolder, license)
        }
    }

    /**
     * If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the write
     * back, so the table is left unchanged.
     */
    override fun a(contentUri: String) {
        toLicenseEntity(contentUri = contentUri).let { licenseEntity ->
            val dao = database.c()
            val roomDatabase = dao.roomDatabase
            roomDatabase.assertNotSuspendingTransaction()
            roomDatabase.beginTransaction()
            try {
                dao.licenseAdapter.handle(licenseEntity)
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        }
    }

    /**
     * -1 marks playback as not yet started. The first call stamps the current time and stores it,
     * so the playback window counts from that call. Later calls return the stored license
     * unchanged.
     */
    override fun c(contentUri: String): OfflineLicenseInfo? {
        return b(contentUri = contentUri).let { license ->
            if (license != null) {
                when (license.playbackInitializedOnMillis != -1L) {
                    true -> license
                    false -> {
                        val updatedLicense = license.copy(
                            playbackInitializedOnMillis = System.currentTimeMillis()
                        )
                        val dao = database.c()
                        val createdOnMillis = updatedLicense.createdOnMillis
                        // stored expiry is only known once the creation time is set
                        val expiresOnMillis =
                            if (createdOnMillis != -1L) updatedLicense.remainingLicenseSeconds * 1000L + createdOnMillis else -1L
                        // Content id and license bytes are stored as Base64 without line breaks.
                        // Example expiry: 3600 s remaining and created at 1_000_000 ms store
                        // 4_600_000 ms. The version column is written as 5.
                        dao.insertLicense(
                            LicenseEntity(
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
                        // The caller receives the copy carrying the new playback start time.
                        updatedLicense
                    }
                }
            } else {
                null
            }
        }
    }

}
