/*
 * Wraps one of several actions as a single-argument function, so the same object can be applied to
 * each item it is handed as p. The constructors fix branch and three captured values, and invoke
 * casts these to the types the chosen branch expects. Branches 0 to 4 pass the captures plus p to
 * addon error, addon setup and injector configuration functions and return their result. Branch 5
 * starts an ad content coroutine, branch 6 turns a set of chosen tracks into stream keys and
 * starts a prefetch download, and any other branch ends an ad break for a delayed controller.
 */
package com.sky.core.player.sdk.addon

import F0.f_2
import F0.j_2
import ads.GetAltContentContinuation
import android.content.Context
import androidx.media3.common.StreamKey
import androidx.media3.common.util.Assertions
import com.google.common.collect.ImmutableList
import com.google.common.primitives.Ints
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl
import com.sky.core.player.sdk.common.downloads.Track
import com.sky.core.player.sdk.di.CoreInjectorImpl
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import com.sky.core.player.sdk.sessionController.DelayedStatusChangedController
import dash.ManifestParser
import dash.PrefetchDownloader
import errors.PlaybackError
import offline.license.MultiTypeHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.device.LabelSource
import org.kodein.di.DI
import prefetch.DashPrefetchManager
import prefetch.PrefetchDownloadCoroutine
import prefetch.PrefetchLaunchBlock
import prefetch.PrefetchedItemImpl
import prefetch.PrefetchedItemReadyEvent
import player.session.SessionControllerImpl
import app.tracks.RendererKey

class AddonActionLambda : (Any?) -> Any? {
    val branch: Int
    val source: Any?
    val target: Any?
    val extra: Any?

    constructor(
        playbackError: PlaybackError,
        data: AdData,
        sessionController: SessionControllerImpl,
        adBreak: AdBreakData
    ) {
        // Branch 7 has no case of its own, so invoke handles it in the else branch, which uses the
        // error, session and ad break captured here.
        branch = 7
        source = playbackError
        target = sessionController
        extra = adBreak
    }

    /**
     * The caller chooses branch and must supply captures of the types that branch casts to.
     */
    constructor(source: Any?, target: Any?, extra: Any?, branch: Int) {
        this.branch = branch
        this.source = source
        this.target = target
        this.extra = extra
    }

    /**
     * Fixes branch 1, so these two strings and the error reach notifyAddonError together with the
     * Addon supplied at call time.
     */
    constructor(target: String, extra: String, source: PlaybackError) {
        branch = 1
        this.target = target
        this.extra = extra
        this.source = source
    }

