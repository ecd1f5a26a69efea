/*
 * Holds the player SDK's playback settings as a data class with defaults for most of them, and
 * turns them into the advertising and addon-factory configurations the SDK builds from. The
 * advertising strategy comes from the caller's provider if one is set, or else from a built-in
 * provider that switches on whether an SSAI provider exists. Addon settings pass through a step
 * that marks each analytics addon with its auto-play-trailer flag, taken from the EnumMap.
 * `applicationData` lives outside the constructor, so it must be set after construction and is
 * carried over by hand in `update`. `equals` and `hashCode` are written out so that
 * `applicationData` is compared and the derived playback constraints are not.
 */
package com.sky.core.player.sdk.data

import app.listener.DrmCapabilityPlaybackConstraint
import app.listener.DrmCapabilityVideoQualityCap
import network.DependencyProvider
import okhttp3.OkHttpClient
import app.player.di.PlayerControllerManagerConfig

import com.sky.core.player.addon.common.AddonConfiguration
import com.sky.core.player.addon.common.AnalyticsAddonConfiguration
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.session.AddonName
import com.sky.core.player.sdk.addon.AddonFactoryConfiguration
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.addon.AdvertisingStrategyProvider
import com.sky.core.player.sdk.addon.DisplayAddonsConfiguration
import com.sky.core.player.sdk.addon.SSAIConfigurationProvider
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyConfiguration
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayConfiguration
import com.sky.core.player.sdk.common.DrmSecurityLevelMode
import com.sky.core.player.sdk.common.ovp.PlaybackType

import java.util.EnumMap
import kotlin.properties.Delegates
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 *
 * @property clientInformation: The [ClientInformation] containing the client information for the playback
 * @property drmSecurityLevelMode: The [DrmSecurityLevelMode] required for the playback
 * @property deviceCapabilities: The device capabilities
 * @property clientName: Client name
 * @property bufferingLimitInMilliseconds: The buffering limit in milliseconds
 * @property okHttpClient: The [OkHttpClient]
 * @property networkMonitorProvider: A Provider for network connectivity monitoring
 * @property eventBoundaryConfiguration: An [EventBoundaryConfiguration] containing configuration information for event boundary
 * @property vacConfiguration: A [VacConfiguration] containing configuration information for the Video Ad Controller
 * @property ssaiConfigurationProvider: A Provider for [SSAIConfiguration] carrying configuration information for the SSAI Ad Controller
 * @property adBreakPolicyConfiguration: A [AdBreakPolicyConfiguration] containing configuration information for the Ad Break Policy
 * @property remoteConfigSettings: A [RemoteConfigSettings] containing configuration information for the remote config
 * @property advertisingStrategyProvider: An [AdvertisingStrategyProvider] choosing the [AdvertisingStrategy] for each [PlaybackType]
 * @property playerControllerManagerConfig: A [PlayerControllerManagerConfig]
 * @property loggingConfiguration: A [LoggingConfiguration] class to configure the logging
 * @property analyticsEventsSamplingMilliseconds: The analytics sampling interval in milliseconds
 * @property applicationData: An [ApplicationData] object containing Application data.
 * @property displayAddonsConfiguration [DisplayAddonsConfiguration] containing configuration information for the display addons (External Display)
 * @property drmCapabilityVideoCaps [List] of [DrmCapabilityVideoQualityCap]
 */
