package com.sky.sps.client

import com.sky.sps.account.AccountManagerKeys
import com.sky.sps.account.ClientRepository
import com.sky.sps.api.auth.SpsParentalControlResponsePayload
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload
import com.sky.sps.api.bookmarking.SpsBookmarkMetadata
import com.sky.sps.api.bookmarking.SpsCreateBookmarkRequestPayload
import com.sky.sps.api.bookmarking.SpsCreateBookmarkResponsePayload
import com.sky.sps.api.bookmarking.SpsGetAllBookmarksResponsePayload
import com.sky.sps.api.bookmarking.SpsGetSingleBookmarkResponsePayload
import com.sky.sps.api.common.AssetId
import com.sky.sps.api.common.NoPin
import com.sky.sps.api.common.OverridePin
import com.sky.sps.api.common.ProviderVariantId
import com.sky.sps.api.common.SpsCallType
import com.sky.sps.api.common.SpsCommonPlayoutParams
import com.sky.sps.api.common.SpsContentIdentification
import com.sky.sps.api.common.SpsPinMode
import com.sky.sps.api.common.UseProvidedPin
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.downloads.SpsDownloadStatus
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLRequestPayload
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload
import com.sky.sps.api.downloads.batch.SpsDLBatchItemStatus
import com.sky.sps.api.downloads.cancel.SpsCancelDLRequestPayload
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload
import com.sky.sps.api.downloads.delete.SpsDeleteDLResponsePayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLRequestPayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLResponsePayload
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload
import com.sky.sps.api.downloads.init.SpsInitDLRequestPayload
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatExistsException
import com.sky.sps.api.heartbeat.SpsHeartbeatHandler
import com.sky.sps.api.heartbeat.SpsHeartbeatParams
import com.sky.sps.api.heartbeat.SpsHeartbeatStartResponsePayload
import com.sky.sps.api.heartbeat.SpsHeartbeatStopResponsePayload
import com.sky.sps.api.heartbeat.SpsStreamPositionReader
import com.sky.sps.api.heartbeat.timer.SpsHeartbeatTimer
import com.sky.sps.api.play.event.SpsEventRequestPayload
import com.sky.sps.api.play.event.SpsEventResponsePayload
import com.sky.sps.api.play.live.SpsPlayLiveRequestPayload
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsBasePlayEvents
import com.sky.sps.api.play.payload.SpsClientCapabilities
import com.sky.sps.api.play.payload.SpsDevice
import com.sky.sps.api.play.payload.SpsHeartbeatPayload
import com.sky.sps.api.play.payload.SpsInitHeartbeatParams
import com.sky.sps.api.play.payload.SpsPassDetails
import com.sky.sps.api.play.preview.SpsGetPreviewRequestPayload
import com.sky.sps.api.play.preview.SpsPreviewResponsePayload
import com.sky.sps.api.play.vod.SpsPlayVodRequestPayload
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import com.sky.sps.api.recentlywatched.SpsRecentlyWatchedResponsePayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceRequestPayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceResponsePayload
import com.sky.sps.errors.SpsError
import com.sky.sps.errors.SpsInitException
import com.sky.sps.errors.SpsLibraryError
import com.sky.sps.hmac.HmacProvider
import com.sky.sps.location.CountryCodeResolver
import com.sky.sps.location.PostalCodeResolver
import com.sky.sps.network.callback.SpsLogoutCallback
import com.sky.sps.network.callback.SpsParentalControlCallback
import com.sky.sps.network.di.SpsNetworkModule
import com.sky.sps.network.header.SpsHeaderSignatureParams
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartRequest
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartResponse
import com.sky.sps.storage.SpsDataManager
import com.sky.sps.time.TimeDataSource
import com.sky.sps.utils.Base64Utils
import com.sky.sps.utils.ConnectivityManagerUtils
import com.sky.sps.utils.LocationManagerUtils
import com.sky.sps.utils.SpsContextUtils
import com.sky.sps.utils.SpsLogDelegate
import com.sky.sps.utils.SpsPinUtils
import com.sky.sps.utils.TelephonyManagerUtils
import com.sky.sps.utils.UtcTimeFormatter
import com.sky.sps.vault.VaultLight
import java.io.IOException

/**
 * What the SPS library offers its callers; SpsLibrary.getApi() hands out the one instance.
 */
interface SpsLibraryApi {
    @Throws(InterruptedException::class)
    fun setClientParams(params: ClientParams)

    @Throws(InterruptedException::class)
    fun setDrmHouseholdId(drmHouseholdId: String?)

    fun buildSignatureHeader(headers: Map<String, String>, spsHeaderSignatureParams: SpsHeaderSignatureParams?): String

