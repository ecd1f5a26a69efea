/*
 * Turns each SDK request into a Retrofit Call built by one of the services taken from
 * SpsNetworkModule, wraps it with the caller's callback in SpsCallRetrofit, and hands it to
 * SpsRequestHandler, which decides when it runs. Building a Retrofit Call sends nothing; only the
 * handler running the wrapped call reaches the network, so asynchronous results arrive solely
 * through the callback. Most methods go through enqueueCall, while logout uses the handler's
 * logout path, getAllBookmarksSync blocks via handleRequestSync, and createSpsLoginCall returns
 * the wrapped call without queueing it. Every service is read from the module once at
 * construction, so the module must be fully built before this wrapper is created.
 */
package com.sky.sps.api

import com.sky.sps.api.auth.SpsLoginRequestPayload
import com.sky.sps.api.auth.SpsLoginResponsePayload
import com.sky.sps.api.auth.SpsLogoutResponsePayload
import com.sky.sps.api.auth.SpsParentalControlResponsePayload
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload
import com.sky.sps.api.bookmarking.SpsCreateBookmarkRequestPayload
import com.sky.sps.api.bookmarking.SpsCreateBookmarkResponsePayload
import com.sky.sps.api.bookmarking.SpsGetAllBookmarksResponsePayload
import com.sky.sps.api.bookmarking.SpsGetSingleBookmarkResponsePayload
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.downloads.SpsDownloadStatus
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLRequestPayload
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload
import com.sky.sps.api.downloads.cancel.SpsCancelDLRequestPayload
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload
import com.sky.sps.api.downloads.delete.SpsDeleteDLResponsePayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLRequestPayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLResponsePayload
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload
import com.sky.sps.api.downloads.init.SpsInitDLRequestPayload
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStartRequestPayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStartResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStopRequestPayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStopResponsePayload
import com.sky.sps.api.play.event.SpsEventRequestPayload
import com.sky.sps.api.play.event.SpsEventResponsePayload
import com.sky.sps.api.play.live.SpsPlayLiveRequestPayload
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.preview.SpsGetPreviewRequestPayload
import com.sky.sps.api.play.preview.SpsPreviewResponsePayload
import com.sky.sps.api.play.vod.SpsPlayVodRequestPayload
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import com.sky.sps.api.recentlywatched.SpsRecentlyWatchedResponsePayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceRequestPayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.network.callback.SpsLoginCallback
import com.sky.sps.network.di.SpsNetworkModule
import com.sky.sps.network.header.SpsHeaderUtils
import com.sky.sps.network.header.SpsJourneyContext
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartRequest
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartResponse
import com.sky.sps.network.service.AuthService
import com.sky.sps.network.service.BookmarkingService
import com.sky.sps.network.service.ConcurrencyManagerService
import com.sky.sps.network.service.DownloadService
import com.sky.sps.network.service.HeartbeatService
import com.sky.sps.network.service.PlayPreviewService
import com.sky.sps.network.service.PlayService
import com.sky.sps.network.service.RecentlyWatchedService
import com.sky.sps.network.service.RegisterDeviceService

import java.io.IOException

import retrofit2.Call

/**
 * Network Wrapper, create SpsCall and enqueue it for execution.
 *
 * @property requestHandler Handler for enqueueing requests for execution.
 * @property headerUtils Utils for working with http request/response header.
 */
