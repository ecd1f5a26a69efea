/*
 * Packs two captured values and a numeric selector into one invokable class that stands in for
 * many different deferred actions. These include log-message builders, serial descriptor
 * construction and alternative-name validation, download cache updates and queries, DRM handle
 * setup, ad and web handler dispatch, and session retry handling. Each branch casts first and
 * second to the types it expects, so the id and the value types must match when the object is
 * built, or invoke throws ClassCastException. Results come back as Any?, and branches that act
 * only through side effects return Unit.
 */
package app.player.deferred

import adbreaks.AdBreakProvider
import android.content.Context
import app.audio.selection.AudioTrackSelector
import app.coroutines2.IntegrityChecker
import app.download.DownloadCache
import app.listener.QualityConstraint
import app.player.settings.ManifestRequestInterceptor
import app.tracks.TrackListDumper
import com.fenrario.dortano.player.data.CTVNativeLoadData
import com.fenrario.dortano.web.WebCallback
import com.fenrario.dortano.web.WebInterface
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.mediaTailor.analytics.MediaTailorAnalyticsSessionImpl
import com.sky.core.player.sdk.common.CachingDeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.common.DeviceCapabilityLists
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.OvpDownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.db.OfflineState
import com.sky.core.player.sdk.di.PrefetchCoreModule
import com.sky.core.player.sdk.networkStats.NetworkStatsEventListener
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager.LivePrerollAdBreakManagerImpl
import com.sky.core.player.sdk.sessionController.DelayedStatusChangedController
import descriptorbuilding.SerialDescriptorBuilders
import downloadindex.DownloadIndexEntry
import drm.MediaDrmHandle
import drmconfig.DrmConfiguration
import drmsupport.DrmSecurityLevels
import java.util.ArrayList
import java.util.EnumSet
import java.util.LinkedHashMap
import java.util.UUID
import jsonformat.AlternativeNames
import jsonformat.JsonFormat
import jsonnaming.JsonNamingChecks
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import logging.SessionLog
import netstats.NetworkStatsSample
import observing.ObserverMatcher
import org.kodein.di.bindings.BindingDI
import player.session.PlaybackStartContinuation
import player.session.PlayerSessionController
import player.session.ResumeStartPosition
import player.session.SessionCoordinator
import player.session.SessionLogMessages
import player.session.SessionStatus
import player.session.SessionTask
import playererrors.PlaybackError
import positionlog.PositionLogMessage
import serialcore.DescriptorBuilderAction
import serialcore.SerializationFailure
import serialcore.TypeSerializer
import serializers.ElementsDescriptor
import serializers.EnumValuesDescriptor
import serializers.EnumValuesSerializer
import serialkinds.EnumDescriptorKind
import serialkinds.PolymorphicDescriptorKind

