/*
 * Packs many one-argument lambdas into one class: each instance holds a captured value and an
 * operation code, and invoke casts both the argument and the captured value to the types that code
 * expects before acting. Codes 0 to 10 do their work inline: they test playhead triggers, set a
 * retry flag, fill serial descriptor builders, format descriptor elements, store playback speed
 * metadata, resolve a player through dependency injection and check a download cache. Higher codes
 * forward both values to static handlers on player, session, listener and addon-manager classes. A
 * code paired with a context or argument of the wrong type fails with ClassCastException when
 * invoked.
 */
package app.player.deferred

import app.addon.AddonNotification
import app.analytics.PlayStartedEvent
import app.audio.PlaylistState
import app.builders.DescriptorFactory
import app.descriptors.BuiltSerialDescriptor
import app.descriptors.DescriptorBuilder
import app.descriptors.PolymorphicValueKind
import app.download.DownloadsCache
import app.download.foreground.AudioTrackFilterTypeToken
import app.download.foreground.CapabilitiesTypeToken
import app.download.foreground.DownloadModule
import app.download.foreground.ExoPlayerTypeToken
import app.download.foreground.PlaybackCapabilitiesTypeToken
import app.download.foreground.TrackSelectorArgsTypeToken
import app.playback3.PlayerEventDispatcher
import app.media.dash.ErrorRetryPolicy
import app.playback.GeneratedDescriptor
import app.playback.TripleSerializers
import app.playback.TypeNameSerializer
import app.playback.config.VodPlaybackSpeedConfig
import app.playback.metadata.PlaybackSpeedMetadata
import prefetch.PrefetchedItem
import app.ranges.LongRange
import app.ranges.PositionRange
import app.serializers.SerializersContext
import com.fenrario.dortano.player.CoreVideoPlayer
import com.fenrario.dortano.player.PlayerStates
import com.fenrario.dortano.player.capabilities.PlayerCapabilitySettings
import com.fenrario.dortano.player.coreVideoSDK.ContainerSessionPrecursor
import com.fenrario.dortano.player.coreVideoSDK.PlayerEngineItemListenerImpl
import com.fenrario.dortano.player.data.CTVNativeLoadData
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdvertisingDisabledReason
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.error.LoadErrorInfo
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.MediaRouteInfo
import com.sky.core.player.addon.common.playout.ScreenState
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.common.AudioTrackFilter
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.di.FlavorDependentModule
import com.sky.core.player.sdk.playerEngine.playerBase.HelioAudioTrackFilterAdapter
import com.sky.core.player.sdk.trigger.PlayheadTrigger
import com.sky.core.player.sdk.util.Capabilities
import kotlinx.serialization.descriptors.SerialDescriptor
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [operation]; [context] carries the captured value.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    val context: Any?,
    val operation: Int
) : (Any?) -> Any? {
    /**
     * Returns a Boolean for codes 0 and 10, a String for codes 3 and 5, a PlaylistState for code
     * 9, and Unit for codes 1, 2, 4, 6, 7 and 8; every other code returns whatever its handler
     * returns.
     */
    override fun invoke(input: Any?): Any? {
        // Any code not matched below, including negative values and values above 27, takes the
        // final else branch, which dispatches a PositionRange to an addon.
        return when (operation) {
            0 -> {
                // The trigger decides containment itself, and the range is the captured context,
                // so a single dispatcher tests every trigger against the same range.
                val trigger = input as PlayheadTrigger
                trigger.isInRange(context as LongRange)
            }
            1 -> {
                // Only the argument's type is checked here; the change goes to the captured event,
                // so each call sets retryOnSocketTimeout to true.
                input as ErrorRetryPolicy
                (context as PlayStartedEvent).retryOnSocketTimeout = true
                Unit
            }
            2 -> {
                val lookupResult = input as DescriptorBuilder
                // Elements are added in order, so "type" gets index 0 and "value" gets index 1;
                // for a base class whose simple name is Shape, the value descriptor is named
                // kotlinx.serialization.Polymorphic<Shape> and has no child descriptors.
                lookupResult.addElement("type", TypeNameSerializer.descriptor)
                lookupResult.addElement(
                    "value",
                    DescriptorFactory.create(
                        "kotlinx.serialization.Polymorphic<" + (context as SerializersContext).baseClass.simpleName + ">",
                        PolymorphicValueKind,
                        arrayOf<SerialDescriptor>()
                    )
                )
                lookupResult.annotations = emptyList()
                Unit
            }
            3 -> {
                val index = input as Int
                val descriptor = context as BuiltSerialDescriptor
                // Formats one element as its name, a colon and the element's serial name; for
                // example, index 1 named value with serial name kotlin.String yields "value:
                // kotlin.String".
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            4 -> {
                val bridger = input as DescriptorBuilder
                // Only clears annotations and adds no elements.
                bridger.annotations = emptyList()
                Unit
            }
            5 -> {
                val index = input as Int
                val strategy = context as GeneratedDescriptor
                // Uses the same format as code 3, but the element descriptor comes from
                // elementDescriptorAt instead of an indexed list.
                strategy.elementNames[index] + ": " + strategy.elementDescriptorAt(index).serialName
            }
            6 -> {
                val bridger = input as DescriptorBuilder
                val serializers = context as TripleSerializers
                // The order of these calls fixes the element indices: first is 0, second is 1,
                // third is 2.
                bridger.addElement("first", serializers.firstSerializer.descriptor)
                bridger.addElement("second", serializers.secondSerializer.descriptor)
                bridger.addElement("third", serializers.thirdSerializer.descriptor)
                Unit
            }
            7 -> {
                val metadata = input as PlaybackSpeedMetadata
                val config = context as VodPlaybackSpeedConfig
                // Stores the metadata under the last entry of keys; that collection must be an
                // ArrayList or the cast fails, and an empty list makes last() throw
                // NoSuchElementException.
                config.putValue(metadata, (config.keys as ArrayList<*>).last() as String)
                Unit
            }
            8 -> {
                val metadata = input as PlaybackSpeedMetadata
                (context as Ref.ObjectRef<PlaybackSpeedMetadata>).element = metadata
                Unit
            }
            9 -> {
                val config = input as DownloadOptions
                val enableAudioTrackFiltering = config.enableAudioTrackFiltering
                val module = context as DownloadModule
                // The filter is built only when the options enable audio track filtering;
                // otherwise the track selector args carry a null filter.
                val filter = if (enableAudioTrackFiltering) {
                    val registry = module.di.directDI
                    // Capabilities are resolved first, under the PLAYER_CAPABILITIES tag, because
                    // the filter factory below takes them as its argument and the adapter needs
                    // them too.
                    val capabilityAccess = registry.Instance(
                        GenericJVMTypeTokenDelegate(
                            typeToken(CapabilitiesTypeToken(0).superType) as JVMTypeToken<Capabilities>,
                            Capabilities::class.java
                        ),
                        "PLAYER_CAPABILITIES"
                    ) as Capabilities

                    val filterRegistry = module.di.directDI
                    // This is an argument-taking lookup: the first token gives the argument type,
                    // the second the result type, null means no tag, and capabilityAccess is the
                    // argument handed to the factory.
                    val retrieve = filterRegistry.Instance(
                        GenericJVMTypeTokenDelegate(
                            typeToken(PlaybackCapabilitiesTypeToken(0).superType) as JVMTypeToken<Capabilities>,
                            Capabilities::class.java
                        ),
                        GenericJVMTypeTokenDelegate(
                            typeToken(AudioTrackFilterTypeToken(0).superType) as JVMTypeToken<AudioTrackFilter>,
                            AudioTrackFilter::class.java
                        ),
                        null,
                        capabilityAccess
                    ) as AudioTrackFilter

                    HelioAudioTrackFilterAdapter(retrieve, capabilityAccess)
                } else {
                    null
                }
                val createInstance = module.di
                // The args wrap the filter, or null, and become the factory argument for resolving
                // the PlaylistState that this branch returns.
                val parent = FlavorDependentModule.TrackSelectorArgs(filter)
                val directDI = createInstance.directDI
                directDI.Instance(
                    GenericJVMTypeTokenDelegate(
                        typeToken(TrackSelectorArgsTypeToken(0).superType) as JVMTypeToken<FlavorDependentModule.TrackSelectorArgs>,
                        FlavorDependentModule.TrackSelectorArgs::class.java
                    ),
                    GenericJVMTypeTokenDelegate(
                        typeToken(ExoPlayerTypeToken(0).superType) as JVMTypeToken<PlaylistState>,
                        PlaylistState::class.java
                    ),
                    null,
                    parent
                ) as PlaylistState
            }
            10 -> {
                val item = input as DownloadItem
                val itemId = item.contentId
                val cache = context as DownloadsCache
                // True when the cache lookup by content id yields null, so an item not yet cached
                // passes the check.
                cache.items[itemId] == null
            }
            // Codes 11 to 27 pass the context and the argument straight to a static handler and
            // return its result.
            11 -> CoreVideoPlayer.applyCapabilitySettings(context as PlayerCapabilitySettings, input as Capabilities)
            12 -> CoreVideoPlayer.handleLoadData(context as CoreVideoPlayer, input as CTVNativeLoadData)
            13 -> ContainerSessionPrecursor.handlePrefetch(context as ContainerSessionPrecursor.Prefetch, input as PrefetchedItem)
            14 -> ContainerSessionPrecursor.handleInitResult(
                context as ContainerSessionPrecursor,
                input as ContainerSessionPrecursor.InitResult
            )
            15 -> PlayerEngineItemListenerImpl.handleListenerEvent(context as PlayerEngineItemListenerImpl, input as PlayerEventDispatcher)
            16 -> PlayerEngineItemListenerImpl.handlePlayerState(context as PlayerStates, input as PlayerEventDispatcher)
            17 -> PlayerEngineItemListenerImpl.handleLoadError(context as LoadErrorInfo, input as PlayerEventDispatcher)
            // From this code on, each branch carries an event value or the manager as context and
            // takes the addon as its argument.
            18 -> AddonManagerImpl.dispatchPrefetchStage(context as PrefetchStage, input as Addon)
            19 -> AddonManagerImpl.dispatchTimedMetaData(context as TimedMetaData, input as Addon)
            20 -> AddonManagerImpl.dispatchNotification(context as AddonNotification, input as Addon)
            21 -> AddonManagerImpl.dispatchManagerState(context as AddonManagerImpl, input as Addon)
            22 -> AddonManagerImpl.dispatchDeviceHealth(context as DeviceHealth, input as Addon)
            23 -> AddonManagerImpl.dispatchAssetMetadata(context as AssetMetadata, input as Addon)
            24 -> AddonManagerImpl.dispatchMediaRouteInfo(context as MediaRouteInfo, input as Addon)
            25 -> AddonManagerImpl.dispatchScreenState(context as ScreenState, input as Addon)
            26 -> AddonManagerImpl.dispatchStartupMilestone(context as StartupMilestone, input as Addon)
            27 -> AddonManagerImpl.dispatchAdvertisingDisabledReason(context as AdvertisingDisabledReason, input as Addon)
            else -> AddonManagerImpl.dispatchPositionRange(context as PositionRange, input as Addon)
        }
    }
}
