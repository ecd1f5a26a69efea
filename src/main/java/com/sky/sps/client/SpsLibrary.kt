/*
 * Provides a single shared instance that serves playback, bookmark, download, heartbeat,
 * parental-control and token calls, turning caller arguments into request payloads for
 * SpsNetworkWrapper, SpsHeartbeatHandler or SpsHeartbeatTimer. Callers must first call init, which
 * builds the instance from InitParams, and then setClientReady, which stores device IDs and URLs
 * in SpsDataManager and the vault and builds the network stack. The lateinit members
 * spsNetworkWrapper, spsHeartbeatHandler, spsRequestHandler and spsTokenStateRepository exist only
 * after that second step, so any method that reads them earlier throws
 * UninitializedPropertyAccessException. OTT token state is shared between SpsTokenStateRepository,
 * the request handler and ottTokenFlow, and getOttToken suspends on that flow.
 */
package com.sky.sps.client

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.telephony.TelephonyManager

import com.sky.sps.account.AccountManagerKeys
import com.sky.sps.account.ClientRepository
import com.sky.sps.account.ClientRepositoryImpl
import com.sky.sps.api.SpsNetworkWrapper
import com.sky.sps.api.SpsRequestHandler
import com.sky.sps.api.SpsRequestOrchestrator
import com.sky.sps.api.SpsTokenAvailabilityState
import com.sky.sps.api.SpsTokenStateRepository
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
import com.sky.sps.utils.SpsLogger.LOGGER
import com.sky.sps.utils.SpsPinUtils
import com.sky.sps.utils.TelephonyManagerUtils
import com.sky.sps.utils.UtcTimeFormatter
import com.sky.sps.vault.VaultLight

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Construction uses only InitParams, wiring storage, vault, clock, HMAC, PIN and device helpers;
 * everything that depends on ClientParams waits for setClientParams.
 */
