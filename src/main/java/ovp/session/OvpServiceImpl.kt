/*
 * Answers a request to start a session by handing the caller's callback a playout or download
 * response, chosen by the kind of session item. OVP items become SPS token requests picked by
 * asset type; each request carries device parameters from per-session capabilities, and each reply
 * is converted and forwarded through a Completable. Raw items are answered straight from their
 * URLs. Download items are answered locally from their offline licence, the offline database's
 * bookmark and their stored metadata. Bookmarks travel to and from SPS in seconds but are handled
 * in milliseconds, and download transactions and the SPS heartbeat are also driven through SPS.
 */
package ovp.session

import androidx.media3.common.C
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.DVRWindowMode
import com.sky.core.player.sdk.common.ovp.DownloadResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.BookmarkRules
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.RawSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.db.SdkDatabases
import com.sky.core.player.sdk.exception.OvpException
import com.comcast.helio.offline.OfflineLicenseManager
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.util.Capabilities

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope

import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

import com.sky.sps.api.common.AssetId
import com.sky.sps.api.common.NoPin
import com.sky.sps.api.common.ProviderVariantId
import com.sky.sps.api.common.SpsCommonPlayoutParams
import com.sky.sps.api.common.UseProvidedPin
import com.sky.sps.api.bookmarking.SpsGetSingleBookmarkResponsePayload
import com.sky.sps.api.play.payload.SpsColorSpace
import com.sky.sps.api.play.payload.SpsMaxVideoFormat
import com.sky.sps.api.play.payload.SpsVCodec
import com.sky.sps.client.DeviceParams
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.sps.client.SpsLibraryApi

import player.session.SessionCapabilitiesArgs

class OvpServiceImpl(private val kodein: DI) : OVPService {

    /**
     * Dependencies are resolved from the DI container on first use; the clock gives the time for
     * licence expiry checks and bookmark timestamps.
     */
    private val clock: Clock by kodein.instance()
    private val databases: SdkDatabases by kodein.instance()
    private val ioScope: CoroutineScope by kodein.instance(tag = "ASYNC_COROUTINE_SCOPE")
    private val sps: SpsLibraryApi by kodein.instance()
    private val licenses: OfflineLicenseManager by kodein.instance()

    /**
     * Returns null at once: the block yields a value rather than the suspension marker, so the
     * caller never suspends and no token is fetched.
     */
    override suspend fun getToken(): String? = suspendCoroutineUninterceptedOrReturn { _ ->
        null
    }

