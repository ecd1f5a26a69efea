package app.license

import android.util.Base64
import offline.license.OfflineLicenseEntity
import offline.license.OfflineLicenseInfo

/**
 * The row that stands for the licence of [contentUri]: its id is the URI in Base64 (without line
 * breaks), as the licence manager stores it; the other columns are unset (-1, empty).
 */
fun toLicenseEntity(contentUri: String): OfflineLicenseEntity = OfflineLicenseEntity(
    contentId = Base64.encodeToString(contentUri.toByteArray(), Base64.NO_WRAP),
    data = "",
    validFromMillis = -1L,
    expiresOnMillis = -1L,
    playbackInitializedOnMillis = -1L,
    playbackLicenseDurationInSec = -1L,
    version = 5,
    licenseUrl = "",
    forceSoftwareBackedDrmKeyDecoding = 0,
    keySystem = "",
)

/**
 * The licence a licenses row holds: its content URI and licence bytes decoded from Base64; it was
 * made at the row's validFrom, and what remains of it runs to the row's expiresOn (-1 when either
 * is unset).
 */
fun toLicenseInfo(license: OfflineLicenseEntity): OfflineLicenseInfo = OfflineLicenseInfo(
    contentId = String(Base64.decode(license.contentId, Base64.NO_WRAP)),
    licenseData = Base64.decode(license.data, Base64.NO_WRAP),
    createdOnMillis = license.validFromMillis,
    playbackInitializedOnMillis = license.playbackInitializedOnMillis,
    remainingLicenseSeconds = if (license.validFromMillis == -1L || license.expiresOnMillis == -1L) -1L else (license.expiresOnMillis - license.validFromMillis) / 1000L,
    playbackLicenseSeconds = license.playbackLicenseDurationInSec,
    licenseUrl = license.licenseUrl,
    forceSoftwareBackedDrmKeyDecoding = license.forceSoftwareBackedDrmKeyDecoding,
    keySystem = license.keySystem,
)
