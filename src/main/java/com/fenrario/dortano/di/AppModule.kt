package com.fenrario.dortano.di

import com.dortano.analytics.api.Analytics
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.configs.AppSettingsConfigs
import com.dortano.configs.Configs
import com.dortano.core.logging.LogWriter
import com.dortano.core.logging.LogcatWriter
import com.dortano.core.network.BackendMoshi
import com.dortano.feature.auth.store.PartnerSignInStore
import com.dortano.feature.billing.usecase.BillingUseCase
import com.dortano.featureflags.AppSettingsFeatureFlags
import com.dortano.featureflags.FeatureFlags
import com.dortano.inappreview.ui.InAppReviewListener
import com.dortano.legacy.monolith.startup.StartupNavigationTarget
import com.dortano.legacy.monolith.startup.StartupNavigator
import com.dortano.ui.arch.Navigator
import com.dortano.ui.labels.BootstrapLabels
import com.dortano.ui.labels.Labels
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.addon.AdvertisingStrategyProvider
import com.sky.core.player.sdk.addon.freewheel.FreewheelConfiguration
import com.sky.core.player.sdk.addon.freewheel.FreewheelPreferredMediaType
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.dortano.feature.downloads.ui.notification.DownloadsConfigurationHandler
import com.dortano.core.network.BackendSettings
import com.dortano.feature.localisation.repository.LocalisationRepository
import com.fenrario.dortano.R
import com.fenrario.dortano.player.SpsClientSetup
import com.dortano.feature.bookmarks.BookmarkStore
import com.dortano.persistence.database.Database
import com.sky.core.player.sdk.bookmark.BookmarkServiceImpl
import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import okhttp3.OkHttpClient
import store.StoreInfo
import stubs.analytics.LoggingAnalytics
import stubs.analytics.LoggingUserTracking
import stubs.auth.PartnerSignInStandIn
import stubs.billing.BillingStandIn
import stubs.inappreview.InAppReviewStandIn

/**
 * The app-wide bindings of what the start injects.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    @Binds
    abstract fun featureFlags(flags: AppSettingsFeatureFlags): FeatureFlags

    @Binds
    abstract fun labels(labels: BootstrapLabels): Labels

    @Binds
    abstract fun configs(configs: AppSettingsConfigs): Configs

    @Binds
    abstract fun analytics(analytics: LoggingAnalytics): Analytics

    @Binds
    abstract fun userTracking(tracking: LoggingUserTracking): UserTracking

    @Binds
    abstract fun inAppReviewListener(listener: InAppReviewStandIn): InAppReviewListener

    @Binds
    abstract fun partnerSignInStore(store: PartnerSignInStandIn): PartnerSignInStore

    @Binds
    abstract fun billingUseCase(billing: BillingStandIn): BillingUseCase

    companion object {
        @Provides
        @Singleton
        fun okHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

        @Provides
        @Singleton
        fun moshi(): Moshi = BackendMoshi.create()

        @Provides
        fun storeInfo(): StoreInfo = StoreInfo(StoreInfo.Store.Google)

        @Provides
        @IntoSet
        fun logcatWriter(): LogWriter = LogcatWriter()

        /**
         * The player SDK, one per app (its container lists the stored downloads, among others). With an ad server
         * set, on-demand items play the breaks FreeWheel gives them.
         */
        @Provides
        @Singleton
        fun coreSdk(@ApplicationContext context: Context, backend: BackendSettings, localisation: LocalisationRepository, database: Database): CoreSDK {
            SpsClientSetup.setUp(context, backend.spsUrl, localisation.stored()?.territory)
            return CoreSDK(
                context,
                advertConfiguration = backend.freewheelUrl?.let { server ->
                    val freewheel = FreewheelConfiguration(
                        server = server,
                        networkId = context.getString(R.string.freewheel_network_id),
                        profile = context.getString(R.string.freewheel_profile),
                        deviceType = context.getString(R.string.freewheel_device_type),
                    )
                    AdvertisingConfiguration(null, FreewheelPreferredMediaType.DASH_PREFERRED_MEDIA_TYPE, OnDemandClientSideAds, freewheel)
                },
                bookmarkService = { di -> BookmarkStore(BookmarkServiceImpl(di), database.bookmarkDao(), context) },
                downloadHandler = DownloadsConfigurationHandler(context),
            )
        }
    }
}

/** On-demand items get their ad breaks from the ad server before they play; other playbacks get none. */
private object OnDemandClientSideAds : AdvertisingStrategyProvider {
    override fun strategyForType(playbackType: PlaybackType) =
        if (playbackType == PlaybackType.VOD) AdvertisingStrategy.CSAI else AdvertisingStrategy.None
}

/**
 * Bindings of the startup screen.
 */
@Module
@InstallIn(FragmentComponent::class)
abstract class StartupModule {
    @Binds
    abstract fun startupNavigator(navigator: StartupNavigator): Navigator<StartupNavigationTarget>
}