    override fun startSession(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        callback: Completable<PlayoutResponse, Exception>
    ) {
        when (sessionItem) {
            is OvpSessionItem -> {
                // Forwards both outcomes to the caller's callback; each SPS request below gets it
                // inside an SpsCompletableCallback with a lambda that converts that request's
                // reply.
                val playout = Completable<PlayoutResponse, Exception>(
                    { callback.onComplete(it) },
                    { callback.onError(it) }
                )
                // With a pin in the session data the request uses it, otherwise it goes without
                // one.
                val pinMode = sessionItem.sessionData.pin?.let { UseProvidedPin(it) } ?: NoPin
                // Capabilities are built anew for each session from the item and options, and
                // every request below takes its device parameters from them.
                val drm = kodein.direct.instance<SessionCapabilitiesArgs, Capabilities>(
                    tag = "SESSION_CAPABILITIES",
                    arg = SessionCapabilitiesArgs(sessionItem, sessionOptions)
                )
                when (sessionItem.assetType) {
                    PlaybackType.Preview -> {
                        // A preview names the content by its id and does not pass the pin mode.
                        sps.getPreview(sessionItem.contentId, null, drm.toDeviceParams(), SpsCompletableCallback(playout) { it.toPlayoutResponse() })
                    }

                    PlaybackType.Linear -> {
                        // With variant capability unknown (null) the DVR window mode counts as
                        // DEFAULT, so time shift is off whatever the options say; otherwise time
                        // shift is on for every mode but DEFAULT. The same capability, with null
                        // read as false, goes to SPS.
                        val timeShift = if (sessionOptions.isVariantCapable() == null) {
                            sessionOptions.dvrWindowMode
                            DVRWindowMode.DEFAULT
                        } else sessionOptions.dvrWindowMode
                        sps.getLiveToken(
                            sessionItem.contentId, null, pinMode, null, null,
                            SpsCommonPlayoutParams(deviceParams = drm.toDeviceParams(), timeShiftEnabled = timeShift != DVRWindowMode.DEFAULT),
                            sessionOptions.isVariantCapable() ?: false,
                            SpsCompletableCallback(playout) { it.toPlayoutResponse(sessionItem) },
                        )
                    }

                    // These four types share one VOD token request, naming the content by provider
                    // variant when there is one.
                    PlaybackType.Clip,
                    PlaybackType.FullEventReplay,
                    PlaybackType.VerticalClip,
                    PlaybackType.VOD -> {
                        sps.getVodToken(
                            sessionItem.contentIdentification(), pinMode, null, null,
                            SpsCommonPlayoutParams(deviceParams = drm.toDeviceParams()),
                            SpsCompletableCallback(playout) { it.toPlayoutResponse(sessionItem) },
                        )
                    }

                    PlaybackType.SingleLiveEvent -> {
                        // A single live event names the content by provider variant when present
                        // and passes variant capability, with null read as false.
                        sps.getEventToken(
                            sessionItem.contentIdentification(), pinMode, null,
                            SpsCommonPlayoutParams(deviceParams = drm.toDeviceParams()),
                            sessionOptions.isVariantCapable() ?: false,
                            SpsCompletableCallback(playout) { it.toPlayoutResponse(sessionItem) },
                        )
                    }

                    // A download's playout: its transaction and the stream to download.
                    PlaybackType.Download -> {
                        sps.getDownloadToken(
                            sessionItem.contentId, null,
                            SpsCompletableCallback(playout) { it.toDownloadResponse(sessionItem) },
                        )
                    }

                    else -> {
                        // Any other asset type fails at once without contacting SPS.
                        callback.onError(
                            IllegalAccessException("Unhandled asset type ${sessionItem.assetType.name}")
                        )
                        return
                    }
                }
            }

            is RawSessionItem -> {
                // No request is made here. Only an IllegalArgumentException from building the
                // response reaches the callback; any other exception goes up to the caller.
                try {
                    callback.onComplete(
                        PlayoutResponse.fromUrlAndType(
                            sessionItem.manifestUrls,
                            sessionItem.assetType,
                            sessionItem.drmType,
                            sessionItem.licenseAcquisitionUrl,
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    callback.onError(e)
                }
            }

            is DownloadSessionItem -> {
                // A download cannot be answered without a DRM type, and the protection built below
                // relies on this check.
                if (sessionItem.drmType == null) {
                    callback.onError(IllegalAccessException("DrmType is required"))
                    return
                }
                val item = sessionItem.item
                // A download plays through its offline licence, when it has one: the licence's
                // playback window opens at its first playback, and one that ran out does not play.
                val expiresOn = licenses.startPlayback(item.url)?.expiresOnMillis() ?: -1L
                // A value of -1, used when there is no licence or no expiry time, skips the check;
                // otherwise the expiry must lie after now, so an expiry of 5000 with the clock at
                // 5000 already fails.
                if (expiresOn != -1L && expiresOn <= clock.currentTimeMillis()) {
                    callback.onError(OvpException(LICENSE_EXPIRED, "The offline licence of ${item.contentId} has expired"))
                    return
                }
                // The licence URL comes from the item's offline metadata and is null when the
                // metadata or that key is missing.
                val drmProtection = OVP.Protection(
                    sessionItem.drmType!!,
                    item.assetId,
                    null,
                    null,
                    item.offlineMetadata()?.get("key-drm-license-url")
                )
                val origin = OVP.Session.Original(item.url)
                // The saved bookmark is looked up by content id; with no stored row or no bookmark
                // in it, the response carries none.
                val bookmark = databases.offlineDb.offlineInfoDao().get(sessionItem.item.contentId)?.bookmark?.let {
                    OVP.Bookmark(it.toLong())
                }
                // The asset carries an empty list and capabilities named after the item's
                // transport.
                val assets = OVP.Asset(
                    emptyList(),
                    OVP.Capabilities(item.transport.name)
                )

                // A download item is answered only when its asset type is Download; every other
                // type is reported as an error.
                when (sessionItem.assetType) {
                    PlaybackType.Download -> {
                        callback.onComplete(
                            DownloadResponse(
                                session = origin,
                                protection = drmProtection,
                                asset = assets,
                                contentId = item.contentId,
                                recordId = sessionItem.recordId,
                                offlineMetadata = item.offlineMetadata(),
                                bookmark = bookmark
                            )
                        )
                    }

                    else -> {
                        callback.onError(
                            IllegalAccessException("Unhandled asset type ${sessionItem.assetType.name}")
                        )
                        return
                    }
                }
            }
        }
    }

    /**
     * Nothing is done here: the SPS heartbeat is only stopped by deleteSession and clearSessions.
     */
    override fun releaseSession(
        sessionItem: SessionItem

    ) {
    }

    override fun deleteSession(
        sessionItem: SessionItem

    ) {
        // Only OVP items went through SPS in startSession, so only they stop the heartbeat; other
        // items are ignored.
        if (sessionItem is OvpSessionItem) sps.stopHeartbeatProcess()
    }

    override fun updateBookmark(
        sessionItem: SessionItem,
        bookmarkRules: BookmarkRules,
        sessionMetadata: SessionMetadata,
        supplementalBookmarks: ((OVP.Bookmark?) -> Unit)?,
        bookmark: ((Exception) -> Unit)?

    ) {
        // The bookmark is fetched only for an OVP item whose rules allow reading it. SPS gives
        // seconds, turned into milliseconds, so 90 becomes 90000; the found bookmark goes to
        // supplementalBookmarks and a failure to the bookmark function.
        if (sessionItem is OvpSessionItem && bookmarkRules.readBookmark) sps.getBookmark(
            sessionItem.contentId,
            SpsCompletableCallback(Completable({ supplementalBookmarks?.invoke(it) }, { bookmark?.invoke(it) })) { found: SpsGetSingleBookmarkResponsePayload ->
                OVP.Bookmark(found.streamPosition * C.MILLIS_PER_SECOND)
            },
        )
    }

    override fun clearSessions() {
        sps.stopHeartbeatProcess()
    }

    override fun commitTransaction(
        transactionId: String,
        callback: Completable<Unit, Exception>
    ) {
        // Each transaction call reports one outcome to SPS (finalised here, cancelled and deleted
        // below) and passes on only success or failure, as its lambda yields Unit.
        sps.notifyDownloadFinalised(transactionId, SpsCompletableCallback(callback) { })
    }

    override fun cancelTransaction(
        transactionId: String,
        callback: Completable<Unit, Exception>
    ) {
        sps.notifyDownloadCancelled(transactionId, SpsCompletableCallback(callback) { })
    }

    override fun rollbackTransaction(
        transactionId: String,
        callback: Completable<Unit, Exception>
    ) {
        sps.notifyDownloadDeleted(transactionId, SpsCompletableCallback(callback) { })
    }

    /**
     * Both the item and the callback may be null: without an item nothing is sent. The bookmarking
     * server keeps the position in whole seconds, under the item's content id (as [updateBookmark]
     * reads it), stamped with the time it was set.
     */
    override fun setBookmark(
        sessionItem: OvpSessionItem?,
        sessionMetadata: SessionMetadata,
        bookmark: Long,
        callback: Completable<Unit, Exception>?
    ) {
        sessionItem ?: return
        // Milliseconds become whole seconds by truncation, so 90500 becomes 90; the current time
        // is sent as the timestamp, and a null callback becomes one that ignores both outcomes.
        sps.createBookmarkWithTimestampOverride(
            sessionItem.contentId, (bookmark / C.MILLIS_PER_SECOND).toInt(), clock.currentTimeMillis(), null,
            SpsCompletableCallback(callback ?: Completable({}, {})) { },
        )
    }

    /** The SPS request names the content by its provider variant when the item has one. */
    private fun OvpSessionItem.contentIdentification() =
        providerVariantId?.let { ProviderVariantId(it) } ?: AssetId(contentId)

    /** The device part of a playout request, from the session's capabilities. */
    private fun Capabilities.toDeviceParams() = DeviceParams(
        videoCodec = if (videoCodec == VideoCodecType.VIDEO_H265) SpsVCodec.H265 else SpsVCodec.H264,
        maxVideoFormat = when (maxVideoFormat) {
            // Only H265 asks for H265 and every other codec asks for H264; any format other than
            // SD and UHD asks for HD.
            OVP.VideoFormat.SD -> SpsMaxVideoFormat.SD
            OVP.VideoFormat.UHD -> SpsMaxVideoFormat.UHD
            else -> SpsMaxVideoFormat.HD
        },
        colorSpace = supportedColorSpaces.map {
            // Each supported colour space maps to its SPS counterpart; with none supported, the
            // request asks for SDR alone.
            when (it) {
                SupportedColorSpace.SDR -> SpsColorSpace.SDR
                SupportedColorSpace.HLG -> SpsColorSpace.HLG
                SupportedColorSpace.HDR_10 -> SpsColorSpace.HDR10
                SupportedColorSpace.DOLBY_VISION -> SpsColorSpace.DOLBYVISION
            }
        }.ifEmpty { listOf(SpsColorSpace.SDR) },
    )

    companion object {
        /** The error of a download whose offline licence ran out. */
        const val LICENSE_EXPIRED = "LICENSE_EXPIRED"
    }
}
