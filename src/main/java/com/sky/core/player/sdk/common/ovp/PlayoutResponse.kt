package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.data.DrmType

/**
 * What the play server (or, for a raw or downloaded item, the SDK itself) gives a session to play:
 * the stream to open, its DRM, the CDNs it is on, the heartbeat the session must keep, the stored
 * bookmark, and the kind-specific data of each subtype.
 */
sealed class PlayoutResponse(
    var session: OVP.Session,
    val protection: OVP.Protection,
    val asset: OVP.Asset?,
    val heartbeat: OVP.Heartbeat? = null,
    val thirdPartyData: OVP.ThirdParty? = null,
    val bookmark: OVP.Bookmark? = null,
    val contentId: String? = null,
    val serviceKey: String? = null,
    val containsMandatoryPinEvents: Boolean = false,
    val adInstructions: OVP.AdInstructions? = null,
    val nielsenTrackingType: OVP.NielsenTrackingType? = null,
) {
    abstract val assetType: PlaybackType

    override fun toString(): String =
        "${javaClass.simpleName}(assetType=$assetType, session=$session, contentId=$contentId, serviceKey=$serviceKey)"

    companion object {
        /**
         * A response for streams the app names itself. The first URL is the stream; every URL is a
         * CDN endpoint, in order. Throws IllegalArgumentException when there is no URL or the
         * first is not a DASH or MP4 manifest.
         */
        fun fromUrlAndType(
            manifestUrls: List<String>,
            assetType: PlaybackType,
            drmType: DrmType?,
            licenseAcquisitionUrl: String?,
        ): PlayoutResponse {
            val streamUrl = requireNotNull(manifestUrls.firstOrNull()) { "No manifest URL given" }
            val drm = drmType ?: DrmType.None
            val session = OVP.Session.Original(streamUrl)
            val protection = OVP.Protection(drm, licenceToken = null, userId = null, licenceAcquisitionUrl = licenseAcquisitionUrl)
            val asset = OVP.Asset(
                manifestUrls.mapIndexed { index, url -> OVP.Cdn(url = url, name = "CDN$index", priority = index + 1) },
                OVP.Capabilities.fromManifestUrl(streamUrl, drm),
            )
            return when (assetType) {
                PlaybackType.Linear -> LivePlayoutResponse(session, protection, asset)
                PlaybackType.SingleLiveEvent -> SingleLiveEventPlayoutResponse(session, protection, asset)
                PlaybackType.FullEventReplay -> FullEventReplayPlayoutResponse(session, protection, asset)
                PlaybackType.Preview -> PreviewPlayoutResponse(session, protection, asset)
                PlaybackType.VOD, PlaybackType.Clip, PlaybackType.VerticalClip ->
                    VodPlayoutResponse(session, protection, asset, assetType = assetType)
                PlaybackType.Download -> DownloadResponse(session, protection, asset)
            }
        }
    }
}

/** On-demand content: VOD, clips and vertical clips. */
class VodPlayoutResponse(
    session: OVP.Session,
    protection: OVP.Protection,
    asset: OVP.Asset?,
    heartbeat: OVP.Heartbeat? = null,
    thirdPartyData: OVP.ThirdParty? = null,
    bookmark: OVP.Bookmark? = null,
    contentId: String? = null,
    adInstructions: OVP.AdInstructions? = null,
    nielsenTrackingType: OVP.NielsenTrackingType? = null,
    val rating: String? = null,
    override val assetType: PlaybackType = PlaybackType.VOD,
) : PlayoutResponse(session, protection, asset, heartbeat, thirdPartyData, bookmark, contentId,
    adInstructions = adInstructions, nielsenTrackingType = nielsenTrackingType)

/** A linear channel, by its service key. */
class LivePlayoutResponse(
    session: OVP.Session,
    protection: OVP.Protection,
    asset: OVP.Asset?,
    heartbeat: OVP.Heartbeat? = null,
    thirdPartyData: OVP.ThirdParty? = null,
    serviceKey: String? = null,
    adInstructions: OVP.AdInstructions? = null,
    nielsenTrackingType: OVP.NielsenTrackingType? = null,
    val isDvrWindowSupported: Boolean? = null,
) : PlayoutResponse(session, protection, asset, heartbeat, thirdPartyData, serviceKey = serviceKey,
    adInstructions = adInstructions, nielsenTrackingType = nielsenTrackingType) {
    override val assetType: PlaybackType
        get() = PlaybackType.Linear
}

/** A one-off live event. */
class SingleLiveEventPlayoutResponse(
    session: OVP.Session,
    protection: OVP.Protection,
    asset: OVP.Asset?,
    heartbeat: OVP.Heartbeat? = null,
    thirdPartyData: OVP.ThirdParty? = null,
    contentId: String? = null,
    adInstructions: OVP.AdInstructions? = null,
    nielsenTrackingType: OVP.NielsenTrackingType? = null,
    val durationMs: Long? = null,
    val rating: String? = null,
    val isDvrWindowSupported: Boolean? = null,
) : PlayoutResponse(session, protection, asset, heartbeat, thirdPartyData, contentId = contentId,
    adInstructions = adInstructions, nielsenTrackingType = nielsenTrackingType) {
    override val assetType: PlaybackType
        get() = PlaybackType.SingleLiveEvent
}

/** A live event played again from its start after it ended. */
class FullEventReplayPlayoutResponse(
    session: OVP.Session,
    protection: OVP.Protection,
    asset: OVP.Asset?,
    heartbeat: OVP.Heartbeat? = null,
    contentId: String? = null,
    val rating: String? = null,
) : PlayoutResponse(session, protection, asset, heartbeat, contentId = contentId) {
    override val assetType: PlaybackType
        get() = PlaybackType.FullEventReplay
}

/** A free preview of a title. */
class PreviewPlayoutResponse(
    session: OVP.Session,
    protection: OVP.Protection,
    asset: OVP.Asset?,
    contentId: String? = null,
    val rating: String? = null,
) : PlayoutResponse(session, protection, asset, contentId = contentId) {
    override val assetType: PlaybackType
        get() = PlaybackType.Preview
}

/** A download played from the device, with the record and metadata it was stored with. */
class DownloadResponse(
    session: OVP.Session,
    protection: OVP.Protection,
    asset: OVP.Asset?,
    contentId: String? = null,
    val recordId: String? = null,
    val offlineMetadata: Map<String, String>? = null,
    bookmark: OVP.Bookmark? = null,
) : PlayoutResponse(session, protection, asset, bookmark = bookmark, contentId = contentId) {
    override val assetType: PlaybackType
        get() = PlaybackType.Download
}