    fun createBookmark(contentId: String, streamPosition: Int, uuid: String, callback: SpsCallback<SpsCreateBookmarkResponsePayload>)

    fun createBookmarkWithTimestampOverride(contentId: String, streamPosition: Int, eventTimestamp: Long, uuid: String?, callback: SpsCallback<SpsCreateBookmarkResponsePayload>)

    fun doBatchUpdate(transactions: List<String>, status: SpsBatchUpdateStatus, callback: SpsCallback<SpsBatchUpdateDLResponsePayload>)

    fun doHeartbeat(heartbeatUrl: String, streamPosition: Long, privacyRestrictions: List<String>?, callback: SpsCallback<SpsHeartbeatStartResponsePayload>)

    fun doHeartbeatStop(stopUrl: String, streamPosition: Long, privacyRestrictions: List<String>?, callback: SpsCallback<SpsHeartbeatStopResponsePayload>)

    fun getAccountManager(): ClientRepository

    fun getAllBookmarks(offset: Int?, limit: Int?, since: Long, callback: SpsCallback<SpsGetAllBookmarksResponsePayload>)

    @Throws(IOException::class)
    fun getAllBookmarksSync(offset: Int, limit: Int, since: Long): SpsGetAllBookmarksResponsePayload

    fun getBookmark(contentId: String, callback: SpsCallback<SpsGetSingleBookmarkResponsePayload>)

    fun getDownloadInitToken(protectionType: OvpProtectionType, callback: SpsCallback<SpsBaseProtectionPayload>)

    fun getDownloadToken(assetId: String, maturityRating: Int?, callback: SpsCallback<SpsInitDLResponsePayload>)

    fun getDownloads(downloadStatus: SpsDownloadStatus, numberOfDaysSinceModified: Int, callback: SpsCallback<SpsGetDLResponsePayload>)

    fun getEventToken(contentIdentification: SpsContentIdentification, pinMode: SpsPinMode, maturityRating: Int?, commonParams: SpsCommonPlayoutParams, variantCapable: Boolean, callback: SpsCallback<SpsEventResponsePayload>)

    fun getLiveToken(channelId: String, restartEventId: String?, pinMode: SpsPinMode, maturityRating: Int?, spsPassDetails: SpsPassDetails?, commonParams: SpsCommonPlayoutParams, variantCapable: Boolean, callback: SpsCallback<SpsPlayLiveResponsePayload>)

    fun getOAuthToken(): String?

    fun getOptionalParams(): OptionalParams

    suspend fun getOttToken(): OttTokenResult

    fun getPreview(contentId: String, maturityRating: Int?, deviceParams: DeviceParams, callback: SpsCallback<SpsPreviewResponsePayload>)

    fun getRecentlyWatchedItems(callback: SpsCallback<SpsRecentlyWatchedResponsePayload>)

    fun getUserDetails(callback: SpsCallback<SpsUserDetailsResponsePayload>)

    fun getVodToken(contentIdentification: SpsContentIdentification, pinMode: SpsPinMode, maturityRating: Int?, spsPassDetails: SpsPassDetails?, commonParams: SpsCommonPlayoutParams, callback: SpsCallback<SpsPlayVodResponsePayload>)

    fun initHeartbeatAfterPrefetch(params: SpsInitHeartbeatParams, callback: SpsCallback<SpsHeartbeatPayload>)

    fun isAuthTokenAvailable(): Boolean

    fun isOttTokenAvailable(): Boolean

    fun isPinRequired(level: String?): Boolean

    fun isPinSetUp(): Boolean

    fun notifyDownloadCancelled(transactionId: String, callback: SpsCallback<SpsCancelDLResponsePayload>)

    fun notifyDownloadDeleted(transactionId: String, callback: SpsCallback<SpsDeleteDLResponsePayload>)

    fun notifyDownloadFinalised(transactionId: String, callback: SpsCallback<SpsFinaliseDLResponsePayload>)

    fun registerDevice(callback: SpsCallback<SpsRegisterDeviceResponsePayload>)

    fun requestLogout()

    fun resetOTTToken()

    fun scheduleHeartbeatProcess(playbackEvents: SpsBasePlayEvents, streamPositionReader: SpsStreamPositionReader, privacyRestrictions: List<String>?, callback: SpsHeartbeatCallback)

    @Throws(InterruptedException::class)
    fun setOAuthToken(token: String?)

    fun setTestParams(params: TestParams)

    fun stopHeartbeatProcess()

    fun updateOttToken(token: String)

    fun updateParentalControlInfo(spsCallback: SpsCallback<SpsParentalControlResponsePayload>)

    fun validatePin(pin: String?): Boolean

    fun validateSignatureHeader(headers: Map<String, String>, spsHeaderSignatureParams: SpsHeaderSignatureParams): Boolean
}
