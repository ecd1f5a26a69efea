/*
 * Wraps twenty-one different callbacks in one function type, with the body picked by an integer
 * code fixed at construction. Each branch casts the captured receiver, the captured argument and
 * the incoming value to the types it needs, so a code paired with values of the wrong types fails
 * with ClassCastException on entry. Most codes forward straight to a static helper and return its
 * result. The remaining codes run their logic here: regex filtering, download-state updates,
 * signal extraction, prefetch logging, player-state reactions and startup milestones. These
 * branches return Unit. Any code outside 0 to 19, including negatives, takes the
 * startup-controller branch.
 */
package app.dash.manifest

import android.content.Context
import android.net.Uri
import basics.ValuePair
import com.fenrario.dortano.player.CoreVideoPlayer
import com.fenrario.dortano.player.coreVideoSDK.ContainerSessionPrecursor
import com.fenrario.dortano.player.coreVideoSDK.PlayerEngineItemListenerImpl
import com.fenrario.dortano.player.data.PlayoutRect
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.internal.util.URLUTF8Encoder
import com.sky.core.player.addon.common.util.takeAndRunIf
import com.sky.core.player.addon.common.util.takeAndRunUnlessAny
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.debug.VideoDebugEventListener
import com.sky.core.player.sdk.debug.VideoDebugEventProviderImpl
import com.sky.core.player.sdk.di.CoreInjectorImpl
import com.sky.core.player.sdk.di.PlayerControllerInjector
import com.sky.core.player.sdk.di.SessionInjector
import com.sky.core.player.sdk.playerEngine.playerBase.vod.VodLogMessage
import content.ContentUpdate
import dispatch.MainDispatcherHolder
import app.download.DownloadsState
import app.download.UpdateIfExistsJob
import app.player.settings.PlayerEngine
import extraction.Signal
import extraction.SignalExtractor
import items.EngineItem
import logging.LogConfig
import logging.LogLevel
import logging.Logging
import logging.ThrowableMessage
import matching.GroupValueList
import media.DataSource
import operations.PendingOperation
import org.kodein.di.DI
import org.kodein.di.DIAware
import prefetch.Completed
import prefetch.ErrorNotification
import prefetch.Failed
import prefetch.PrecursorResponse
import prefetch.PrefetchResult
import prefetch.PrefetchedItemReadyEvent
import prefetch.PrefetchingComponentImpl
import player.session.BookmarkErrorHandler
import session.ErrorState
import player.session.IdleState
import player.session.LogMessageSupplier
import player.session.PlayerState2
import player.session.PrecursorSession
import player.session.SessionContentManagerImpl
import player.session.SessionControllerImpl
import player.session.SessionStartAction
import app.analytics.PlayerEvent
import app.analytics.SignalsExtractionStartEvent
import startup.StartupAction
import startup.StartupController
import tasks.TaskLabel
import tasks.TaskLauncher
import tasks.ThumbnailSource
import text.RegexWrapper
import textutil.MatchFinder
import textutil.StringMatching

/**
 * Single function object whose body is chosen by [kind]; [receiver] and [argument]
 * are the values captured for that body.
 */
