/*
 * Turns one media description into a playable source that starts from a stored resume position and
 * reports its events to a shared listener. Every branch follows the same path: cast the input,
 * gather collaborators from the PlaybackResumeState, build a PlaybackProperties and MediaEntry,
 * pass the entry to a source factory's c method, wrap the result in a ResumingMediaSource,
 * register dependencies.mediaSource on a handler, and return the wrapper. The instance holds no
 * mutable state. The only values shared between calls are the dependencies' mediaSource object,
 * the resume position and, in modes 0 and 1 and the progressive branch, a reused factory.
 */
package app.media.dash

import app.dash.manifest.CachedDashMedia
import app.dash.manifest.CachedPlaylistMedia
import app.actions.ProgressiveMediaUrl
import app.dash.manifest.ThumbnailSource
import app.dash.manifest.AdAwareDashManifestParser
import app.dash.manifest.AdIdInfo
import app.dash.manifest.DashUrlMedia
import app.dash.manifest.ResumingMediaSource
import app.player.deferred.AdsConfigBuilder
import app.dash.manifest.CdnSwitchingManifestParser
import app.analytics.PlayerEventListener
import app.audio.Checks
import app.audio.VodPlaybackSpeedConfig
import app.drm.DrmSessionProvider
import app.resume.ResumePositionHolder
import runtime.tasks.BaseMediaSource
import runtime.tasks.DrmConfigBuilder
import runtime.tasks.ProgressiveSourceFactory
import media.builders.ClippingBuilder
import media.common.AdsConfig
import media.common.ClippingConfig
import media.common.DrmConfig
import media.common.EntryMetadata
import media.common.LiveConfig
import media.common.LiveConfigBuilder
import media.common.MediaEntry
import media.common.PlaybackProperties
import media.common.RequestInfo
import media.dash.DashSource
import util.collect.ImmutableSeq
import androidx.media3.exoplayer.dash.DashMediaSource
import android.net.Uri
import android.os.Handler
import java.util.Collections
import java.util.UUID

/**
 * Builds one wrapped media source per input, and the mode picks the expected input type. Mode 0
 * takes DashUrlMedia, 1 ThumbnailSource, 2 CachedPlaylistMedia, 3 CachedDashMedia, and any other
 * mode ProgressiveMediaUrl. An input of the wrong type throws ClassCastException.
 */
class MediaSourceFactoryFn(val dependencies: PlaybackResumeState, val mode: Int) : (Any?) -> Any? {

