package ovp.session

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.ovp.DownloadResponse
import com.sky.core.player.sdk.common.ovp.FullEventReplayPlayoutResponse
import com.sky.core.player.sdk.common.ovp.LivePlayoutResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.common.ovp.PreviewPlayoutResponse
import com.sky.core.player.sdk.common.ovp.SingleLiveEventPlayoutResponse
import com.sky.core.player.sdk.common.ovp.VodPlayoutResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.exception.OvpException
import com.sky.sps.api.common.SpsBaseResponsePayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload
import com.sky.sps.api.play.preview.SpsPreviewResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.errors.SpsError

/**
 * Hands an SPS answer to a Completable: a payload through [map] to onComplete, an SPS error (or a
 * payload that can't be mapped) to onError as an OvpException with the SPS status code.
 */
internal class SpsCompletableCallback<P, T>(
    private val callback: Completable<T, Exception>,
    private val map: (P) -> T,
) : SpsCallback<P> {
    override fun onSuccess(payload: P) {
        val result = try {
            map(payload ?: throw OvpException(UNEXPECTED_RESPONSE, message = "Empty OVP response"))
        } catch (e: Exception) {
            callback.onError(e as? OvpException ?: OvpException(UNEXPECTED_RESPONSE, cause = e))
            return
        }
        callback.onComplete(result)
    }

    override fun onError(errorInfo: SpsError) {
        callback.onError(errorInfo.toOvpException())
    }

    companion object {
        const val UNEXPECTED_RESPONSE = "UNEXPECTED_RESPONSE"
    }
}

internal fun SpsError.toOvpException(): OvpException =
    OvpException(statusCode)

/**
 * The playout for [item] from an SPS play answer: the stream is the endpoint of the highest
 * priority (lowest number, first on a tie), every endpoint is a CDN, the DRM comes from the
 * protection block, and the heartbeat from the events block. An answer without endpoints is
 * refused.
 */
internal fun SpsBasePlayResponsePayload<*, *>.toPlayoutResponse(item: OvpSessionItem): PlayoutResponse {
    val asset = assetOf(this)
    val session = sessionOf(asset)
    val protection = protectionOf(this)
    val heartbeat = events?.heartbeat?.takeIf { it.url.isNotEmpty() }?.let { OVP.Heartbeat(it.url, it.frequency, it.allowedMissed) }
    val adInstructions = adInstructions?.let { OVP.AdInstructions(it.daiPreRollEnabled, it.daiMidRollEnabled) }
    return when (item.assetType) {
        PlaybackType.Linear -> LivePlayoutResponse(
            session, protection, asset, heartbeat, serviceKey = item.contentId, adInstructions = adInstructions,
        )
        PlaybackType.SingleLiveEvent -> SingleLiveEventPlayoutResponse(
            session, protection, asset, heartbeat, contentId = item.contentId, adInstructions = adInstructions,
        )
        PlaybackType.FullEventReplay -> FullEventReplayPlayoutResponse(session, protection, asset, heartbeat, item.contentId)
        else -> VodPlayoutResponse(
            session, protection, asset, heartbeat, contentId = item.contentId, adInstructions = adInstructions,
            assetType = item.assetType,
        )
    }
}

/**
 * The playout of the download of [item] from an SPS download answer: the stream to download, its
 * DRM, and the download's transaction as its record.
 */
internal fun SpsInitDLResponsePayload.toDownloadResponse(item: OvpSessionItem): PlayoutResponse {
    val asset = assetOf(this)
    return DownloadResponse(sessionOf(asset), protectionOf(this), asset, contentId = item.contentId, recordId = transactionId)
}

internal fun SpsPreviewResponsePayload.toPlayoutResponse(): PlayoutResponse {
    val asset = assetOf(this)
    return PreviewPlayoutResponse(sessionOf(asset), protectionOf(this), asset, contentId, rating)
}

private fun assetOf(payload: SpsBaseResponsePayload<*, *>): OVP.Asset {
    val endpoints = payload.asset?.endPoints.orEmpty()
        .filter { !it.url.isNullOrEmpty() }
        .sortedBy { it.priority ?: Int.MAX_VALUE }
        .map { OVP.Cdn(url = it.url!!, name = it.cdn.orEmpty(), priority = it.priority) }
    if (endpoints.isEmpty()) throw OvpException(SpsCompletableCallback.UNEXPECTED_RESPONSE, message = "Playout has no endpoints")
    return OVP.Asset(endpoints, capabilitiesOf(payload.asset?.format))
}

private fun sessionOf(asset: OVP.Asset): OVP.Session = OVP.Session.Original(asset.endpoints.first().url)

private fun capabilitiesOf(format: SpsBaseFormatPayload?): OVP.Capabilities =
    OVP.Capabilities(
        transport = format?.transport.orEmpty(),
        protection = format?.protection.orEmpty(),
        vCodec = OVP.VideoCodec.entries.firstOrNull { it.name.equals(format?.vCodec, ignoreCase = true) } ?: OVP.VideoCodec.Unknown,
        aCodec = OVP.AudioCodec.entries.firstOrNull { it.name.equals(format?.aCodec, ignoreCase = true) } ?: OVP.AudioCodec.Unknown,
        container = format?.container.orEmpty(),
    )

private fun protectionOf(payload: SpsBaseResponsePayload<*, *>): OVP.Protection {
    val protection = payload.protection
    val type = when (protection?.type?.uppercase()) {
        "WIDEVINE" -> DrmType.Widevine
        "PLAYREADY" -> DrmType.PlayReady
        "VGC" -> DrmType.VGC
        else -> DrmType.None
    }
    return OVP.Protection(
        type = type,
        licenceToken = protection?.licenceToken,
        userId = protection?.userId,
        licenceAcquisitionUrl = protection?.licenceAcquisitionUrl,
    )
}