@Suppress("UNCHECKED_CAST")
class PredicateDispatcher(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Because kind never changes, every call on one instance runs the same branch; only value
        // differs between calls.
        return when (kind) {
            0 -> AdAwareDashManifestParser.loadUri(receiver as AdAwareDashManifestParser, argument as DataSource, value as Uri)
            1 -> {
                // Returns true only when the base name extracted from the segment matches none of
                // the strings in the argument set.
                val segment = value as String
                val matcher = (receiver as RegexWrapper).pattern.matcher(segment)
                // Searching starts at offset 0. With no match the base name falls back to the
                // empty string, which is then tested against every entry.
                val match = MatchFinder.findNext(matcher, 0, segment)
                // first non-empty group that differs from the whole segment
                val baseName = match?.let {
                    (it.groupValues() as GroupValueList).first { group -> group != segment && group.length > 0 }
                } ?: ""
                (argument as Set<*>).none { StringMatching.matches(it as String, baseName) }
            }
            2 -> {
                val contentId = value as String
                // The label only names the launched task; the job itself carries the downloads
                // state and content id, with null as its third argument.
                val label = TaskLabel("delivering transient state removal for $contentId to the flow")
                val job = UpdateIfExistsJob(argument as DownloadsState, contentId, null)
                TaskLauncher.launch(receiver as MainDispatcherHolder, label, 0, job, 2)
                Unit
            }
            3 -> CoreVideoPlayer.handlePlayoutRectFailure(receiver as CoreVideoPlayer, argument as PlayoutRect, value as Throwable)
            4 -> ContainerSessionPrecursor.handleFailure(receiver as (Any?) -> Any?, argument as ThumbnailSource, value as Throwable)
            5 -> PlayerEngineItemListenerImpl.onItem(receiver as PlayerEngineItemListenerImpl, argument as ArrayList<*>, value as EngineItem)
            6 -> URLUTF8Encoder.encodeEntry(receiver as Array<String>, argument as URLUTF8Encoder, value as ValuePair)
            7 -> AddonManagerImpl.matchesStrategy(receiver as AdvertisingStrategy, argument as SSAIConfiguration, value as Addon)
            8 -> AddonManagerImpl.applyDeviceContext(receiver as AddonManagerImpl, argument as DeviceContext, value as Addon)
            9 -> Completable.onCompletion(receiver as Completable, argument as (Any?) -> Any?, value)
            10 -> VideoDebugEventProviderImpl.matchesListener(receiver as Int?, argument as Int?, value as VideoDebugEventListener)
            11 -> CoreInjectorImpl.configureBindings(receiver as CoreInjectorImpl, argument as Context, value as DI.MainBuilder)
            12 -> PlayerControllerInjector.configureBindings(receiver as PlayerControllerInjector, argument as DIAware, value as DI.MainBuilder)
            13 -> SessionInjector.configureBindings(receiver as DIAware, argument as SessionInjector, value as DI.MainBuilder)
            14 -> {
                // Extractors run in list order and all their signals are collected before any
                // handler fires, so handlers see the full batch from this source.
                val event = value as SignalsExtractionStartEvent
                val source = event.source
                val group = argument as SignalExtractorGroup
                val signals = ArrayList<Signal>()
                for (extractor in group.extractors as ArrayList<SignalExtractor>) {
                    signals.addAll(extractor.extract(source))
                }
                val engine = receiver as PlayerEngine
                val handlers = engine.signalHandlers
                for (signal in signals) {
                    // Handlers are looked up by the signal's exact runtime class, so a signal
                    // whose class has no entry is silently skipped.
                    val handler = handlers.a[signal.javaClass] as ((Any?) -> Any?)?
                    handler?.invoke(signal)
                }
                // The player event is sent once, after every signal has been handled, even when no
                // signals were extracted.
                engine.eventSink.send(PlayerEvent)
                Unit
            }
            15 -> {
                // The pending operation is finished before the failure is reported, so the result
                // callback never sees it still open.
                val error = value as Exception
                (receiver as PendingOperation).finish()
                (argument as PrecursorResponse).onResult.invoke(Failed(error))
                Unit
            }
            16 -> {
                // Every result is logged by type first. Logging happens even after cancellation;
                // only forwarding to the callback is gated on the cancelled flag.
                val component = receiver as PrefetchingComponentImpl
                val callback = argument as (Any?) -> Any?
                val response = value as PrefetchResult
                when (response) {
                    is Completed -> Logging.debug(component.tag, VodLogMessage(24))
                    is Failed -> {
                        val tag = component.tag
                        val error = response.error
                        val message = VodLogMessage(25)
                        val level = LogLevel.ERROR
                        // Failures go straight to the configured sink at ERROR level with the
                        // throwable attached; if no sink is set, nothing is written.
                        val sink = LogConfig.sink
                        sink?.write(level, tag, ThrowableMessage(error, message, 0))
                    }
                    is PrefetchedItemReadyEvent -> Logging.debug(component.tag, VodLogMessage(26))
                }
                // Checked per call, so a result arriving after cancellation is logged but dropped.
                if (!component.cancelled.get()) {
                    callback.invoke(response)
                }
                Unit
            }
            17 -> {
                // The error handler sees each update before the content manager's update callback
                // does.
                val update = value as ContentUpdate
                (receiver as BookmarkErrorHandler).invoke(update)
                (argument as SessionContentManagerImpl).onUpdate.invoke(update)
                Unit
            }
            18 -> {
                val milestone = value as StartupMilestone
                // A new action wrapping the session controller is created on every milestone, then
                // handed with the receiver set to takeAndRunUnlessAny.
                val action = BookmarkErrorHandler(argument as SessionControllerImpl, 4)
                milestone.takeAndRunUnlessAny(receiver as Set<*>, action)
                Unit
            }
            19 -> {
                val session = receiver as PrecursorSession
                val startAction = argument as SessionStartAction
                val state = value as PlayerState2
                // Only idle and error states trigger work; every other state is ignored.
                when (state) {
                    is IdleState -> startAction.invoke()
                    is ErrorState -> {
                        Logging.info(session.tag, LogMessageSupplier(state, 6))
                        // Errors are handled in place when the session is set to handle them
                        // locally; otherwise they are posted as a notification on the session's
                        // event channel.
                        if (session.handlesErrorsLocally) {
                            session.handleError(state.error)
                        } else {
                            session.events().post(ErrorNotification(state.error))
                        }
                    }
                }
                Unit
            }
            else -> {
                // The listener is told of every milestone before takeAndRunIf checks it against
                // the argument set, so notification does not depend on that set.
                val milestone = value as StartupMilestone
                val controller = receiver as StartupController
                controller.listener.onStartupMilestone(milestone)
                val action = StartupAction(controller, 3)
                milestone.takeAndRunIf(argument as Set<*>, action)
                Unit
            }
        }
    }
}