    /**
     * The result is typed Any? to fit the function type, but each branch returns the
     * ResumingMediaSource it built, never null. A new wrapper and a new ResumePositionHolder are
     * made on every call, even for the same input.
     */
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val media = input as DashUrlMedia
                val dependencies = this.dependencies
                val controller = dependencies.playerComponentFactory
                // Uri.parse does not validate its argument, so a malformed manifest URL is not
                // rejected at this point.
                val manifestUrl = media.manifestUrl
                val eventRelay = dependencies.mediaSource
                // Modes 0 and 1 reuse the controller's factory, while modes 2 and 3 build a new
                // one on every call.
                val value = controller.dashMediaSourceFactory.value as DashMediaSource.Factory
                val settings = controller.settings
                // Settings are read once per call, so a later change to the live config or the
                // playback flag only affects sources built after it.
                val liveConfig = settings.getLiveConfig()
                val playbackFlag = settings.playbackFlag()
                // The controller's handler is the thread on which the relay registered below
                // receives callbacks.
                val handlerProvider = controller.handler
                // The same resume position value is shared by every source built from these
                // dependencies, each wrapped in its own holder.
                val resumePosition = dependencies.resumePosition
                val uri = Uri.parse(manifestUrl)
                // These builders are fresh on each call, and nothing here sets a field on
                // clippingBuilder or drmBuilder, so the clipping and DRM parts come from the
                // builders' initial state.
                val clippingBuilder = ClippingBuilder()
                val drmBuilder = DrmConfigBuilder()
                val list = Collections.EMPTY_LIST
                val emptyItems = ImmutableSeq.EMPTY
                val defaultLiveBuilder = LiveConfigBuilder()
                val requestInfo = RequestInfo.EMPTY
                // Starts from the settings' live config when one exists, otherwise from a blank
                // builder.
                val liveBuilder = liveConfig?.toBuilder() ?: defaultLiveBuilder
                // Requires that a license URI never comes without a scheme UUID. DrmConfig is only
                // created when a UUID is set.
                Checks.checkState((drmBuilder.licenseUri as Uri?) == null || (drmBuilder.uuid as UUID?) != null)
                val properties = PlaybackProperties(uri, "application/dash+xml",
                    if ((drmBuilder.uuid as UUID?) != null) DrmConfig(drmBuilder) else null, null,
                    list, null, emptyItems, -9223372036854775807L)
                // The factory's result must be a DashSource, because the next line casts it in
                // order to copy the playback flag from settings onto it.
                val source = value.c(MediaEntry("", ClippingConfig(clippingBuilder), properties, LiveConfig(liveBuilder), EntryMetadata.EMPTY, requestInfo))
                (source as DashSource).playbackFlag = playbackFlag
                // Listeners go on the wrapper, so events are seen through the ResumingMediaSource.
                val wrapped: BaseMediaSource = ResumingMediaSource(source, ResumePositionHolder(resumePosition))
                // Callbacks reach the shared mediaSource relay on the controller's handler.
                wrapped.addEventListener(handlerProvider, eventRelay)
                return wrapped
            }
            // Same steps as mode 0, except that the entry also carries an AdsConfig built from the
            // thumbnail source's ad and break id.
            1 -> {
                val media = input as ThumbnailSource
                val dependencies = this.dependencies
                val controller = dependencies.playerComponentFactory
                val manifestUrl = media.manifestUrl
                val eventRelay = dependencies.mediaSource
                // adBreakId and ad are read before any parsing, so a missing ad fails the call
                // before a source is created.
                val adBreakId = media.adBreakId
                val ad = media.ad
                val value = controller.dashMediaSourceFactory.value as DashMediaSource.Factory
                val settings = controller.settings
                val liveConfig = settings.getLiveConfig()
                val playbackFlag = settings.playbackFlag()
                val handlerProvider = controller.handler
                val resumePosition = dependencies.resumePosition
                val uri = Uri.parse(manifestUrl)
                // Throws NullPointerException when the ad has no URL, before any builder is made.
                val adUrl = ad.url!!
                // The ad URL becomes the ad tag URI that the ads builder hands to AdsConfig.
                val adTagUri = Uri.parse(adUrl)
                val clippingBuilder = ClippingBuilder()
                val drmBuilder = DrmConfigBuilder()
                val list = Collections.EMPTY_LIST
                val emptyItems = ImmutableSeq.EMPTY
                val defaultLiveBuilder = LiveConfigBuilder()
                val requestInfo = RequestInfo.EMPTY
                val adsBuilder = AdsConfigBuilder()
                adsBuilder.adTagUri = adTagUri
                val adId = ad.id
                // The ads id pairs the break id with the ad id.
                adsBuilder.adsId = AdIdInfo(adBreakId, adId)
                // This AdsConfig is the only difference between mode 1 and mode 0.
                val adsConfig = AdsConfig(adsBuilder)
                val liveBuilder = liveConfig?.toBuilder() ?: defaultLiveBuilder
                Checks.checkState((drmBuilder.licenseUri as Uri?) == null || (drmBuilder.uuid as UUID?) != null)
                val properties = PlaybackProperties(uri, "application/dash+xml",
                    if ((drmBuilder.uuid as UUID?) != null) DrmConfig(drmBuilder) else null, adsConfig,
                    list, null, emptyItems, -9223372036854775807L)
                // As in mode 0, the shared Dash factory builds the source, so it is also cast to
                // DashSource to receive the playback flag.
                val source = value.c(MediaEntry("", ClippingConfig(clippingBuilder), properties, LiveConfig(liveBuilder), EntryMetadata.EMPTY, requestInfo))
                (source as DashSource).playbackFlag = playbackFlag
                val wrapped: BaseMediaSource = ResumingMediaSource(source, ResumePositionHolder(resumePosition))
                wrapped.addEventListener(handlerProvider, eventRelay)
                return wrapped
            }
            // Cache-backed playlist. A new DashMediaSource.Factory is built on every call from the
            // media's own data source factory, so these sources share none of the controller's
            // Dash factory setup.
            2 -> {
                val media = input as CachedPlaylistMedia
                val dependencies = this.dependencies
                val cache = dependencies.cache
                val eventRelay = dependencies.mediaSource
                // The cache's eventSubscriptionManager must be a PlayerEventListener, otherwise
                // the cast throws before the factory is configured.
                val eventSubscriptionManager = cache.eventSubscriptionManager as PlayerEventListener
                val dataSourceFactory = media.dataSourceFactory
                // The same dataSourceFactory serves both the chunk source, wrapped in
                // VodPlaybackSpeedConfig, and the manifest loads.
                val chunkSourceFactory = VodPlaybackSpeedConfig(dataSourceFactory)
                val factory = DashMediaSource.Factory(chunkSourceFactory, dataSourceFactory)
                // Each call creates a new ErrorRetryPolicy, which registers its own
                // PlayStartedEvent listener.
                factory.f = ErrorRetryPolicy(media.playerComponentFactory)
                // The ad-aware parser reports through the cache's listener and is then wrapped by
                // the CDN switching parser, which the factory uses for manifests.
                val parser = AdAwareDashManifestParser(eventSubscriptionManager)
                // Mode 2 passes the playlist's base URLs to the switching parser, and mode 3
                // passes an empty list.
                factory.i = CdnSwitchingManifestParser(parser, 4, media.baseUrls)
                // The DRM provider is optional. When it is null, the factory's DRM fields are left
                // as they were when constructed.
                val drmProvider = cache.drmProvider as DrmSessionProvider?
                if (drmProvider != null) {
                    factory.e(true)
                    factory.c = drmProvider
                }
                val playlistUrl = media.playlistUrl
                // The handler is nullable here and is passed unchecked to addEventListener below.
                val handler = cache.handler as Handler?
                val resumePosition = dependencies.resumePosition
                val uri = Uri.parse(playlistUrl)
                val clippingBuilder = ClippingBuilder()
                val drmBuilder = DrmConfigBuilder()
                val list = Collections.EMPTY_LIST
                val emptyItems = ImmutableSeq.EMPTY
                // Modes 2, 3 and the progressive branch ignore the settings' live config and use a
                // blank builder.
                val liveBuilder = LiveConfigBuilder()
                val requestInfo = RequestInfo.EMPTY
                Checks.checkState((drmBuilder.licenseUri as Uri?) == null || (drmBuilder.uuid as UUID?) != null)
                // Unlike modes 0 and 1, no MIME type is given here.
                val properties = PlaybackProperties(uri, null,
                    if ((drmBuilder.uuid as UUID?) != null) DrmConfig(drmBuilder) else null, null,
                    list, null, emptyItems, -9223372036854775807L)
                // No DashSource cast follows, so sources from modes 2 and 3 never receive the
                // settings' playback flag.
                val source = factory.c(MediaEntry("", ClippingConfig(clippingBuilder), properties, LiveConfig(liveBuilder), EntryMetadata.EMPTY, requestInfo))
                val wrapped: BaseMediaSource = ResumingMediaSource(source, ResumePositionHolder(resumePosition))
                // Events go to the same relay as in modes 0 and 1, but on the cache's handler
                // rather than the controller's.
                wrapped.addEventListener(handler, eventRelay)
                return wrapped
            }
            // Mirrors mode 2, but its collaborators come from dependencies.eventSource instead of
            // dependencies.cache, and its URL comes from resolvedUrl.
            3 -> {
                val media = input as CachedDashMedia
                val dependencies = this.dependencies
                val eventSource = dependencies.eventSource
                val eventRelay = dependencies.mediaSource
                // The event source's eventSubscriptionManager must also be a PlayerEventListener
                // for the cast to pass.
                val eventSubscriptionManager = eventSource.eventSubscriptionManager as PlayerEventListener
                val dataSourceFactory = media.dataSourceFactory
                val chunkSourceFactory = VodPlaybackSpeedConfig(dataSourceFactory)
                val factory = DashMediaSource.Factory(chunkSourceFactory, dataSourceFactory)
                factory.f = ErrorRetryPolicy(media.playerComponentFactory)
                val parser = AdAwareDashManifestParser(eventSubscriptionManager)
                factory.i = CdnSwitchingManifestParser(parser, 4, emptyList<Any>())
                // As in mode 2, DRM is only configured when the event source provides a
                // DrmSessionProvider.
                val drmProvider = eventSource.drmProvider as DrmSessionProvider?
                if (drmProvider != null) {
                    factory.e(true)
                    factory.c = drmProvider
                }
                val resolvedUrl = media.resolvedUrl
                // This handler may also be null and goes unchecked to addEventListener.
                val handler = eventSource.handler as Handler?
                val resumePosition = dependencies.resumePosition
                val uri = Uri.parse(resolvedUrl)
                val clippingBuilder = ClippingBuilder()
                val drmBuilder = DrmConfigBuilder()
                val list = Collections.EMPTY_LIST
                val emptyItems = ImmutableSeq.EMPTY
                val liveBuilder = LiveConfigBuilder()
                val requestInfo = RequestInfo.EMPTY
                Checks.checkState((drmBuilder.licenseUri as Uri?) == null || (drmBuilder.uuid as UUID?) != null)
                val properties = PlaybackProperties(uri, null,
                    if ((drmBuilder.uuid as UUID?) != null) DrmConfig(drmBuilder) else null, null,
                    list, null, emptyItems, -9223372036854775807L)
                // Like mode 2, the freshly built factory's source is wrapped directly, without any
                // playback flag.
                val source = factory.c(MediaEntry("", ClippingConfig(clippingBuilder), properties, LiveConfig(liveBuilder), EntryMetadata.EMPTY, requestInfo))
                val wrapped: BaseMediaSource = ResumingMediaSource(source, ResumePositionHolder(resumePosition))
                wrapped.addEventListener(handler, eventRelay)
                return wrapped
            }
            else -> {
                // Every mode other than 0 to 3 ends up here.
                val media = input as ProgressiveMediaUrl
                val dependencies = this.dependencies
                // The progressive factory and its handler both come from the bandwidthMeter
                // dependency, not from the controller or the cache.
                val progressive = dependencies.bandwidthMeter
                val manifestUrl = media.mediaUrl
                val eventRelay = dependencies.mediaSource
                // The Lazy creates the progressive factory on first access and reuses it
                // afterwards.
                val value = (progressive.progressiveFactory as Lazy<*>).value as ProgressiveSourceFactory
                // A null handler is passed on as it is, just as in modes 2 and 3.
                val handler = progressive.handler as Handler?
                val resumePosition = dependencies.resumePosition
                val clippingBuilder = ClippingBuilder()
                val drmBuilder = DrmConfigBuilder()
                val list = Collections.EMPTY_LIST
                val emptyItems = ImmutableSeq.EMPTY
                val liveBuilder = LiveConfigBuilder()
                val requestInfo = RequestInfo.EMPTY
                // Parsing the URL after the builders changes nothing, because none of them read it
                // before PlaybackProperties is built.
                val uri = Uri.parse(manifestUrl)
                Checks.checkState((drmBuilder.licenseUri as Uri?) == null || (drmBuilder.uuid as UUID?) != null)
                // Declared as MP4 whatever the URL's extension.
                val properties = PlaybackProperties(uri, "application/mp4",
                    if ((drmBuilder.uuid as UUID?) != null) DrmConfig(drmBuilder) else null, null,
                    list, null, emptyItems, -9223372036854775807L)
                // The progressive factory's result is wrapped without a cast, so no playback flag
                // is applied in this branch either.
                val source = value.c(MediaEntry("", ClippingConfig(clippingBuilder), properties, LiveConfig(liveBuilder), EntryMetadata.EMPTY, requestInfo))
                val wrapped: BaseMediaSource = ResumingMediaSource(source, ResumePositionHolder(resumePosition))
                wrapped.addEventListener(handler, eventRelay)
                // Registration happens before the wrapper is returned, so the relay is attached
                // before the caller can use the source.
                return wrapped
            }
        }
    }
}