    /**
     * p is the per-call value: a listener, addon, DI builder, track set or controller, depending
     * on branch; branch 5 ignores it.
     */
    override fun invoke(p: Any?): Any? {
        return when (branch) {
            0 -> AddonManagerImpl.notifyAdError(
                source as PlaybackError,
                target as AdData,
                extra as AdBreakData,
                p as AdListener
            )
            1 -> AddonManagerImpl.notifyAddonError(
                target as String,
                extra as String,
                source as PlaybackError,
                p as Addon
            )
            2 -> AddonManagerImpl.initialiseAddon(
                source as AssetMetadata,
                target as AddonManagerImpl,
                extra as ArrayList<*>,
                p as Addon
            )
            3 -> AddonInjectorImpl.configureAddonModule(
                source as AppConfiguration,
                target as AdvertisingConfiguration,
                extra as WeakReference<*>,
                p as DI.Builder
            )
            4 -> CoreInjectorImpl.configureCoreModule(
                source as CoreInjectorImpl,
                target as Context,
                extra as LabelSource,
                p as DI.Builder
            )
            5 -> {
                val getAdDetailsHandler = source as MultiTypeHolder
                // The scope comes from the holder's target, not from this object's captures;
                // launch returns without waiting for the coroutine, so invoke yields Unit straight
                // away.
                val scope = getAdDetailsHandler.target as CoroutineScope
                scope.launch(
                    block = GetAltContentContinuation(
                        target as PlayerEngineItemImpl.NoOpAsyncAdProvider,
                        extra as (Any?) -> Any?
                    )
                )
                Unit
            }
            6 -> {
                val selectionOverride = target as DashPrefetchManager
                // Resolves the lazily created track selection helper
                selectionOverride.trackSelectionHelper
                // Every element of p must be a Track whose info is a RendererKey; anything else
                // throws ClassCastException.
                val rendererKeys = (p as Set<*>).map { (it as Track).info as RendererKey }

                // period -> renderer -> track group -> selected track indices
                val selectedTracks = LinkedHashMap<Int, MutableMap<Int, MutableMap<Int, MutableList<Int>>>>()
                // Groups indices by period, renderer and group: keys (0,1,2,0) and (0,1,2,3) give
                // {0: {1: {2: [0, 3]}}}. A repeated key adds its index again.
                for (key in rendererKeys) {
                    val renderers = selectedTracks[key.periodIndex] ?: LinkedHashMap()
                    val groups = renderers[key.rendererIndex] ?: LinkedHashMap()
                    val trackIndices = groups[key.groupIndex] ?: ArrayList()
                    trackIndices.add(key.trackIndex)
                    groups[key.groupIndex] = trackIndices
                    renderers[key.rendererIndex] = groups
                    selectedTracks[key.periodIndex] = renderers
                }

                val downloadHelper = source as j_2
                // checkState throws IllegalStateException when downloadHelper.f is false, so this
                // branch needs it set before invoke runs.
                Assertions.checkState(downloadHelper.f)
                val streamKeysBuilder = ImmutableList.builder<StreamKey>()
                val trackSelections = ArrayList<f_2>()
                val selectedTrackIndices = ArrayList<Int>()
                val periodCount = downloadHelper.h.x.size
                for (periodIndex in 0 until periodCount) {
                    Assertions.checkState(downloadHelper.f)
                    val mappedTrackInfo = downloadHelper.j[periodIndex]
                    // trackSelections and selectedTrackIndices are reused buffers, cleared per
                    // period and per group. Ints.toArray copies the indices, so clearing does not
                    // alter selections already added.
                    trackSelections.clear()
                    for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                        for (groupIndex in 0 until trackGroups.length) {
                            val trackGroup = trackGroups.get(groupIndex)
                            selectedTrackIndices.clear()
                            val trackCount = trackGroup.length
                            selectedTrackIndices.ensureCapacity(trackCount)
                            // Only indices below the group's length survive: for a group of four
                            // tracks with map entry [0, 3, 5], the selection is [0, 3]. A group
                            // with no match adds nothing.
                            for (trackIndex in 0 until trackCount) {
                                val groupTrackIndices =
                                    selectedTracks[periodIndex]?.get(rendererIndex)?.get(groupIndex)
                                if (groupTrackIndices != null && groupTrackIndices.contains(trackIndex)) {
                                    selectedTrackIndices.add(trackIndex)
                                }
                            }
                            if (selectedTrackIndices.isNotEmpty()) {
                                trackSelections.add(f_2(trackGroup, Ints.toArray(selectedTrackIndices)))
                            }
                        }
                    }
                    // Each period's selections become stream keys, appended in period order.
                    streamKeysBuilder.addAll(downloadHelper.h.x[periodIndex].o(trackSelections))
                }
                val streamKeys = streamKeysBuilder.build()

                val prefetchedItem = PrefetchedItemImpl(selectionOverride.contentUrl)
                val request = extra as PrefetchDownloadCoroutine
                // The request's media item is rebuilt to carry these stream keys, and that copy is
                // what the downloader receives.
                val mediaItem = request.mediaItem.buildUpon().setStreamKeys(streamKeys).build()
                // The ready event is emitted before the downloader is created or the job is
                // launched.
                request.onEvent(PrefetchedItemReadyEvent(prefetchedItem))
                val manifestParser = ManifestParser(null)
                val prefetchManager = request.prefetchManager
                // The downloader is stored on selectionOverride before prefetchJob is launched.
                // The launched block receives selectionOverride, the request, downloadHelper and
                // the prefetched item.
                selectionOverride.downloader = PrefetchDownloader(
                    mediaItem,
                    manifestParser,
                    prefetchManager.cacheDataSourceFactory,
                    prefetchManager.executor,
                    request.startPositionUs,
                    request.durationUs
                )
                selectionOverride.prefetchJob = selectionOverride.coroutineScope.launch(
                    block = PrefetchLaunchBlock(selectionOverride, request, downloadHelper, prefetchedItem)
                )
                Unit
            }
            else -> {
                // This case covers branch 7 and any unlisted value; p must be a
                // DelayedStatusChangedController.
                val controller = p as DelayedStatusChangedController
                val error = source as PlaybackError
                // Non-fatal copy of the error; the result is not used
                PlaybackError(
                    error.code,
                    error.message,
                    false,
                    error.detail,
                    error.timestamp,
                    error.cause
                )
                val adBreak = extra as AdBreakData
                (target as SessionControllerImpl).onAdBreakFinished(adBreak)
                controller.setDelayEnabled(false)
                Unit
            }
        }
    }
}
