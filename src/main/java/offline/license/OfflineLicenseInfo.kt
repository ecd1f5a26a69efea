/*
 * Holds one stored offline DRM license and derives its validity window from timing fields in which
 * -1 marks a value that is not set. expiresOnMillis and validFromMillis combine the creation time,
 * the playback start and the two durations. Equality and hashing use only contentId and
 * licenseData, so entries with the same id and bytes but different timings compare equal. The
 * internal properties carry @get:JvmName so Java callers see plain getter names instead of the
 * mangled names Kotlin gives internal members. The object is written to a Parcel field by field
 * and read back through the CREATOR field.
 */
package offline.license

import android.os.Parcel
import android.os.Parcelable
import app.license.LicenseCreator

/**
 * Entry point defining a single offline drm license.
 *
 * @property contentId the `contentId` for this entry point
 * @property licenseData this license's data
 */
public data class OfflineLicenseInfo(
        val contentId: String,
        val licenseData: ByteArray,
        @get:JvmName("getCreatedOnMillis") internal val createdOnMillis : Long,
        @get:JvmName("getPlaybackInitializedOnMillis") internal val playbackInitializedOnMillis : Long,
        @get:JvmName("getRemainingLicenseSeconds") internal val remainingLicenseSeconds : Long,
        @get:JvmName("getPlaybackLicenseSeconds") internal val playbackLicenseSeconds : Long,
        @get:JvmName("getLicenseUrl") internal val licenseUrl : String,
        val forceSoftwareBackedDrmKeyDecoding: Int,
        val keySystem: String,
    ) : Parcelable {

    /**
     * Expiry time in millis, derived from the remaining license and the playback license durations.
     */
    fun expiresOnMillis(): Long {
        // Before playback starts, only the license duration counts: created at 1,000 with 100
        // seconds remaining gives 101,000, and with no duration the result is -1.
        if (playbackInitializedOnMillis == -1L) {
            if (remainingLicenseSeconds == -1L) {
                return -1L
            }
            return remainingLicenseSeconds * 1000L + createdOnMillis
        }
        val licenseExpiresOn = if (remainingLicenseSeconds == -1L) -1L else remainingLicenseSeconds * 1000L + createdOnMillis
        var expiresOn = if (playbackLicenseSeconds == -1L) {
            -1L
        } else {
            playbackLicenseSeconds * 1000L + playbackInitializedOnMillis
        }
        // Keeps the earlier of the two deadlines: license 101,000 against a playback start of
        // 50,000 plus 20 seconds gives 70,000, while 60 seconds (110,000) gives 101,000.
        if (remainingLicenseSeconds != -1L && licenseExpiresOn <= expiresOn) {
            expiresOn = licenseExpiresOn
        }
        // With no playback duration expiresOn is still -1, so the license deadline, which may
        // itself be -1, is returned.
        return if (expiresOn == -1L) licenseExpiresOn else expiresOn
    }

    /**
     * Start time in millis: the playback start when a playback duration applies, else the creation time.
     */
    fun validFromMillis(): Long {
        // The playback start replaces the creation time only when both the start and a playback
        // duration are set.
        if (playbackInitializedOnMillis == -1L) {
            return createdOnMillis
        }
        if (playbackLicenseSeconds == -1L) {
            return createdOnMillis
        }
        return playbackInitializedOnMillis
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as OfflineLicenseInfo

        if (contentId != other.contentId) return false
        if (!licenseData.contentEquals(other.licenseData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + licenseData.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "OfflineLicense(contentId='$contentId', data=<${licenseData.size}>, " +
                "createdOnMillis=$createdOnMillis, " +
                "playbackInitializedOnMillis=$playbackInitializedOnMillis, " +
                "remainingLicenseInSeconds=$remainingLicenseSeconds, " +
                "playbackLicenseInSeconds=$playbackLicenseSeconds, " +
                "licenseUrl=${if (licenseUrl.isEmpty()) "not set" else "set"}" +
                "forceSoftwareBackedDrmKeyDecoding=$forceSoftwareBackedDrmKeyDecoding)" +
                "keySystem=$keySystem)"
    }

    /**
     * A Parcel has no field names, so whatever reads this back must consume the nine values in
     * exactly this order and with these types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(contentId)
        writeByteArray(licenseData)
        writeLong(createdOnMillis)
        writeLong(playbackInitializedOnMillis)
        writeLong(remainingLicenseSeconds)
        writeLong(playbackLicenseSeconds)
        writeString(licenseUrl)
        writeInt(forceSoftwareBackedDrmKeyDecoding)
        writeString(keySystem)
    }
    override fun describeContents(): Int = 0


    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineLicenseInfo> = LicenseCreator()
    }
}
