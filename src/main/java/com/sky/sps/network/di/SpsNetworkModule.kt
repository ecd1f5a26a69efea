/*
 * Builds the HTTP and Retrofit stack behind the service interfaces. Four Retrofit instances are
 * created once in init, and all share one Gson-based converter. Each runs on its own client
 * derived from a base OkHttpClient (the injected one or a default), with logging first, then
 * retry, network silence and header interceptors. The four are a standard instance, one aimed at
 * the traffic-balancing URL, one with a disk cache, and one whose header interceptor has signature
 * validation off. Service getters create a new Retrofit proxy on every access, each from a fixed
 * instance.
 */
package com.sky.sps.network.di

import com.google.gson.Gson
import com.sky.sps.account.ClientRepository
import com.sky.sps.client.OptionalParams
import com.sky.sps.client.SpsProvider
import com.sky.sps.errors.SpsErrorParser
import com.sky.sps.hmac.HmacProvider
import com.sky.sps.location.CountryCodeResolver
import com.sky.sps.location.PostalCodeResolver
import com.sky.sps.network.header.SpsHeaderUtils
import com.sky.sps.network.interceptor.SpsHeaderInterceptor
import com.sky.sps.network.interceptor.SpsNetworkSilenceInterceptor
import com.sky.sps.network.interceptor.SpsRetryInterceptor
import com.sky.sps.network.service.AuthService
import com.sky.sps.network.service.BookmarkingService
import com.sky.sps.network.service.ConcurrencyManagerService
import com.sky.sps.network.service.DownloadService
import com.sky.sps.network.service.HeartbeatService
import com.sky.sps.network.service.PlayPreviewService
import com.sky.sps.network.service.PlayService
import com.sky.sps.network.service.RecentlyWatchedService
import com.sky.sps.network.service.RegisterDeviceService
import com.sky.sps.network.utils.OkHttpUtils
import com.sky.sps.storage.SpsDataManager
import com.sky.sps.time.TimeDataSource
import com.sky.sps.utils.SecurityUtils
import config.LogConfig
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Suppress("LongParameterList")
internal class SpsNetworkModule(
    private val countryCodeResolver: CountryCodeResolver,
    private val postalCodeResolver: PostalCodeResolver,
    private val spsDataManager: SpsDataManager,
    private val spsAccountManager: ClientRepository,
    private val optionalParams: OptionalParams,
    private val timeDataSource: TimeDataSource,
    private val provider: SpsProvider,
    private val hmacClientId: String,
    cacheDirectory: File,
    private val hmacProvider: HmacProvider,
    optionalOkHttpClient: OkHttpClient?,
) {
    /**
     * Declared above init so it is initialized before init calls newClientBuilder; every derived
     * client starts from this single base instance via newBuilder, which shares its connection
     * pool and dispatcher.
     */
    private val okHttpClientLazy: Lazy<OkHttpClient> = lazy { optionalOkHttpClient ?: OkHttpClient() }
    val okHttpUtils: OkHttpUtils = OkHttpUtils()

    /**
     * Set in init from the same Gson instance the converters use.
     */
    var spsErrorParser: SpsErrorParser

    /**
     * Custom getter: each access builds a new SpsHeaderUtils, so every header interceptor gets its
     * own instance while sharing okHttpUtils.
     */
    val spsHeaderSignatureUtil: SpsHeaderUtils
        get() =
            SpsHeaderUtils(
                timeDataSource,
                hmacProvider,
                SecurityUtils(),
                okHttpUtils,
            )

    private val retrofit: Retrofit
    private val trafficBalancementRetrofit: Retrofit
    private val retrofitWithCache: Retrofit
    private val retrofitWithoutSignature: Retrofit

    private val baseOkHttpClient: OkHttpClient
        get() = okHttpClientLazy.value

    private fun createCache(cacheDirectory: File): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes, computed as Int and then widened to Long.
        val maxSize = (10 * 1024 * 1024).toLong()
        val cacheFile = resolveCacheFile(cacheDirectory)

        return Cache(cacheFile, maxSize)
    }

    private fun resolveCacheFile(cacheDirectory: File): File {
        // Fixed child name, so modules built with the same cacheDirectory point at the same cache
        // path.
        return File(cacheDirectory, "spslib_cache")
    }

    private fun newClientBuilder(): OkHttpClient.Builder {
        // newBuilder copies the base client's settings and interceptors; logging is added next, so
        // it runs ahead of the interceptors added in addCommonInterceptors.
        val builder = baseOkHttpClient.newBuilder()
        builder.addInterceptor(createLoggingInterceptor())
        return builder
    }

    private fun addCommonInterceptors(
        signatureValidationRequired: Boolean,
        builder: OkHttpClient.Builder,
    ): OkHttpClient.Builder {
        // Application interceptors run in the order added, so any repeated proceed by the retry
        // interceptor passes through the silence and header interceptors again.
        builder
            .addInterceptor(SpsRetryInterceptor(spsDataManager.networkRequestRetries))
            .addInterceptor(createSilenceInterceptor())
            .addInterceptor(createHeaderInterceptor(signatureValidationRequired))
        // Read timeout is overridden only when a value is configured; otherwise the base client's
        // timeout is kept.
        spsDataManager.readTimeoutMillis?.let {
            builder.readTimeout(it.toLong(), TimeUnit.MILLISECONDS)
        }

        return builder
    }

    private fun buildClient(
        signatureValidationRequired: Boolean,
        okHttpClientBuilder: OkHttpClient.Builder,
    ): OkHttpClient {
        return addCommonInterceptors(signatureValidationRequired, okHttpClientBuilder)
            .build()
    }

    private fun buildCachedClient(
        cacheDirectory: File,
        signatureValidationRequired: Boolean,
        okHttpClientBuilder: OkHttpClient.Builder,
    ): OkHttpClient {
        // Same interceptor chain as buildClient plus a disk cache; only retrofitWithCache is built
        // with it.
        return addCommonInterceptors(signatureValidationRequired, okHttpClientBuilder)
            .cache(createCache(cacheDirectory))
            .build()
    }

    /**
     * A new interceptor is built per client; signatureValidationRequired is the only argument that
     * differs between calls.
     */
    private fun createHeaderInterceptor(signatureValidationRequired: Boolean): SpsHeaderInterceptor {
        return SpsHeaderInterceptor(
            spsAccountManager,
            spsHeaderSignatureUtil,
            okHttpUtils,
            countryCodeResolver,
            postalCodeResolver,
            hmacClientId,
            provider.name,
            spsDataManager,
            signatureValidationRequired,
            optionalParams.activeTerritory,
            optionalParams.language,
        )
    }

    private fun createSilenceInterceptor(): SpsNetworkSilenceInterceptor {
        // Each client gets its own silence interceptor, configured with the timeout read when that
        // client is built.
        return SpsNetworkSilenceInterceptor(
            spsDataManager.networkSilenceTimeoutMillis,
            timeDataSource,
        )
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = LogConfig.OKHTTP_LOG_LEVEL
        }

    /**
     * Every getter calls create on each access and returns a new proxy; auth, concurrency and play
     * go through the traffic-balancing instance.
     */
    val authService: AuthService
        get() = trafficBalancementRetrofit.create(AuthService::class.java)

    val bookmarkingService: BookmarkingService
        get() = retrofit.create(BookmarkingService::class.java)

    /**
     * Same interface as bookmarkingService but on the cached client, so responses can be served
     * from the disk cache.
     */
    val bookmarkingServiceWithCache: BookmarkingService
        get() = retrofitWithCache.create(BookmarkingService::class.java)

    val concurrencyManagerService: ConcurrencyManagerService
        get() = trafficBalancementRetrofit.create(ConcurrencyManagerService::class.java)

    val downloadService: DownloadService
        get() = retrofit.create(DownloadService::class.java)

    val heartbeatService: HeartbeatService
        get() = retrofit.create(HeartbeatService::class.java)

    val recentlyWatchedService: RecentlyWatchedService
        get() = retrofit.create(RecentlyWatchedService::class.java)

    val registerDeviceService: RegisterDeviceService
        get() = retrofit.create(RegisterDeviceService::class.java)

    /**
     * The only service on the client whose header interceptor has signature validation disabled,
     * whatever isSignatureRequired says.
     */
    val spsPlayPreviewService: PlayPreviewService
        get() = retrofitWithoutSignature.create(PlayPreviewService::class.java)

    val spsPlayService: PlayService
        get() = trafficBalancementRetrofit.create(PlayService::class.java)

    init {

        // One Gson instance backs both the error parser and every converter.
        val gson = Gson()
        spsErrorParser = SpsErrorParser(gson)

        val signatureValidationRequired = optionalParams.isSignatureRequired
        val converterFactory = GsonConverterFactory.create(gson)

        val trafficBalancementBaseUrl: String? = spsDataManager.trafficBalancementUrl

        this.retrofit = Retrofit.Builder()
            .client(buildClient(signatureValidationRequired, newClientBuilder()))
            .baseUrl(spsDataManager.baseUrl)
            .addConverterFactory(converterFactory)
            .build()

        // Falls back to the standard base URL when no traffic-balancing URL is set, in which case
        // it differs from retrofit only by being a separate client.
        this.trafficBalancementRetrofit = Retrofit.Builder()
            .client(buildClient(signatureValidationRequired, newClientBuilder()))
            .baseUrl(trafficBalancementBaseUrl ?: spsDataManager.baseUrl)
            .addConverterFactory(converterFactory)
            .build()

        this.retrofitWithCache = Retrofit.Builder()
            .client(buildCachedClient(cacheDirectory, signatureValidationRequired, newClientBuilder()))
            .baseUrl(spsDataManager.baseUrl)
            .addConverterFactory(converterFactory)
            .build()

        // Passes false regardless of optionalParams.isSignatureRequired.
        this.retrofitWithoutSignature = Retrofit.Builder()
            .client(buildClient(false, newClientBuilder()))
            .baseUrl(spsDataManager.baseUrl)
            .addConverterFactory(converterFactory)
            .build()
    }

    private companion object
}
