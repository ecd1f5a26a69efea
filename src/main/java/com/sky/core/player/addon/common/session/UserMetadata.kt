/*
 * Holds the brand, device, consent, audience-segment, content and location details of one viewer
 * and video as one immutable value, with nested typed values for playlist, location and
 * connection.
 */
package com.sky.core.player.addon.common.session

/**
 * As a data class, equals, hashCode, toString and copy cover all thirty properties. Only the last
 * ten default to null and may be omitted, while earlier nullable ones must still be passed, even
 * as null.
 */
data class UserMetadata(
    val brand: String,
    val videoDurationInMillis: Long,
    val coppaApplies: Boolean,
    val deviceAdvertisingId: String,
    val deviceAdvertisingIdType: String,
    val deviceAdvertisingTrackingConsent: Boolean,
    val bingeCount: Int?,
    val isMiniPlayer: Boolean,
    val accountSegment: List<String>,
    val contentSegment: List<String>,
    val personaSegment: List<String>,
    val playlist: PlaylistData?,
    val location: Location?,
    val siteSection: String?,
    val genre: String?,
    val caid: String?,
    val fwVcid2: String?,
    val fwCuratorId: String?,
    val brightlineEnabled: Boolean,
    val fwObfuscatedId: String?,
    val appleAppTrackingTransparencyStatus: Int? = null,
    val product: String? = null,
    val syndicator: String? = null,
    val geostation: String? = null,
    val customProperties: Map<AddonName, Map<String, Any>>? = null,
    val dataProtection: Map<DataProtectionScope, Map<DataProtectionScope.DetailKey, Any>>? = null,
    val mvpdHash: String? = null,
    val appBrand: String? = null,
    val callSign: String? = null,
    val initialConnection: InitialConnection? = null,
)
