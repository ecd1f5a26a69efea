/*
 * Describes one row of the Room licenses table, keyed by a content id stored in the _id column,
 * with the license data, time bounds in milliseconds, playback duration in seconds, version and
 * DRM settings.
 */
package offline.license

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The column names must match those that LicenseMigration adds, since Room checks the table
 * against these fields once migrations have run.
 */
@Entity(tableName = "licenses")
data class OfflineLicenseEntity (
    @PrimaryKey
    @ColumnInfo(name = "_id")
    val contentId: String,
    @ColumnInfo(name = "license")
    val data: String,
    @ColumnInfo(name = "validFrom")
    val validFromMillis: Long,
    @ColumnInfo(name = "expiresOn")
    val expiresOnMillis: Long,
    @ColumnInfo(name = "playbackInitializedOn")
    val playbackInitializedOnMillis: Long,
    @ColumnInfo(name = "playbackLicenseDuration")
    val playbackLicenseDurationInSec: Long,
    @ColumnInfo(name = "version")
    val version: Int,
    @ColumnInfo(name = "licenseUrl")
    val licenseUrl: String,
    @ColumnInfo(name = "forceSoftwareBackedDrmKeyDecoding")
    val forceSoftwareBackedDrmKeyDecoding: Int,
    @ColumnInfo(name = "keySystem")
    val keySystem: String
)
