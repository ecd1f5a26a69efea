package ovp.session

import c6.t_2

import c7.l_2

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
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.playerEngine.drm.supportsDrmAuth
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.util.Capabilities

import app.dash.manifest.PredicateDispatcher

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope

import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

import player.session.SessionCapabilitiesArgs
import player.session.SessionCallback

/**
 * Dependencies resolve lazily from the Kodein container on first use of each property.
 */
class OvpServiceImpl(private val kodein: DI) : OVPService {

    private val clock: Clock by kodein.instance()
    private val databases: SdkDatabases by kodein.instance()
    /**
     * The tag must match the binding name exactly, or resolution fails at first access.
     */
    private val ioScope: CoroutineScope by kodein.instance(tag = "ASYNC_COROUTINE_SCOPE")

    /**
     * The block returns null rather than COROUTINE_SUSPENDED, so the call completes at once with
     * null and never suspends.
     */
    override suspend fun getToken(): String? = suspendCoroutineUninterceptedOrReturn { continuation ->
        l_2.s(continuation)
        null
    }

    override fun startSession(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        callback: Completable<PlayoutResponse, Exception>
    ) {
        // The when has no else branch, so a SessionItem of any other kind returns with the
        // callback never called.
        when (sessionItem) {
            is OvpSessionItem -> {
                Completable<PlayoutResponse, Exception>(
                    { callback.onComplete(it) },
                    { callback.onError(it) }
                )
                // Capabilities are resolved fresh for each call from this item and these options,
                // under the SESSION_CAPABILITIES tag.
                val drm = kodein.direct.instance<SessionCapabilitiesArgs, Capabilities>(
                    tag = "SESSION_CAPABILITIES",
                    arg = SessionCapabilitiesArgs(sessionItem, sessionOptions)
                )
                when (sessionItem.assetType) {
                    PlaybackType.Preview -> {
                        val headers = sessionOptions.experimentation?.headers
                        throw NullPointerException()
                    }

                    PlaybackType.Linear -> {
                        if (sessionOptions.isVariantCapable() == null) {
                            sessionOptions.dvrWindowMode
                            DVRWindowMode.DEFAULT
                        }
                        val headers = sessionOptions.experimentation?.headers
                        throw NullPointerException()
                    }

                    PlaybackType.Clip,
                    PlaybackType.FullEventReplay,
                    PlaybackType.VerticalClip,
                    PlaybackType.VOD -> {
                        sessionOptions.isVariantCapable()
                        val headers = sessionOptions.experimentation?.headers
                        sessionItem.assetType.supportsDrmAuth
                        throw NullPointerException()
                    }

                    PlaybackType.SingleLiveEvent -> {
                        sessionOptions.isVariantCapable()
                        val headers = sessionOptions.experimentation?.headers
                        throw NullPointerException()
                    }

                    else -> {
                        callback.onError(
                            IllegalAccessException("Unhandled asset type ${sessionItem.assetType.name}")
                        )
                        return
                    }
                }
            }

            is RawSessionItem -> {
                // Only IllegalArgumentException is turned into onError; any other exception
                // propagates to the caller.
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
                // The protection block needs a DRM type, so the request is rejected before the
                // database is read.
                if (sessionItem.drmType == null) {
                    callback.onError(IllegalAccessException("DrmType is required"))
                    return
                }
                val item = sessionItem.item
                // The license URL is null when offline metadata or its key-drm-license-url entry
                // is absent.
                val drmProtection = OVP.Protection(
                    sessionItem.drmType!!,
                    item.assetId,
                    null,
                    null,
                    item.offlineMetadata()?.get("key-drm-license-url")
                )
                val origin = OVP.Session.Original(item.url)
                // A missing offline record or a missing stored bookmark gives a null bookmark in
                // the response.
                val bookmark = databases.offlineDb.offlineInfoDao().get(sessionItem.item.contentId)?.bookmark?.let {
                    OVP.Bookmark(it)
                }
                val assets = OVP.Asset(
                    t_2.c,
                    OVP.Capabilities(item.transport.name)
                )

                // Only PlaybackType.Download yields a DownloadResponse; every other type on a
                // download item ends in onError.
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
     * No work is done for any kind of session item.
     */
    override fun releaseSession(
        sessionItem: SessionItem

    ) {
    }

    /**
     * Items other than OvpSessionItem return without effect.
     */
    override fun deleteSession(
        sessionItem: SessionItem

    ) {
        if (sessionItem is OvpSessionItem) throw NullPointerException()
    }

    override fun updateBookmark(
        sessionItem: SessionItem,
        bookmarkRules: BookmarkRules,
        sessionMetadata: SessionMetadata,
        supplementalBookmarks: SessionCallback?,
        bookmark: PredicateDispatcher?

    ) {
        // Items other than OvpSessionItem return without effect.
        if (sessionItem is OvpSessionItem) throw NullPointerException()
    }

    override fun clearSessions() {
        throw NullPointerException()
    }

    override fun commitTransaction(
        transactionId: String,
        callback: Completable<Unit, Exception>
    ) {
        throw NullPointerException()
    }

    override fun cancelTransaction(
        transactionId: String,
        callback: Completable<Unit, Exception>
    ) {
        throw NullPointerException()
    }

    override fun rollbackTransaction(
        transactionId: String,
        callback: Completable<Unit, Exception>
    ) {
        throw NullPointerException()
    }

    /**
     * Both the item and the callback may be null; the callback is never invoked here.
     */
    override fun setBookmark(
        sessionItem: OvpSessionItem?,
        sessionMetadata: SessionMetadata,
        bookmark: Long,
        callback: Completable<Unit, Exception>?
    ) {
    }

}