// Deferred action holding two captured values; [id] selects what invoke() does with them.
public class SwitchCallable(public val first: Any?, public val id: Int, public val second: Any?) : () -> Any? {
   /**
    * Dispatch is on id alone, and any id outside 0..28, negative ones included, falls to the final
    * branch, which treats the values as a session controller and timed metadata.
    */
   override fun invoke(): Any? = when (this.id) {
      // Only formats both LongRanges into diagnostic text; no range comparison happens here.
      0 -> "isTriggerRegionInsideOfPlayheadRange: playHead " + (this.first as LongRange) + ", trigger " + (this.second as LongRange)
      // Runs the integrity check on the given string, discards its result and returns Unit.
      1 -> {
         (this.first as IntegrityChecker).runIntegrityCheck(this.second as String)
         Unit
      }
      2 -> {
         // Builds a polymorphic descriptor named by first, with no type parameters, and configures
         // it through an action built around the given serializer.
         val kind = PolymorphicDescriptorKind
         val typeParameters = emptyArray<SerialDescriptor>()
         val serializer = this.second as TypeSerializer
         val builderAction = DescriptorBuilderAction(serializer, 0)
         SerialDescriptorBuilders.buildDescriptor(this.first as String, kind, typeParameters, builderAction)
      }
      3 -> {
         // Reuses the serializer's existing descriptor when it has one; otherwise it builds one
         // named by second, with one element per enum value in the order of values, and returns it
         // without assigning it back to the serializer.
         val serializer = this.first as EnumValuesSerializer
         var descriptor: ElementsDescriptor? = serializer.descriptor
         if (descriptor == null) {
            val values = serializer.values
            val created = EnumValuesDescriptor(this.second as String, values.size)
            for (value in values) {
               created.addElement(value.name, false)
            }
            descriptor = created
         }

         descriptor
      }
      4 -> {
         // Maps every alternative name to the index of the element that declares it, and
         // LinkedHashMap keeps declaration order.
         val names: MutableMap<String, Int> = LinkedHashMap()
         val json = this.second as JsonFormat
         val configuration = json.configuration
         val descriptor = this.first as SerialDescriptor
         // The format's naming rules are checked against the descriptor before any names are
         // collected.
         JsonNamingChecks.validate(json, descriptor)
         val count = descriptor.elementsCount

         for (index in 0 until count) {
            val alternatives = ArrayList<AlternativeNames>()
            // Gathers only the AlternativeNames annotations of this element and ignores all
            // others.
            for (annotation in descriptor.getElementAnnotations(index)) {
               if (annotation is AlternativeNames) {
                  alternatives.add(annotation)
               }
            }

            // An element with no AlternativeNames annotation, or with more than one, is skipped,
            // because singleOrNull returns null in both cases.
            val suggestedNames = alternatives.singleOrNull()?.names ?: continue
            for (name in suggestedNames) {
               // The error wording says "enum value" for enum descriptors and "property" for
               // everything else.
               val entity = if (descriptor.kind == EnumDescriptorKind) "enum value" else "property"

               // A name already mapped aborts with SerializationFailure, even when the same
               // element lists it twice. For example, if element 0 and element 2 both declare
               // 'id', the message names both elements.
               if (names.containsKey(name)) {
                  val message = "The suggested name '" + name + "' for " + entity + " " + descriptor.getElementName(index) +
                     " is already one of the names for " + entity + " " +
                     descriptor.getElementName(names.getValue(name)) + " in " + descriptor
                  throw SerializationFailure(message)
               }

               names.put(name, index)
            }
         }

         // When no alternative names exist, the empty-map singleton is returned instead of the
         // mutable map.
         if (names.isEmpty()) emptyMap<String, Int>() else names
      }
      5 -> {
         // Adds the index entry under its own key, replacing any entry already stored under that
         // key.
         val cacheIndex = (this.first as DownloadCache).cacheIndex
         val entry = this.second as DownloadIndexEntry
         cacheIndex.put(entry.key, entry)
         Unit
      }
      6 -> {
         // Keeps only assets whose OVP state is in the given EnumSet, in the order the map yields
         // them; every asset value is cast to OfflineState.
         val assets = (this.first as DownloadCache).assets.values
         val result = ArrayList<OfflineState>()

         for (asset in assets) {
            val state = asset as OfflineState
            if ((this.second as EnumSet<*>).contains(state.ovpState)) {
               result.add(state)
            }
         }

         result
      }
      7 -> {
         val assets = (this.first as DownloadCache).assets
         val state = this.second as OfflineState
         // Stores the offline state under its id, replacing any earlier state for that id.
         assets.put(state.id, state)
         Unit
      }
      // Log text naming the item's content id and the new download state.
      8 -> "updateOvpDownloadState (" + (this.first as DownloadItem).contentId + ") to " + (this.second as OvpDownloadState)
      9 -> {
         // Track-selection summary for logging; software-backed key decoding is always written as
         // false, and audio languages always as an empty list.
         val drmType = "drmType=" + (this.first as DrmType) + ", "
         val minVideoQualityCap = "minVideoQualityCap=" + (this.second as QualityConstraint) + ", "
         val audioLanguages = "audioLanguages=" + emptyList<String>()
         "Track selection options: " + drmType + "isForceSoftwareBackedDrmKeyDecoding=false, " + minVideoQualityCap + audioLanguages
      }
      // Included tracks are dumped before excluded ones into one builder, and an empty included
      // list adds a warning suffix to its heading.
      10 -> {
         val builder = StringBuilder()
         val included = this.first as ArrayList<*>
         TrackListDumper.appendTrackList(
            builder,
            included,
            "Included in track download/prefetch selection:" + (if (included.isEmpty()) " NO SELECTABLE TRACKS!!!" else "")
         )
         TrackListDumper.appendTrackList(
            builder, this.second as ArrayList<*>, "Excluded from track download/prefetch selection:"
         )
         builder.toString()
      }
      // Branches 11 to 18 forward both cast values to a static handler and return whatever it
      // returns.
      11 -> WebCallback.dispatch(this.first as WebCallback, this.second as Array<String>)
      12 -> WebInterface.handleNativeLoad(this.first as WebInterface, this.second as CTVNativeLoadData)
      13 -> AddonManagerImpl.handleAdBreak(this.first as AddonManagerImpl, this.second as AdBreakData)
      14 -> MediaTailorAnalyticsSessionImpl.handleVastAd(this.first as MediaTailorAnalyticsSessionImpl, this.second as VastAdData)
      15 -> MediaTailorAnalyticsSessionImpl.handleVmapAdBreak(this.first as MediaTailorAnalyticsSessionImpl, this.second as VmapAdBreak)
      16 -> CachingDeviceCapabilityOverrideChecker.checkCapability(this.first as String, this.second as DeviceCapabilityLists)
      17 -> PrefetchCoreModule.provideWithContext(this.first as BindingDI, this.second as Context)
      // Unlike its neighbours, this branch passes the sample before the listener.
      18 -> NetworkStatsEventListener.handleStatsSample(this.first as NetworkStatsSample, this.second as NetworkStatsEventListener)
      19 -> {
         // Removes every observer that an ObserverMatcher built around the selector accepts from
         // the interceptor's observable cap.
         val observableCap = (this.first as ManifestRequestInterceptor).observableCap
         val selector = this.second as AudioTrackSelector
         observableCap.observers.removeAll(ObserverMatcher(selector, 0))
         Unit
      }
      20 -> {
         val uuid = this.first as UUID
         val drmConfig = this.second as DrmConfiguration
         // Opens a DRM handle for the scheme UUID and turns on session sharing before any security
         // level is considered.
         val mediaDrm = MediaDrmHandle.create(uuid)
         mediaDrm.setProperty("sessionSharing", "enable")
         // The security level is changed only when the configuration enforces it and a level is
         // known for the UUID, and it is written only when the current value differs from the
         // target string.
         if (drmConfig.enforceSecurityLevel) {
            val level = DrmSecurityLevels.forUuid(uuid)
            if (level != null) {
               val alreadySet = when (level.ordinal) {
                  0 -> mediaDrm.getSecurityLevel() == "L3"
                  1 -> mediaDrm.getSecurityLevel() == "SL2000"
                  else -> throw NoWhenBranchMatchedException()
               }

               if (!alreadySet) {
                  when (level.ordinal) {
                     0 -> mediaDrm.setProperty("securityLevel", "L3")
                     1 -> mediaDrm.setProperty("securityLevel", "SL2000")
                     else -> throw NoWhenBranchMatchedException()
                  }
               }
            }
         }

         mediaDrm
      }
      21 -> LivePrerollAdBreakManagerImpl.filterPrerolls(this.first as List<*>, this.second as AdBreakProvider)
      // Passes the new status straight to the controller's status listener and returns Unit.
      22 -> {
         (this.first as DelayedStatusChangedController).statusListener.onStatusChanged(this.second as SessionStatus)
         Unit
      }
      23 -> {
         // Returns Unit only when the item is an OVP session item whose session data has a pin and
         // the coordinator has a listener; otherwise no one is notified and null is returned.
         val item = this.first as SessionItem
         val ovpItem = item as? OvpSessionItem
         var result: Unit? = null
         if (ovpItem != null) {
            val sessionData = ovpItem.sessionData
            if (sessionData != null && sessionData.pin != null) {
               val listener = (this.second as SessionCoordinator).sessionListener
               if (listener != null) {
                  listener.onPinRequired()
                  result = Unit
               }
            }
         }

         result
      }
      24 -> {
         val builder = StringBuilder()
         val response = this.first as PlayoutResponse
         // Logs the resolved session URL first, then one line for each CDN endpoint of the asset,
         // labelled by index; a missing asset or endpoint list adds nothing after the first line.
         val streamUrl = response.session.streamUrl
         val streamUrlDetail = response.session.streamUrl
         val variantResolution = response.variantResolution
         val coordinator = this.second as SessionCoordinator
         coordinator.appendResolvedUrl(builder, "Resolved session.streamUrl", streamUrl, streamUrlDetail, variantResolution)
         response.asset?.endpoints?.forEachIndexed { index, endpoint ->
            val cdn = endpoint as OVP.Cdn
            coordinator.appendResolvedUrl(builder, "Resolved asset.endpoint[" + index + "]", cdn.url, cdn.toString(), response.variantResolution)
         }

         builder.toString()
      }
      25 -> {
         (this.first as PlayerEngineItemInternal).setResumePositionAfterManifestAdsSanitised(this.second as SessionOptions)
         Unit
      }
      26 -> {
         val controller = this.first as PlayerSessionController
         val error = this.second as PlaybackError
         // Retry begins with logging and the pre-retry hook, then stores the engine's current
         // position as the session's last position before any teardown.
         SessionLog.debug(controller.logger, SessionLogMessages(17))
         controller.preRetryHook.value.invoke()
         val currentPositionInMilliseconds = controller.playerEngine().currentPositionInMilliseconds
         SessionLog.debug(controller.logger, PositionLogMessage(8, currentPositionInMilliseconds))
         controller.sessionState().lastPosition = currentPositionInMilliseconds
         // Seek-queue state is read before the teardown steps below, so the start position
         // calculation uses the values from before the retry.
         val seekQueueActive = controller.seekQueueActive
         val nextSeekItem = controller.engineItem?.nextSeekQueueItem()
         // The retry error rebuilds its code from code and subCode, passes false as its third
         // argument and keeps the original error as its last argument.
         val retryError = PlaybackError(
            controller.buildErrorCode(error.code, error.subCode),
            error.description,
            false,
            error.domain,
            error.subCode,
            error
         )
         controller.addonManager.callbacks().sessionWillRetry(retryError)
         // Retry mode ordinal 0 posts a session task to the main thread and drops the engine item;
         // ordinal 1 clears the cached playout response and prepares the engine for a
         // multi-session retry.
         when (controller.sessionState().retryMode.ordinal) {
            0 -> {
               controller.threadScope.postInMainThreadIfNeeded(block = SessionTask(controller, 13))
               controller.engineItem = null
            }
            1 -> {
               controller.lastPlayoutResponse = null
               controller.playerEngine().prepareForMultiSessionVpfRetry()
            }
            else -> throw NoWhenBranchMatchedException()
         }

         // The stall monitor reset, listener notice, retry timestamp, addon close, history record
         // and playback-state reset all run before the new session is built.
         controller.sessionState().stallMonitor().reset()
         controller.sessionListener?.onSessionRetry()
         controller.retryStartTime = controller.clock.value.now()
         controller.addonManager.close()
         controller.sessionHistory.record(controller.sessionItem)
         controller.resetPlaybackState()

         // Live streams near the edge restart at the edge; otherwise resume from the current or queued seek position.
         val startPosition: Long? = if (PlaybackType.isLive(controller.sessionItem.assetType)) {
            // For example, with seekable end 100000, position 95000 and tolerance 10000, the gap
            // of 5000 is within tolerance and start is null. With position 50000, seekable start
            // 20000 and adjustment 5000, start is max(1, 50000 - 15000) = 35000, and it is never
            // below 1.
            if (controller.seekableRange.end - currentPositionInMilliseconds <= controller.sessionOptions.liveEdgeToleranceMilliseconds) {
               null
            } else {
               Math.max(
                  1L,
                  currentPositionInMilliseconds -
                     Math.max(0L, controller.seekableRange.start - controller.playerEngine().liveSeekableStartAdjustment)
               )
            }
         } else if (seekQueueActive) {
            // With a seek queue active, the next queued target is used; if there is none, start is
            // 1000 ms past the current position.
            if (nextSeekItem == null) currentPositionInMilliseconds + 1000L else nextSeekItem.first
         } else {
            currentPositionInMilliseconds
         }

         // HEVC is disabled only when the checker advises avoiding it for this error and the
         // current video codec is H265.
         val disableH265 = controller.errorChecker.value.shouldAvoidHevc(error) &&
            controller.capabilities?.vCodec == OVP.VideoCodec.H265
         val sdrFallback = controller.requiresSdrFallback(error)
         val format = if (controller.errorChecker.value.shouldLowerVideoFormat(error)) {
            controller.sessionOptions.maxVideoFormat.nextLowerFormat()
         } else {
            controller.sessionOptions.maxVideoFormat
         }
         val supportedColorSpaces = controller.sessionOptions.supportedColorSpaces
         // SDR fallback overrides the format choice, forcing HD and an SDR-only colour-space list.
         // Language preferences are cleared here and rebuilt below, and software decoding is reset
         // to false.
         var options = controller.sessionOptions.copy(
            preferredAudioLang = null,
            preferredSubtitleLang = null,
            startPositionInMilliseconds = startPosition,
            maxVideoFormat = if (sdrFallback) OVP.VideoFormat.HD else format,
            supportedColorSpaces = if (sdrFallback) listOf(OVP.ColorSpace.SDR) else supportedColorSpaces,
            forceSoftwareDecoding = false,
            disableH265 = disableH265
         )

         // The selected audio language goes first, then the earlier preferences, with duplicates
         // removed; for example, selected 'de' with preferences ['en', 'de'] gives ['de', 'en'].
         val language = controller.selectedAudioTrack?.language
         if (language != null) {
            val audioLanguages = ArrayList<String>()
            audioLanguages.add(language)
            val preferredAudioLang = controller.sessionOptions.preferredAudioLang
            if (preferredAudioLang != null) {
               audioLanguages.addAll(preferredAudioLang)
            }

            options = options.copy(preferredAudioLang = audioLanguages.distinct())
         }

         val textTrack = controller.selectedTextTrack
         if (textTrack != null) {
            // A forced subtitle track does not seed the preference, so preferredSubtitleLang stays
            // null in that case.
            val unforcedTrack = if (textTrack.forced) null else textTrack
            if (unforcedTrack != null) {
               val subtitleLanguages = ArrayList<String>()
               subtitleLanguages.add(unforcedTrack.language)
               val preferredSubtitleLang = controller.sessionOptions.preferredSubtitleLang
               if (preferredSubtitleLang != null) {
                  subtitleLanguages.addAll(preferredSubtitleLang)
               }

               options = options.copy(preferredSubtitleLang = subtitleLanguages.distinct())
            }
         }

         // After the new session starts, the start and playing reports are re-armed, triggers are
         // cleared, any pending seek is dropped and the start position is marked as a resume, all
         // before the start continuation is launched.
         controller.startNewSession(options)
         controller.startReported = false
         controller.playingReported = false
         controller.playheadTriggerController.value.clearAllTriggers()
         controller.sessionState().pendingSeekPosition = null
         controller.sessionState().startPosition = ResumeStartPosition
         controller.scope.launch(block = PlaybackStartContinuation(controller, null))
      }
      27 -> {
         // Copies the controller's current pending items into the caller's list and returns the
         // result of addAll.
         val items = (this.second as PlayerSessionController).pendingItems.get()
         (this.first as ArrayList<Any?>).addAll(items)
      }
      // Forwards the addon error to the session listener and returns null when there is no
      // listener.
      28 -> (this.first as PlayerSessionController).sessionListener?.let {
         it.onAddonError(this.second as Throwable)
         Unit
      }
      else -> {
         // Timed metadata goes to the addon callbacks first, then to the session listener if one
         // is set.
         val controller = this.first as PlayerSessionController
         val callbacks = controller.addonManager.callbacks()
         val timedMetaData = this.second as TimedMetaData
         callbacks.onTimedMetaData(timedMetaData)
         controller.sessionListener?.let {
            it.onTimedMetaData(timedMetaData)
            Unit
         }
      }
   }
}