internal class SpsNetworkWrapper(
        mSpsRequestHandler: SpsRequestHandler,
        networkModule: SpsNetworkModule
) : SpsLoginCallCreator {

    /**
     * Every request leaves this class through this handler; the wrapper never executes a Call
     * itself.
     */
    private val requestHandler = mSpsRequestHandler
    /**
     * Public, unlike the services, so holders of this wrapper can reach the module's
     * spsHeaderSignatureUtil.
     */
    val headerUtils: SpsHeaderUtils = networkModule.spsHeaderSignatureUtil

    private val authService: AuthService = networkModule.authService
    private val bookmarkingService: BookmarkingService = networkModule.bookmarkingService
    /**
     * A second bookmarking service from the module; only the getAllBookmarks paths use it, while
     * single-bookmark reads and creation use bookmarkingService.
     */
    private val bookmarkingServiceWithCache: BookmarkingService = networkModule.bookmarkingServiceWithCache
    private val recentlyWatchedService: RecentlyWatchedService = networkModule.recentlyWatchedService
    private val downloadService: DownloadService = networkModule.downloadService
    private val heartbeatService: HeartbeatService = networkModule.heartbeatService

    /**
     * Source of the preauthorized consolidated stream start call and of nothing else here.
     */
    private val concurrencyManagerService: ConcurrencyManagerService = networkModule.concurrencyManagerService

    private val registerDeviceService: RegisterDeviceService = networkModule.registerDeviceService

    /**
     * VOD, live and event play tokens all come from this one service; previews use the separate
     * playPreviewService.
     */
    private val playService: PlayService = networkModule.spsPlayService
    private val playPreviewService: PlayPreviewService = networkModule.spsPlayPreviewService

    /**
     * Shared path for callback-style requests: pairs the unexecuted Retrofit call with its
     * callback so the handler can run it and deliver the typed RESULT outcome to that callback.
     */
    private fun <RESULT> enqueueCall(call: Call<RESULT>, callback: SpsCallback<RESULT>) {
        val spsCall = SpsCallRetrofit(call, callback)
        requestHandler.handleRequest(spsCall)
    }

    /**
     * Sends one payload covering several download updates and expects a matching batch response.
     */
    fun batchUpdateDownloads(
            payload: SpsBatchUpdateDLRequestPayload,
            callback: SpsCallback<SpsBatchUpdateDLResponsePayload>
    ) {
        val spsCall: Call<SpsBatchUpdateDLResponsePayload> =
                downloadService.batchUpdateDownloads(payload)
        enqueueCall(spsCall, callback)
    }

    /**
     * contentId is passed to the service alongside the payload rather than inside it.
     */
    fun createBookmark(contentId: String,
            spsCreateBookmarkRequestPayload: SpsCreateBookmarkRequestPayload,
            callback: SpsCallback<SpsCreateBookmarkResponsePayload>) {
        val spsCall = bookmarkingService.createBookmark(contentId, spsCreateBookmarkRequestPayload)
        enqueueCall(spsCall, callback)
    }

    /**
     * Unlike the other methods this neither enqueues nor runs the call: it returns the
     * SpsCallRetrofit with the login callback attached, and the caller must hand it to a handler
     * for anything to be sent.
     */
    override fun createSpsLoginCall(
            spsLoginRequestPayload: SpsLoginRequestPayload,
            spsLoginCallback: SpsLoginCallback
    ): SpsCall<SpsLoginResponsePayload, *> {
        return SpsCallRetrofit(authService.login(spsLoginRequestPayload), spsLoginCallback)
    }

    /**
     * The service takes limit before offset, so the two are swapped relative to this method's
     * parameters; keep that order if either signature changes. Both may be null and are forwarded
     * unchanged, while since is required.
     */
    fun getAllBookmarks(offset: Int?, limit: Int?, since: Long,
            callback: SpsCallback<SpsGetAllBookmarksResponsePayload>) {
        val spsCall = bookmarkingServiceWithCache.getAllBookmarks(limit, offset, since)
        enqueueCall(spsCall, callback)
    }

    /**
     * Blocks the calling thread until the handler returns the parsed payload; no callback is
     * attached, so problems are reported through the declared IllegalStateException or
     * IOException. Unlike the async version, offset and limit cannot be null.
     */
    @Throws(IllegalStateException::class, IOException::class)
    fun getAllBookmarksSync(offset: Int, limit: Int, since: Long)
            : SpsGetAllBookmarksResponsePayload
            = requestHandler.handleRequestSync(
        SpsCallRetrofit(bookmarkingServiceWithCache.getAllBookmarks(limit, offset, since), null))

    /**
     * Reads one bookmark through the bookmarking service without the cache variant.
     */
    fun getBookmark(contentId: String, callback: SpsCallback<SpsGetSingleBookmarkResponsePayload>) {
        val spsCall = bookmarkingService.getBookmark(contentId)
        enqueueCall(spsCall, callback)
    }

    /**
     * Both filters are forwarded to the service as given; this layer validates neither the status
     * nor the day count.
     */
    fun getDownloads(
            downloadStatus: SpsDownloadStatus,
            numberOfDaysSinceModified: Int,
            callback: SpsCallback<SpsGetDLResponsePayload>
    ) {
        val spsCall = downloadService.getDownloads(downloadStatus, numberOfDaysSinceModified)
        enqueueCall(spsCall, callback)
    }

    /**
     * The flags and journeyContext pass straight to the service; journeyContext may be null, and
     * unlike the VOD and live variants there is no coppaApplies flag.
     */
    fun getEventToken(
            isPinOverride: Boolean,
            isPrefetch: Boolean,
            journeyContext: SpsJourneyContext?,
            spsEventRequestPayload: SpsEventRequestPayload,
            callback: SpsCallback<SpsEventResponsePayload>
    ) {
        val spsCall = playService.getEventToken(isPinOverride, isPrefetch, journeyContext,
                spsEventRequestPayload)
        enqueueCall(spsCall, callback)
    }

    /**
     * Only the protection type is sent, and the response is the shared SpsBaseProtectionPayload
     * type rather than a download-specific payload.
     */
    fun getInitDownloadToken(
            protectionType: OvpProtectionType,
            callback: SpsCallback<SpsBaseProtectionPayload>
    ) {
        val spsCall = downloadService.getInitDownloadToken(protectionType)
        enqueueCall(spsCall, callback)
    }

    /**
     * The three Boolean flags are positional and must stay in the service's order isPinOverride,
     * coppaApplies, isPrefetch, because a swap would still compile.
     */
    fun getLiveToken(
            isPinOverride: Boolean,
            coppaApplies: Boolean,
            isPrefetch: Boolean,
            journeyContext: SpsJourneyContext?,
            liveTokenRequestPayload: SpsPlayLiveRequestPayload,
            callback: SpsCallback<SpsPlayLiveResponsePayload>
    ) {
        val spsCall = playService.getLiveToken(isPinOverride, coppaApplies, isPrefetch,
                journeyContext, liveTokenRequestPayload)
        enqueueCall(spsCall, callback)
    }

    /**
     * Takes no input; the whole request is built by the auth service.
     */
    fun getParentalControl(callback: SpsCallback<SpsParentalControlResponsePayload>) {
        val spsCall = authService.getParentalControl()
        enqueueCall(spsCall, callback)
    }

    /**
     * Calls handleRequest directly, which has the same effect as going through enqueueCall.
     */
    fun getPreview(payload: SpsGetPreviewRequestPayload, callback: SpsCallback<SpsPreviewResponsePayload>) {
        val spsCall = playPreviewService.getPreview(payload)
        requestHandler.handleRequest(SpsCallRetrofit(spsCall, callback))
    }

    /**
     * The callback comes first here, unlike every other asynchronous method; limit is passed
     * through unchanged.
     */
    fun getRecentlyWatched(
            callback: SpsCallback<SpsRecentlyWatchedResponsePayload>,
            limit: Int
    ) {
        val spsCall = recentlyWatchedService.getRecentlyWatched(limit)
        enqueueCall(spsCall, callback)
    }

    /**
     * Fetches user details through the auth service with no request data.
     */
    fun getUserDetails(callback: SpsCallback<SpsUserDetailsResponsePayload>) {
        val spsCall = authService.getUserDetails()
        enqueueCall(spsCall, callback)
    }

    /**
     * Builds the VOD play-token call with the same positional Boolean order as getLiveToken.
     */
    fun getVodToken(
            isPinOverride: Boolean,
            coppaApplies: Boolean,
            isPrefetch: Boolean,
            journeyContext: SpsJourneyContext?,
            vodTokenRequestPayload: SpsPlayVodRequestPayload,
            callback: SpsCallback<SpsPlayVodResponsePayload>
    ) {
        val spsCall = playService.getVodToken(isPinOverride, coppaApplies, isPrefetch,
                journeyContext, vodTokenRequestPayload)
        enqueueCall(spsCall, callback)
    }

    /**
     * First of the download calls; cancel, delete and finalise below each take a transactionId
     * instead of starting anew.
     */
    fun initDownload(
            initDLRequestPayload: SpsInitDLRequestPayload,
            callback: SpsCallback<SpsInitDLResponsePayload>
    ) {
        val spsCall = downloadService.initDownload(initDLRequestPayload)
        enqueueCall(spsCall, callback)
    }

    /**
     * Logout skips enqueueCall and uses the handler's dedicated logout path, so any special
     * handling of logout lives in SpsRequestHandler.
     */
    fun logout(callback: SpsCallback<SpsLogoutResponsePayload>) {
        requestHandler.handleLogoutRequest(SpsCallRetrofit(authService.logout(), callback))
    }

    /**
     * transactionId and the cancel payload are given to the service as separate arguments.
     */
    fun notifyCanceledDownload(
            transactionId: String,
            spsCancelDLRequestPayload: SpsCancelDLRequestPayload,
            callback: SpsCallback<SpsCancelDLResponsePayload>
    ) {
        val spsCall =
                downloadService.notifyCanceledDownload(transactionId, spsCancelDLRequestPayload)
        enqueueCall(spsCall, callback)
    }

    /**
     * Needs only the transactionId; no request body is supplied.
     */
    fun notifyDeletedDownload(
            transactionId: String,
            callback: SpsCallback<SpsDeleteDLResponsePayload>
    ) {
        val spsCall = downloadService.notifyDeletedDownload(transactionId)
        enqueueCall(spsCall, callback)
    }

    /**
     * Reports a completed download for the given transaction together with the finalise payload.
     */
    fun notifyFinalisedDownload(
            transactionId: String,
            spsFinaliseDLRequestPayload: SpsFinaliseDLRequestPayload,
            callback: SpsCallback<SpsFinaliseDLResponsePayload>
    ) {
        val spsCall =
                downloadService.notifyFinalisedDownload(transactionId, spsFinaliseDLRequestPayload)
        enqueueCall(spsCall, callback)
    }

    /**
     * The only use of concurrencyManagerService; the call is built inline and queued like the
     * others.
     */
    fun preauthorizedConsolidatedStreamStart(request: PreauthorizedConsolidatedStreamStartRequest, callback: SpsCallback<PreauthorizedConsolidatedStreamStartResponse>) {
        enqueueCall(concurrencyManagerService.preauthorizedConsolidatedStreamStart(request),
                callback)
    }

    /**
     * Sends the registration payload to the register-device service exactly as received.
     */
    fun registerDevice(
            payload: SpsRegisterDeviceRequestPayload,
            callback: SpsCallback<SpsRegisterDeviceResponsePayload>
    ) {
        val spsCall = registerDeviceService.registerDevice(payload)
        enqueueCall(spsCall, callback)
    }

    /**
     * The url comes from the caller rather than a fixed endpoint, so heartbeats go to whatever
     * address the caller supplies.
     */
    fun startHeartbeat(
            url: String,
            coppaApplies: Boolean,
            payload: SpsHeartbeatStartRequestPayload,
            callback: SpsCallback<SpsHeartbeatStartResponsePayload>
    ) {
        val spsCall = heartbeatService.startHeartbeat(url, coppaApplies, payload)
        enqueueCall(spsCall, callback)
    }

    /**
     * Mirrors startHeartbeat with the stop payload; the caller supplies the stop URL.
     */
    fun stopHeartbeat(
            url: String,
            coppaApplies: Boolean,
            payload: SpsHeartbeatStopRequestPayload,
            callback: SpsCallback<SpsHeartbeatStopResponsePayload>
    ) {
        val spsCall = heartbeatService.stopHeartbeat(url, coppaApplies, payload)
        enqueueCall(spsCall, callback)
    }
}