data class Configuration @JvmOverloads constructor(
    var clientInformation: ClientInformation,
    val drmSecurityLevelMode: DrmSecurityLevelMode = DrmSecurityLevelMode.INTERNAL_ALLOWLIST,
    val deviceCapabilities: String? = null,
    var clientName: String = "android-cvsdk",
    var bufferingLimitInMilliseconds: Long = 1.minutes.inWholeMilliseconds,
    var okHttpClient: OkHttpClient? = null,
    var networkMonitorProvider: DependencyProvider? = null,
    var eventBoundaryConfiguration: EventBoundaryConfiguration? = null,
    var vacConfiguration: VacConfiguration? = null,
    var ssaiConfigurationProvider: SSAIConfigurationProvider? = null,
    var adBreakPolicyConfiguration: AdBreakPolicyConfiguration? = null,
    var remoteConfigSettings: RemoteConfigSettings? = null,
    var advertisingStrategyProvider: AdvertisingStrategyProvider? = null,
    var playerControllerManagerConfig: PlayerControllerManagerConfig? = null,
    var loggingConfiguration: LoggingConfiguration = LoggingConfiguration(LogLevel.VERBOSE),
    var analyticsEventsSamplingMilliseconds: Long = DEFAULT_ANALYTICS_SAMPLING_INTERVAL.inWholeMilliseconds,
    var displayAddonsConfiguration: DisplayAddonsConfiguration = DisplayAddonsConfiguration(ExternalDisplayConfiguration(enableDoubleRatePlayback = true), enablePictureInPictureSurfaceView = true),
    var drmCapabilityVideoCaps: List<DrmCapabilityVideoQualityCap> = emptyList(),
    var drmCapabilityPlaybackConstraint: List<DrmCapabilityPlaybackConstraint> = drmCapabilityVideoCaps.toDrmCapabilityPlaybackConstraint(),
    var addonConfigurations: List<AddonConfiguration> = emptyList(),
    var disableAnalyticsForAutoPlayTrailers: EnumMap<AddonName, Boolean> = EnumMap<AddonName, Boolean>(AddonName::class.java)
) {
    // Delegates.notNull throws IllegalStateException if read before it is assigned, and equals,
    // hashCode and update all read it, so every instance needs it set before any of these are
    // used.
    var applicationData: ApplicationData by Delegates.notNull()

    // The getter builds a new provider object on each access, and the object reads
    // ssaiConfigurationProvider from this Configuration when strategyForType runs, so a later
    // change to that field is seen without rebuilding anything.
    internal val defaultAdvertisingStrategyProvider: AdvertisingStrategyProvider
        get() = object : AdvertisingStrategyProvider {
            // Used by getAdvertisingConfiguration only when no advertisingStrategyProvider has
            // been supplied.
            override fun strategyForType(playbackType: PlaybackType): AdvertisingStrategy {
                // A when expression must be exhaustive, so a new PlaybackType will not compile
                // until it is given a strategy here.
                return when (playbackType) {
                    // Every streamed type gets automatic SSAI when an SSAI provider is configured
                    // and no ads otherwise; for example, Linear with ssaiConfigurationProvider
                    // null yields AdvertisingStrategy.None.
                    PlaybackType.VOD,
                    PlaybackType.Linear,
                    PlaybackType.Clip,
                    PlaybackType.VerticalClip,
                    PlaybackType.Preview,
                    PlaybackType.FullEventReplay,
                    PlaybackType.SingleLiveEvent -> if (ssaiConfigurationProvider != null) AdvertisingStrategy.AutomaticSSAI else AdvertisingStrategy.None
                    // Downloads never get an advertising strategy, whether or not SSAI is
                    // configured.
                    PlaybackType.Download -> AdvertisingStrategy.None
                }
            }
        }


    // Combines the ad-related fields with the caller's preferred media type; a null
    // vacConfiguration leaves trackingBaseUrl null.
    internal fun getAdvertisingConfiguration(preferredMediaType: String): AdvertisingConfiguration {
        // The caller's provider wins over the default, while the SSAI provider and ad break policy
        // are passed on as they are, null included.
        return AdvertisingConfiguration(
            trackingBaseUrl = vacConfiguration?.baseUrl,
            preferredMediaType = preferredMediaType,
            advertisingStrategyProvider = advertisingStrategyProvider ?: defaultAdvertisingStrategyProvider,
            _ssaiConfigurationProvider = ssaiConfigurationProvider,
            _adBreakPolicyConfiguration = adBreakPolicyConfiguration
        )
    }

    // Each call rebuilds the advertising configuration and runs the analytics flags step again, so
    // changes made to the fields between calls show up in the result.
    internal fun toAddonFactoryConfiguration(isDebug: Boolean, preferredMediaType: String): AddonFactoryConfiguration =
        AddonFactoryConfiguration(
            advertisingConfiguration = getAdvertisingConfiguration(preferredMediaType),
            appConfiguration = AppConfiguration(
                isDebugBuild = isDebug,
                clientName = clientName,
                territory = clientInformation.territory,
                proposition = clientInformation.proposition.toCommon(),
            ),
            displayAddonsConfiguration = displayAddonsConfiguration,
            eventBoundaryConfiguration = eventBoundaryConfiguration,
            addonConfigurations = updateAnalyticsAddonsConfiguration(addonConfigurations, disableAnalyticsForAutoPlayTrailers)
        )

    // The data-class copy only carries constructor properties, so applicationData is assigned onto
    // the copy explicitly; without that, the new instance would throw on its first read of it.
    internal fun update(updatableAddonsConfiguration: UpdatableAddonsConfiguration): Configuration =
        this
            .copy(
                eventBoundaryConfiguration = updatableAddonsConfiguration.eventBoundaryConfiguration,
                addonConfigurations = updatableAddonsConfiguration.addonConfigurations
            )
            .also { it.applicationData = applicationData }

    // Keeps the list's order and size and returns the same addon objects, setting the flag on the
    // analytics ones in place, so instances shared with addonConfigurations are changed too.
    private fun updateAnalyticsAddonsConfiguration(
        addonConfigurations: List<AddonConfiguration>,
        disableAnalyticsForAutoPlayTrailers: EnumMap<AddonName, Boolean>
    ): List<AddonConfiguration> {
        // buildList returns a read-only list; an empty input gives an empty list.
        return buildList {
            // Addons that are not AnalyticsAddonConfiguration are passed through untouched.
            addonConfigurations.forEach { addonConfiguration ->
                if (addonConfiguration is AnalyticsAddonConfiguration) {
                    // Comparing with true maps both a missing key and an explicit false to false;
                    // with the map {A: true}, an addon named A is disabled and one named B, absent
                    // from the map, is not.
                    addonConfiguration.disabledForAutoPlayTrailers =
                        disableAnalyticsForAutoPlayTrailers[addonConfiguration.addonName] == true
                }
                // Added in both cases, so filtering never drops an addon.
                add(addonConfiguration)
            }
        }
    }

    // applicationData takes part in equality, drmCapabilityPlaybackConstraint does not
    override fun equals(other: Any?): Boolean {
        // Same instance needs no field-by-field comparison.
        if (this === other) return true
        // A subclass instance passes this check, since it uses `is` rather than a class
        // comparison.
        if (other !is Configuration) return false
        if (clientInformation != other.clientInformation) return false
        if (drmSecurityLevelMode != other.drmSecurityLevelMode) return false
        if (deviceCapabilities != other.deviceCapabilities) return false
        if (clientName != other.clientName) return false
        if (bufferingLimitInMilliseconds != other.bufferingLimitInMilliseconds) return false
        if (okHttpClient != other.okHttpClient) return false
        if (networkMonitorProvider != other.networkMonitorProvider) return false
        if (eventBoundaryConfiguration != other.eventBoundaryConfiguration) return false
        if (vacConfiguration != other.vacConfiguration) return false
        if (ssaiConfigurationProvider != other.ssaiConfigurationProvider) return false
        if (adBreakPolicyConfiguration != other.adBreakPolicyConfiguration) return false
        if (remoteConfigSettings != other.remoteConfigSettings) return false
        if (advertisingStrategyProvider != other.advertisingStrategyProvider) return false
        if (playerControllerManagerConfig != other.playerControllerManagerConfig) return false
        if (loggingConfiguration != other.loggingConfiguration) return false
        if (analyticsEventsSamplingMilliseconds != other.analyticsEventsSamplingMilliseconds) return false
        if (displayAddonsConfiguration != other.displayAddonsConfiguration) return false
        if (applicationData != other.applicationData) return false
        if (drmCapabilityVideoCaps != other.drmCapabilityVideoCaps) return false
        if (addonConfigurations != other.addonConfigurations) return false
        if (disableAnalyticsForAutoPlayTrailers != other.disableAnalyticsForAutoPlayTrailers) return false
        return true
    }

    // Hashes the same fields as equals, in the same order, so equal configurations give equal
    // hashes; drmCapabilityPlaybackConstraint is left out here too.
    override fun hashCode(): Int {
        // Each later step multiplies the running value by 31 and adds the next field's hash; Int
        // overflow wraps silently, which is expected here.
        var result = clientInformation.hashCode()
        result = 31 * result + drmSecurityLevelMode.hashCode()
        // Null fields add 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (deviceCapabilities?.hashCode() ?: 0)
        result = 31 * result + clientName.hashCode()
        result = 31 * result + bufferingLimitInMilliseconds.hashCode()
        result = 31 * result + (okHttpClient?.hashCode() ?: 0)
        result = 31 * result + (networkMonitorProvider?.hashCode() ?: 0)
        result = 31 * result + (eventBoundaryConfiguration?.hashCode() ?: 0)
        result = 31 * result + (vacConfiguration?.hashCode() ?: 0)
        result = 31 * result + (ssaiConfigurationProvider?.hashCode() ?: 0)
        result = 31 * result + (adBreakPolicyConfiguration?.hashCode() ?: 0)
        result = 31 * result + (remoteConfigSettings?.hashCode() ?: 0)
        result = 31 * result + (advertisingStrategyProvider?.hashCode() ?: 0)
        result = 31 * result + (playerControllerManagerConfig?.hashCode() ?: 0)
        result = 31 * result + loggingConfiguration.hashCode()
        result = 31 * result + analyticsEventsSamplingMilliseconds.hashCode()
        result = 31 * result + displayAddonsConfiguration.hashCode()
        // Reading applicationData here throws if it was never set, so hashing an unset
        // configuration fails just as equals does.
        result = 31 * result + applicationData.hashCode()
        result = 31 * result + drmCapabilityVideoCaps.hashCode()
        result = 31 * result + addonConfigurations.hashCode()
        result = 31 * result + disableAnalyticsForAutoPlayTrailers.hashCode()
        return result
    }

    // Constants are shared with callers that build or check a Configuration.
    companion object {
        /**
         * Twenty seconds, that is 20000 ms, is the default for
         * analyticsEventsSamplingMilliseconds.
         */
        val DEFAULT_ANALYTICS_SAMPLING_INTERVAL: Duration = 20.seconds
        /**
         * Being const, it is inlined by Kotlin callers and exposed to Java as a static field on
         * Configuration.
         */
        const val BUFFERING_TIMEOUT_DISABLED = 0L
    }
}