class SpsLibrary(
    params: InitParams,
) : SpsLibraryApi {

    companion object {
        /**
         * Holds the one live instance: init replaces it, and getApi and setClientReady read it, so
         * both throw SpsInitException while it is null.
         */
        private var instance: SpsLibrary? = null

        /**
         * Returns the stored instance typed as SpsLibraryApi, and throws instead of returning null
         * when init has not stored one yet.
         */
        @JvmStatic
        fun getApi(): SpsLibraryApi = instance ?: throw SpsInitException("SPS Library was not initialized properly")

        @JvmStatic
        fun init(params: InitParams?) {
            LOGGER.log("init")
            // A null params is ignored without an error, which leaves any earlier instance in
            // place; a non-null params always builds a fresh instance, dropping the previous one
            // and its client setup.
            params ?: return
            instance = SpsLibrary(params)
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun setClientReady(params: ClientParams) {
            LOGGER.log("setClientReady")

            // setClientReady must follow a successful init; it forwards to setClientParams on the
            // stored instance, which builds the network stack that every request method uses.
            val api = instance ?: throw SpsInitException("Init must be called before")

            api.setClientParams(params)
        }
    }

    init {
        LOGGER.log("SpsLibrary initialised.")
    }

    /**
     * The four lateinit members are assigned together in setupNetworkModule; setNetworkWrapper and
     * setTestParams can overwrite some of them afterwards.
     */
    private lateinit var spsNetworkWrapper: SpsNetworkWrapper
    private lateinit var spsHeartbeatHandler: SpsHeartbeatHandler
    private lateinit var spsRequestHandler: SpsRequestHandler
    private lateinit var spsTokenStateRepository: SpsTokenStateRepository

    /**
     * Starts at ottTokenIdle. The same flow object is handed to SpsRequestHandler in
     * setupNetworkModule and awaited by getOttToken, and setTestParams may swap it.
     */
    private var ottTokenFlow = MutableStateFlow<OttTokenResult>(ottTokenIdle)

    /**
     * Non-null only between scheduleHeartbeatProcess and stopHeartbeatProcess; a non-null value is
     * what makes a second schedule throw.
     */
    private var heartbeatTimer: SpsHeartbeatTimer? = null
    private var testParams: TestParams? = null

    private val vault: VaultLight = params.vaultApi
    private val timeDataSource: TimeDataSource = params.timeDataSource
    private val hmacProvider: HmacProvider = params.hmacProvider
    private val optionalParams = OptionalParams()
    /**
     * Uses the repository from InitParams when one is given, otherwise a ClientRepositoryImpl over
     * the same vault keyed by the HMAC client name; token, device-ID and persona lookups all go
     * through this one object.
     */
    private val clientRepository = params.clientRepository ?: ClientRepositoryImpl(vault, hmacProvider.clientName)
    /**
     * Receives the whole InitParams; applyClientParams later fills in device IDs, timeouts and
     * URLs from ClientParams.
     */
    private val dataManager = SpsDataManager(params)
    private val timeFormatter = UtcTimeFormatter(timeDataSource)
    private val telephonyManager = params.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val locationManager = params.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val geocoder = Geocoder(params.context)
    private val resources = params.context.resources
    private val provider = params.spsProvider
    /**
     * PIN checks read the same vault as clientRepository, with device type and platform taken from
     * dataManager at construction time.
     */
    private val pinUtils = SpsPinUtils(
        vault = vault,
        deviceType = dataManager.deviceType,
        devicePlatform = dataManager.devicePlatform,
        logDelegate = SpsLogDelegate(),
        base64Utils = Base64Utils(),
        resources = resources,
    )
    /**
     * Receives the optionalParams object itself, so later changes made through getOptionalParams
     * reach the device descriptions that contextUtils builds for requests.
     */
    private val contextUtils = SpsContextUtils(params.spsDevicePlaybackCapabilities, optionalParams, Build.MODEL)
    /**
     * Passed to SpsNetworkModule as its cache directory each time setupNetworkModule runs.
     */
    private val cacheDir = params.context.cacheDir

    /**
     * The order matters: the device ID is settled first, then dataManager is filled, and only then
     * is the network stack built, because SpsRequestHandler captures dataManager values when it is
     * constructed.
     */
    @Throws(InterruptedException::class)
    override fun setClientParams(params: ClientParams) {
        LOGGER.log("setClientParams")

        // Make sure we keep the existing value for the device ID if it's there
        val existingDeviceId = clientRepository.getDeviceId()
        // Only a null or empty stored ID is replaced. Calling again with a different drmDeviceId
        // leaves the repository ID unchanged, although applyClientParams still gives dataManager
        // the new value.
        if (existingDeviceId.isNullOrEmpty()) {
            clientRepository.setDeviceId(params.drmDeviceId)
        }

        // This must run before setupNetworkModule, because SpsRequestHandler is given
        // dataManager.deviceId, territory, proposition and drmDeviceId as plain values at
        // construction.
        applyClientParams(params)
        val connectivityManagerUtils = ConnectivityManagerUtils(dataManager.context)

        setupNetworkModule(params, connectivityManagerUtils)
    }

    /**
     * Builds the location resolvers, network module, token repository, request handler, network
     * wrapper and heartbeat handler in dependency order. Each call replaces all four lateinit
     * members, so a repeated setClientParams drops their earlier state, while a heartbeatTimer
     * that is already running keeps the old heartbeat handler.
     */
    private fun setupNetworkModule(params: ClientParams, connectivityManagerUtils: ConnectivityManagerUtils) {
        val locationManagerUtils = LocationManagerUtils(dataManager.context, locationManager, geocoder)

        // The resolver receives the current values of the optionalParams fields rather than the
        // object, so changing country-code settings after this point has no effect on it until
        // setClientParams runs again.
        val countryCodeResolver = CountryCodeResolver(
            countryCode = optionalParams.countryCode,
            automaticCountryCodeResolution = optionalParams.isAutomaticCountryCodeResolutionEnabled,
            automaticCountryCodeResolutionCellTowerFallback = optionalParams.isAutomaticCountryCodeResolutionCellTowerFallbackEnabled,
            treatUserDeniedLocationErrorAsWarning = optionalParams.treatUserDeniedLocationErrorAsWarning,
            telephonyManagerUtils = TelephonyManagerUtils(telephonyManager),
            locationManagerUtils = locationManagerUtils,
            connectionManagerUtils = connectivityManagerUtils,
        )

        // Like the country-code resolver, this one receives copies of the postal-code settings
        // taken at this moment.
        val postalCodeResolver = PostalCodeResolver(
            postalCode = optionalParams.postalCode,
            automaticPostalCodeResolution = optionalParams.isAutomaticPostalCodeResolutionEnabled,
            treatUserDeniedLocationErrorAsWarning = optionalParams.treatUserDeniedLocationErrorAsWarning,
            locationManagerUtils = locationManagerUtils,
            connectionManagerUtils = connectivityManagerUtils,
        )

        val networkModule = SpsNetworkModule(
            countryCodeResolver = countryCodeResolver,
            postalCodeResolver = postalCodeResolver,
            spsDataManager = dataManager,
            spsAccountManager = clientRepository,
            optionalParams = optionalParams,
            timeDataSource = timeDataSource,
            provider = provider,
            hmacClientId = hmacProvider.clientAppId,
            cacheDirectory = cacheDir,
            hmacProvider = hmacProvider,
            optionalOkHttpClient = params.okHttpClient,
        )

        // Token state is derived from clientRepository. getOttToken, resetOTTToken and
        // updateOttToken all query it through syncAndGetState.
        spsTokenStateRepository = SpsTokenStateRepository(clientRepository)

        // The handler receives ottTokenFlow together with the persona ID, device ID and territory
        // values read right now; later changes to those in the repository or dataManager do not
        // reach it.
        spsRequestHandler = SpsRequestHandler(
            tokenStateRepo = spsTokenStateRepository,
            accountManagerApi = clientRepository,
            requestOrchestrator = SpsRequestOrchestrator(
                spsErrorParser = networkModule.spsErrorParser,
                okHttpUtils = networkModule.okHttpUtils,
            ),
            provider = provider.value,
            clientTerritory = dataManager.territory,
            clientProposition = dataManager.proposition.name,
            personaId = clientRepository.getPersonaId(),
            deviceId = dataManager.deviceId,
            protectedContentPlatform = if (params.protectionType == OvpProtectionType.VGC) {
                // VGC protection sends the DRM device ID as the protected-content platform; every
                // other protection type sends the literal "UNKNOWN".
                dataManager.drmDeviceId
            } else {
                "UNKNOWN"
            },
            clientDeviceType = dataManager.deviceInfo.type,
            clientDevicePlatform = dataManager.deviceInfo.platform,
            spsErrorParser = networkModule.spsErrorParser,
            flow = ottTokenFlow,
        )

        spsNetworkWrapper = SpsNetworkWrapper(mSpsRequestHandler = spsRequestHandler, networkModule = networkModule)

        // The handler and the wrapper need each other. The wrapper is built from the handler, so
        // the handler can only receive the wrapper as its login-call creator afterwards, and the
        // login that getOttToken triggers depends on this link.
        spsRequestHandler.setSpsLoginCallCreator(spsNetworkWrapper)

        // Built last because it sends heartbeats through the finished wrapper and shares its error
        // parser.
        spsHeartbeatHandler = SpsHeartbeatHandler(spsNetworkWrapper, networkModule.spsErrorParser)
    }

    @Throws(InterruptedException::class)
    override fun setDrmHouseholdId(drmHouseholdId: String?) {
        LOGGER.log("setDrmHouseholdId")

        // Only forwards the value to the repository; nothing in the network stack is rebuilt.
        clientRepository.setDrmHouseholdId(drmHouseholdId)
    }

    internal fun setNetworkWrapper(wrapper: SpsNetworkWrapper) {
        // Replaces only this field. The request handler's login-call creator and
        // spsHeartbeatHandler keep pointing at the wrapper built in setupNetworkModule.
        spsNetworkWrapper = wrapper
    }

    // region Sps API
    private fun buildHeartbeatParams(
        playbackEvents: SpsBasePlayEvents,
    ): SpsHeartbeatParams {
        // Copies the refresh URL, frequency and allowed-missed count from the play events into the
        // parameters that scheduleHeartbeatProcess gives to the timer.
        return SpsHeartbeatParams(
            url = playbackEvents.heartBeatRefreshUrl,
            frequencyMs = playbackEvents.heartbeat.frequency,
            allowedMissed = playbackEvents.heartbeat.allowedMissed,
        ).also {
            testParams?.heartbeatTestParams
        }
    }

    override fun buildSignatureHeader(
        headers: Map<String, String>,
        spsHeaderSignatureParams: SpsHeaderSignatureParams?,
    ): String {
        // Delegates to the header utilities held by the wrapper, so it needs setClientParams to
        // have run; validateSignatureHeader uses the same utilities.
        return spsNetworkWrapper.headerUtils.buildSignatureHeader(headers, spsHeaderSignatureParams)
    }

    override fun createBookmark(
        contentId: String,
        streamPosition: Int,
        uuid: String,
        callback: SpsCallback<SpsCreateBookmarkResponsePayload>,
    ) {
        LOGGER.log("createBookmark")

        // The event time is the time source's current universal time in milliseconds, which
        // createBookmarkInternal converts to a Unix UTC time.
        createBookmarkInternal(
            contentProviderVariantId = contentId,
            streamPosition = streamPosition,
            metadata = uuid,
            eventTimestamp = timeDataSource.getUniversalTimeMillis(),
            callback = callback,
        )
    }

    override fun createBookmarkWithTimestampOverride(
        contentId: String,
        streamPosition: Int,
        eventTimestamp: Long,
        uuid: String?,
        callback: SpsCallback<SpsCreateBookmarkResponsePayload>,
    ) {
        LOGGER.log("createBookmarkWithTimestampOverride")

        // Follows the same path as createBookmark, except that the caller's timestamp is used, and
        // a null uuid produces a payload with no bookmark metadata.
        createBookmarkInternal(
            contentProviderVariantId = contentId,
            streamPosition = streamPosition,
            metadata = uuid,
            eventTimestamp = eventTimestamp,
            callback = callback,
        )
    }

    override fun doBatchUpdate(
        transactions: List<String>,
        status: SpsBatchUpdateStatus,
        callback: SpsCallback<SpsBatchUpdateDLResponsePayload>,
    ) {
        // Each transaction ID becomes one batch item with the same target status; for example, two
        // IDs with one status give two items. An empty list still sends a request with no items.
        val batchItems = transactions.map { transactionId ->
            SpsDLBatchItemStatus(
                id = transactionId,
                targetBatchStatus = status,
            )
        }
        spsNetworkWrapper.batchUpdateDownloads(
            payload = SpsBatchUpdateDLRequestPayload(
                postData = batchItems,
            ),
            callback = callback,
        )
    }

    override fun doHeartbeat(
        heartbeatUrl: String,
        streamPosition: Long,
        privacyRestrictions: List<String>?,
        callback: SpsCallback<SpsHeartbeatStartResponsePayload>,
    ) {
        LOGGER.log("doHeartbeat")
        // A null privacyRestrictions list counts as not COPPA-restricted; the stream position is
        // passed on unchanged as positionSeconds.
        spsHeartbeatHandler.doHeartBeat(
            streamingUrl = heartbeatUrl,
            positionSeconds = streamPosition,
            coppaApplies = privacyRestrictions.isCoppaRestricted(),
            responseCallback = callback,
        )
    }

    override fun doHeartbeatStop(
        stopUrl: String,
        streamPosition: Long,
        privacyRestrictions: List<String>?,
        callback: SpsCallback<SpsHeartbeatStopResponsePayload>,
    ) {
        LOGGER.log("doHeartbeatStop")
        // The stop call uses the same COPPA rule as doHeartbeat and goes through the same
        // heartbeat handler.
        spsHeartbeatHandler.sendHeartbeatStop(
            url = stopUrl,
            positionSeconds = streamPosition,
            coppaApplies = privacyRestrictions.isCoppaRestricted(),
            responseCallback = callback,
        )
    }

    /**
     * Returns the repository the library itself uses, so writes made through it change the tokens
     * and IDs that later requests read.
     */
    override fun getAccountManager(): ClientRepository = clientRepository

    override fun getAllBookmarks(
        offset: Int?,
        limit: Int?,
        since: Long,
        callback: SpsCallback<SpsGetAllBookmarksResponsePayload>,
    ) {
        LOGGER.log("getAllBookmarks")

        // Here offset and limit may be null, unlike in getAllBookmarksSync; since is passed
        // through unchanged.
        spsNetworkWrapper.getAllBookmarks(offset, limit, since, callback)
    }

    @Throws(IOException::class)
    override fun getAllBookmarksSync(
        offset: Int,
        limit: Int,
        since: Long,
    ): SpsGetAllBookmarksResponsePayload {
        LOGGER.log("getAllBookmarksSync")

        // Declares IOException, and nothing here catches it, so any such failure reaches the
        // caller directly.
        return spsNetworkWrapper.getAllBookmarksSync(offset, limit, since)
    }

    override fun getBookmark(
        contentId: String,
        callback: SpsCallback<SpsGetSingleBookmarkResponsePayload>,
    ) {
        LOGGER.log("getBookmark")

        spsNetworkWrapper.getBookmark(contentId, callback)
    }

    override fun getDownloadInitToken(
        protectionType: OvpProtectionType,
        callback: SpsCallback<SpsBaseProtectionPayload>,
    ) {
        LOGGER.log("getDownloadInitToken")

        // The protection type is passed through as given; no device description is added to this
        // request.
        spsNetworkWrapper.getInitDownloadToken(
            protectionType = protectionType,
            callback = callback,
        )
    }

    override fun getDownloadToken(
        assetId: String,
        maturityRating: Int?,
        callback: SpsCallback<SpsInitDLResponsePayload>,
    ) {
        LOGGER.log("getDownloadToken")

        // The device description is built for the DOWNLOAD call type from contextUtils alone; no
        // DeviceParams overrides are applied, unlike the playback token requests.
        val payload = SpsInitDLRequestPayload(
            contentProviderId = assetId,
            device = contextUtils.getDevice(SpsCallType.DOWNLOAD),
            preferredMaturityRating = maturityRating,
        )

        spsNetworkWrapper.initDownload(
            initDLRequestPayload = payload,
            callback = callback,
        )
    }

    override fun getDownloads(
        downloadStatus: SpsDownloadStatus,
        numberOfDaysSinceModified: Int,
        callback: SpsCallback<SpsGetDLResponsePayload>,
    ) {
        LOGGER.log("getDownloads")

        spsNetworkWrapper.getDownloads(
            downloadStatus = downloadStatus,
            numberOfDaysSinceModified = numberOfDaysSinceModified,
            callback = callback,
        )
    }

    override fun getEventToken(
        contentIdentification: SpsContentIdentification,
        pinMode: SpsPinMode,
        maturityRating: Int?,
        commonParams: SpsCommonPlayoutParams,
        variantCapable: Boolean,
        callback: SpsCallback<SpsEventResponsePayload>,
    ) {
        LOGGER.log("getEventToken($contentIdentification, $pinMode, variantCapable = $variantCapable)")

        // assetId is filled only for an AssetId and contentProviderId only for a
        // ProviderVariantId, and a PIN is sent only for UseProvidedPin.
        val payload = SpsEventRequestPayload(
            assetId = extractAssetId(contentIdentification),
            contentProviderId = extractProviderVariantId(contentIdentification),
            device = buildDevice(SpsCallType.SINGLE_LIVE_EVENT, commonParams.deviceParams),
            capabilities = SpsClientCapabilities(
                thirdParties = commonParams.thirdParties,
                timeShiftEnabled = commonParams.timeShiftEnabled,
                variantCapable = variantCapable,
            ),
            pin = extractPin(pinMode),
            preferredMaturityRating = maturityRating,
        )

        // isPinOverride is sent as a separate flag because extractPin returns null for both NoPin
        // and OverridePin. Unlike getLiveToken and getVodToken, no COPPA flag is passed for
        // events.
        spsNetworkWrapper.getEventToken(
            isPinOverride = pinMode is OverridePin,
            isPrefetch = commonParams.isPrefetch,
            journeyContext = commonParams.journeyContext,
            spsEventRequestPayload = payload,
            callback = callback,
        )
    }

    override fun getLiveToken(
        channelId: String,
        restartEventId: String?,
        pinMode: SpsPinMode,
        maturityRating: Int?,
        spsPassDetails: SpsPassDetails?,
        commonParams: SpsCommonPlayoutParams,
        variantCapable: Boolean,
        callback: SpsCallback<SpsPlayLiveResponsePayload>,
    ) {
        // The log shows the channel and the pin mode, adds restartEventId only when it is present,
        // and records only that pass details exist, never their contents. For example, with
        // restartEventId null, pass details set and variantCapable true, the message ends ",
        // spsPassDetails = <non null>, variantCapable = true)".
        LOGGER.log(
            "getLiveToken(ChannelId($channelId), $pinMode" +
                (restartEventId?.let { ", restartEventId = $it" } ?: "") +
                (spsPassDetails?.let { ", spsPassDetails = <non null>" } ?: "") +
                ", variantCapable = $variantCapable)",
        )

        val payload = SpsPlayLiveRequestPayload(
            device = buildDevice(SpsCallType.LINEAR, commonParams.deviceParams),
            capabilities = SpsClientCapabilities(
                thirdParties = commonParams.thirdParties,
                timeShiftEnabled = commonParams.timeShiftEnabled,
                variantCapable = variantCapable,
            ),
            channelId = channelId,
            pin = extractPin(pinMode),
            restartEventId = restartEventId,
            passDetails = spsPassDetails,
            preferredMaturityRating = maturityRating,
        )

        // The COPPA flag comes from commonParams.privacyRestrictions and goes in alongside the
        // pin-override and prefetch flags.
        spsNetworkWrapper.getLiveToken(
            isPinOverride = pinMode is OverridePin,
            coppaApplies = commonParams.privacyRestrictions.isCoppaRestricted(),
            isPrefetch = commonParams.isPrefetch,
            journeyContext = commonParams.journeyContext,
            liveTokenRequestPayload = payload,
            callback = callback,
        )
    }

    override fun getOAuthToken(): String? {
        LOGGER.log("getWebAuthToken")

        // Reads the web OAuth token from the repository only; the log label differs from the
        // method name.
        return clientRepository.getWebOAuthToken()
    }

    /**
     * SpsContextUtils and SpsNetworkModule hold this same object, whereas the country and postal
     * code resolvers got copies of its field values during setup.
     */
    override fun getOptionalParams(): OptionalParams {
        // Changes to the returned instance will be automatically consumed by the library.
        return optionalParams
    }

    override suspend fun getOttToken(): OttTokenResult {
        // Maps the synced token state to a result: no state or NO_TOKENS fails at once, a pending
        // request waits on ottTokenFlow, a missing OTT token starts a login and then waits, and OK
        // reads the stored token. The awaited flow is the one handed to SpsRequestHandler in
        // setupNetworkModule.
        return when (spsTokenStateRepository.syncAndGetState()) {
            null, SpsTokenAvailabilityState.NO_TOKENS -> OttTokenFailure("oAuth token not set!")
            SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING -> ottTokenFlow.awaitNext()
            SpsTokenAvailabilityState.NO_OTT_TOKEN -> {
                // The login is started before suspending. If the two steps were reversed, the wait
                // would begin with no request under way.
                spsRequestHandler.login()
                ottTokenFlow.awaitNext()
            }
            // Even in the OK state the result can be a failure, when the repository returns a null
            // OTT token.
            SpsTokenAvailabilityState.OK -> clientRepository.getOttToken()?.let { OttTokenSuccess(it) }
                ?: OttTokenFailure("OTT token was null!")
        }
    }

    override fun getPreview(
        contentId: String,
        maturityRating: Int?,
        deviceParams: DeviceParams,
        callback: SpsCallback<SpsPreviewResponsePayload>,
    ) {
        LOGGER.log("getPreview")

        // The device is built as in buildDevice, but with the PREVIEW call type. The maturity
        // rating goes into mPersonaParentalControlRating rather than preferredMaturityRating.
        val payload = SpsGetPreviewRequestPayload(
            contentId = contentId,
            device = contextUtils.getDevice(SpsCallType.PREVIEW).also {
                it.maxVideoFormat = deviceParams.maxVideoFormat.name
                it.hdcpEnabled = deviceParams.hdcpEnabled
                it.insertPreferredVideoCodecCapability(deviceParams.videoCodec)
                it.supportedColorSpaces = deviceParams.colorSpace
            },
            mPersonaParentalControlRating = maturityRating,
        )

        spsNetworkWrapper.getPreview(
            payload = payload,
            callback = callback,
        )
    }

    override fun getRecentlyWatchedItems(callback: SpsCallback<SpsRecentlyWatchedResponsePayload>) {
        LOGGER.log("getRecentlyWatched")

        // The limit is fixed at 50 items; callers cannot change it.
        spsNetworkWrapper.getRecentlyWatched(
            callback = callback,
            limit = 50,
        )
    }

    override fun getUserDetails(callback: SpsCallback<SpsUserDetailsResponsePayload>) {
        LOGGER.log("getUserDetails")

        spsNetworkWrapper.getUserDetails(callback = callback)
    }

    override fun getVodToken(
        contentIdentification: SpsContentIdentification,
        pinMode: SpsPinMode,
        maturityRating: Int?,
        spsPassDetails: SpsPassDetails?,
        commonParams: SpsCommonPlayoutParams,
        callback: SpsCallback<SpsPlayVodResponsePayload>,
    ) {
        LOGGER.log(
            "getVodToken($contentIdentification, $pinMode" +
                (spsPassDetails?.let { ", spsPassDetails = <non null>" } ?: "") +
                ")",
        )

        // timeShiftEnabled is always false for VOD. Content identification and the PIN are handled
        // as in getEventToken.
        val payload = SpsPlayVodRequestPayload(
            contentProviderId = extractProviderVariantId(contentIdentification),
            assetId = extractAssetId(contentIdentification),
            device = buildDevice(SpsCallType.VOD, commonParams.deviceParams),
            capabilities = SpsClientCapabilities(
                thirdParties = commonParams.thirdParties,
                timeShiftEnabled = false,
            ),
            pin = extractPin(pinMode),
            passDetails = spsPassDetails,
            preferredMaturityRating = maturityRating,
        )

        spsNetworkWrapper.getVodToken(
            isPinOverride = pinMode is OverridePin,
            coppaApplies = commonParams.privacyRestrictions.isCoppaRestricted(),
            isPrefetch = commonParams.isPrefetch,
            journeyContext = commonParams.journeyContext,
            vodTokenRequestPayload = payload,
            callback = callback,
        )
    }

    @Suppress("LongMethod")
    override fun initHeartbeatAfterPrefetch(
        params: SpsInitHeartbeatParams,
        callback: SpsCallback<SpsHeartbeatPayload>,
    ) {
        LOGGER.log("initHeartbeatAfterPrefetch(prePlayoutId=${params.prePlayoutId}, playbackType=${params.playbackType})")

        val prePlayoutId = params.prePlayoutId
        val metadataToken = params.metadataToken

        // Maps the call type to the stream-type string sent to the server: LINEAR to "LINEAR", VOD
        // to "VOD" and SINGLE_LIVE_EVENT to "EVENT". Because this when is an expression with no
        // else branch, adding a call type requires adding a branch here.
        val streamType = when (params.playbackType) {
            SpsCallType.LINEAR -> "LINEAR"
            SpsCallType.VOD -> "VOD"
            SpsCallType.SINGLE_LIVE_EVENT -> "EVENT"
            SpsCallType.PREVIEW,
            SpsCallType.DOWNLOAD,
            -> {
                // PREVIEW and DOWNLOAD are rejected through the callback with
                // INVALID_PLAYBACK_TYPE, and the return skips the network call, so the callback
                // fires once either way.
                callback.onError(SpsLibraryError("INVALID_PLAYBACK_TYPE"))
                return
            }
        }

        val request = PreauthorizedConsolidatedStreamStartRequest(
            prePlayoutId = prePlayoutId,
            metadataToken = metadataToken,
            streamType = streamType,
            serviceKey = params.serviceKey,
            contentId = params.contentId,
        )

        // Wraps the caller's callback: errors pass through unchanged, and a success is reshaped
        // into an SpsHeartbeatPayload.
        spsNetworkWrapper.preauthorizedConsolidatedStreamStart(
            request,
            object : SpsCallback<PreauthorizedConsolidatedStreamStartResponse> {
                override fun onError(errorInfo: SpsError) {
                    callback.onError(errorInfo)
                }

                override fun onSuccess(response: PreauthorizedConsolidatedStreamStartResponse) {
                    // The heartbeat URL and allowed-missed count are copied as they are; the
                    // period is converted with toInt() to fit the payload.
                    callback.onSuccess(
                        SpsHeartbeatPayload(
                            _heartBeatUrl = response.heartBeatUrl,
                            _heartBeatPeriodInMillis = response.heartBeatPeriodInMillis.toInt(),
                            _heartBeatAllowedMissed = response.heartBeatAllowedMissed,
                        ),
                    )
                }
            },
        )
    }

    override fun isAuthTokenAvailable(): Boolean {
        LOGGER.log("isAuthTokenAvailable")
        // Answers from the repository only; no network request is made.
        return clientRepository.isAuthTokenAvailable()
    }

    override fun isOttTokenAvailable(): Boolean {
        LOGGER.log("isOttTokenAvailable")
        return clientRepository.isOttTokenAvailable()
    }

    override fun isPinRequired(level: String?): Boolean {
        LOGGER.log("isPinRequired")

        // Delegates to pinUtils, which works from the vault and device type given at construction.
        return pinUtils.isPinRequired(level)
    }

    override fun isPinSetUp(): Boolean {
        LOGGER.log("isPinSetUp")

        return pinUtils.isPinSetUp
    }

    override fun notifyDownloadCancelled(
        transactionId: String,
        callback: SpsCallback<SpsCancelDLResponsePayload>,
    ) {
        LOGGER.log("notifyDownloadCancelled")

        // The transaction ID identifies the download; the request body is an empty cancel payload.
        spsNetworkWrapper.notifyCanceledDownload(
            transactionId = transactionId,
            spsCancelDLRequestPayload = SpsCancelDLRequestPayload(),
            callback = callback,
        )
    }

    override fun notifyDownloadDeleted(
        transactionId: String,
        callback: SpsCallback<SpsDeleteDLResponsePayload>,
    ) {
        LOGGER.log("notifyDownloadDeleted")

        spsNetworkWrapper.notifyDeletedDownload(
            transactionId = transactionId,
            callback = callback,
        )
    }

    override fun notifyDownloadFinalised(
        transactionId: String,
        callback: SpsCallback<SpsFinaliseDLResponsePayload>,
    ) {
        LOGGER.log("notifyDownloadFinalised")
        // As with cancellation, only the transaction ID and an empty finalise payload are sent.
        spsNetworkWrapper.notifyFinalisedDownload(
            transactionId = transactionId,
            spsFinaliseDLRequestPayload = SpsFinaliseDLRequestPayload(),
            callback = callback,
        )
    }

    override fun registerDevice(callback: SpsCallback<SpsRegisterDeviceResponsePayload>) {
        LOGGER.log("registerDevice")

        // The registration request carries an empty payload; device details are not added here.
        spsNetworkWrapper.registerDevice(
            payload = SpsRegisterDeviceRequestPayload(),
            callback = callback,
        )
    }

    override fun requestLogout() {
        LOGGER.log("deleteAllTokens")

        // The logout result goes to an SpsLogoutCallback built around the current request handler;
        // the log label differs from the method name.
        spsNetworkWrapper.logout(callback = SpsLogoutCallback(requestHandler = spsRequestHandler))
    }

    override fun resetOTTToken() {
        // Marks the OTT token as missing so that the next getOttToken starts a login, except while
        // a token request is pending, when the state is left as it is.
        if (spsTokenStateRepository.syncAndGetState() != SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING) {
            spsTokenStateRepository.setStateNoOttToken()
        }
    }

    override fun scheduleHeartbeatProcess(
        playbackEvents: SpsBasePlayEvents,
        streamPositionReader: SpsStreamPositionReader,
        privacyRestrictions: List<String>?,
        callback: SpsHeartbeatCallback,
    ) {
        LOGGER.log("scheduleHeartbeatProcess")
        // Computed before the existence check, from the same null-means-false rule as doHeartbeat.
        val isCoppaRestricted = privacyRestrictions.isCoppaRestricted()

        // Only one heartbeat timer may exist. A second schedule without stopHeartbeatProcess
        // throws SpsHeartbeatExistsException and leaves the first timer running.
        heartbeatTimer?.let {
            throw SpsHeartbeatExistsException("Schedule HeartBeat was called again without calling stopHeartBeat")
        }
        // The timer captures whichever heartbeat handler is current now, so a later
        // setClientParams does not affect a timer that is already running.
        heartbeatTimer = SpsHeartbeatTimer(
            heartbeatHandler = spsHeartbeatHandler,
            streamPositionReader = streamPositionReader,
            coppaApplies = isCoppaRestricted,
            heartbeatCallback = callback,
        )

        // heartbeatTimer is non-null here because it was assigned just above.
        heartbeatTimer!!.scheduleStartHeartbeat(
            heartbeatParams = buildHeartbeatParams(playbackEvents),
        )
    }

    @Throws(InterruptedException::class)
    override fun setOAuthToken(token: String?) {
        LOGGER.log("saving OAuth Token")

        // The token goes only to the repository, from which SpsTokenStateRepository later derives
        // the state that getOttToken reads.
        clientRepository.saveOAuthToken(token)
    }

    override fun setTestParams(params: TestParams) {
        // Stores the test params, then replaces the token repository, token flow and request
        // handler only for the fields that are non-null. Objects built in setupNetworkModule, such
        // as the network wrapper, keep references to the objects they were built with.
        this.testParams = params

        params.tokenRepo?.let { this.spsTokenStateRepository = it }
        params.loginFlow?.let { this.ottTokenFlow = it }
        params.requestHandler?.let { this.spsRequestHandler = it }
    }

    override fun stopHeartbeatProcess() {
        LOGGER.log("stopHeartbeatProcess")

        heartbeatTimer?.let {
            // Stops the timer and then clears the field, which allows a new schedule; when no
            // timer exists, the call does nothing.
            it.stopHeartbeat()
            heartbeatTimer = null
        }
    }

    override fun updateOttToken(token: String) {
        if (
            spsTokenStateRepository.syncAndGetState() !=
            SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING
        ) {
            // Stores the token and marks the state OK, unless a token request is pending, in which
            // case the given token is not stored.
            spsTokenStateRepository.setStateOk(token)
        }
    }

    override fun updateParentalControlInfo(
        spsCallback: SpsCallback<SpsParentalControlResponsePayload>,
    ) {
        LOGGER.log("updateParentalControlInfo")
        // Hands the vault to SpsParentalControlCallback together with the caller's callback, which
        // receives the result.
        return spsNetworkWrapper.getParentalControl(SpsParentalControlCallback(vault, spsCallback))
    }

    override fun validatePin(pin: String?): Boolean {
        LOGGER.log("validatePin")
        // The check is done by pinUtils against its own PIN data; it makes no network call.
        return pinUtils.verify(pin)
    }

    override fun validateSignatureHeader(
        headers: Map<String, String>,
        spsHeaderSignatureParams: SpsHeaderSignatureParams,
    ): Boolean {
        // Uses the same header utilities as buildSignatureHeader, so it also needs setClientParams
        // to have run.
        return spsNetworkWrapper.headerUtils.validateSignatureHeader(headers, spsHeaderSignatureParams)
    }
    // endregion Sps API

    // region Internal
    private fun buildDevice(callType: SpsCallType, deviceParams: DeviceParams): SpsDevice {
        // Starts from contextUtils' device description for the call type, then overwrites the max
        // video format with the enum name, the HDCP flag and the colour spaces, and inserts the
        // preferred video codec. getPreview repeats the same steps inline.
        return contextUtils.getDevice(callType).also {
            it.maxVideoFormat = deviceParams.maxVideoFormat.name
            it.hdcpEnabled = deviceParams.hdcpEnabled
            it.insertPreferredVideoCodecCapability(deviceParams.videoCodec)
            it.supportedColorSpaces = deviceParams.colorSpace
        }
    }

    /**
     * Returns the asset ID only when the identification is an AssetId; every other subtype gives
     * null.
     */
    private fun extractAssetId(contentIdentification: SpsContentIdentification): String? = (contentIdentification as? AssetId)?.assetId

    /**
     * Returns the provider variant ID only when the identification is a ProviderVariantId; every
     * other subtype gives null.
     */
    private fun extractProviderVariantId(contentIdentification: SpsContentIdentification): String? = (contentIdentification as? ProviderVariantId)?.providerVariantId

    /**
     * Only UseProvidedPin carries a PIN, so callers send an OverridePin separately as a flag. With
     * no else branch, this when compiles only while these three cases cover every SpsPinMode.
     */
    private fun extractPin(pinMode: SpsPinMode): String? = when (pinMode) {
        is UseProvidedPin -> pinMode.pin
        NoPin -> null
        OverridePin -> null
    }

    private fun createBookmarkInternal(
        contentProviderVariantId: String,
        streamPosition: Int,
        metadata: String?,
        eventTimestamp: Long,
        callback: SpsCallback<SpsCreateBookmarkResponsePayload>,
    ) {
        // Bookmark metadata is present only for a non-null metadata string, and the timestamp is
        // the millisecond event time converted by timeFormatter.
        val payload = SpsCreateBookmarkRequestPayload(
            streamPosition = streamPosition,
            spsBookmarkMetadata = metadata?.let { SpsBookmarkMetadata(it) },
            timestamp = timeFormatter.getUtcTimeInUnix(eventTimestamp),
        )

        spsNetworkWrapper.createBookmark(contentProviderVariantId, payload, callback)
    }

    /**
     * Applies the server and traffic-balancement URLs, the retry count and the read timeout to
     * dataManager for this session.
     */
    private fun storeClientUrls(params: ClientParams) {
        dataManager.setServerUrl(params.serverUrl)
        dataManager.setTrafficBalancementUrl(params.trafficBalancementUrl)
        dataManager.setNetworkRequestRetries(params.numberOfNetworkRequestRetries)
        dataManager.setReadTimeoutMillis(params.readTimeoutMillis)

        // Only save these values in case it's not an offline use case.
        vault.write(AccountManagerKeys.SERVER_URL.name, params.serverUrl)
        // These two vault entries are what restoreUrlsFromVault reads back in a later offline
        // session.
        vault.write(AccountManagerKeys.TRAFFIC_BALANCEMENT_SERVER_URL.name, params.trafficBalancementUrl)
    }

    /**
     * In offline mode the URLs come from the vault, and the retry count and read timeout in params
     * are not applied at all; online mode applies all four values and also saves the URLs.
     */
    private fun applyClientParams(params: ClientParams) {
        // deviceId and drmDeviceId both take the DRM device id
        dataManager.setDeviceId(params.drmDeviceId)
        // Set in both modes, before the offline branch, so offline use still gets the new DRM
        // device ID and silence timeout.
        dataManager.setDrmDeviceId(params.drmDeviceId)
        dataManager.setNetworkSilenceTimeoutMillis(params.networkSilenceTimeoutMillis)

        if (params.isOfflineMode) {
            restoreUrlsFromVault()
        } else {
            storeClientUrls(params)
        }
    }

    /**
     * Reads the two URLs saved by the last online storeClientUrls and applies them to dataManager;
     * the retry and timeout settings are left unchanged.
     */
    private fun restoreUrlsFromVault() {
        val serverUrl = vault.read(AccountManagerKeys.SERVER_URL.name)
        val trafficBalancementUrl = vault.read(AccountManagerKeys.TRAFFIC_BALANCEMENT_SERVER_URL.name)

        dataManager.apply {
            setServerUrl(serverUrl)
            setTrafficBalancementUrl(trafficBalancementUrl)
        }
    }

    /**
     * A null list gives false, and the match is exact and case-sensitive: listOf("GDPR", "COPPA")
     * gives true, while listOf("coppa") and an empty list give false.
     */
    private fun List<String>?.isCoppaRestricted(): Boolean = this?.contains("COPPA") ?: false
    // endregion Internal
}
