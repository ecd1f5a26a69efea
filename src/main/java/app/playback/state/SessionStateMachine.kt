/*
 * Holds the current PlayerState and the shared session data that the state classes read and
 * change. States call changeState, which swaps currentState and runs the new state's onPlaying as
 * its entry action. The machine also offers the helpers those states use: starting and cancelling
 * the buffering timer, notifying addons, recording startup milestones and invoking callbacks. It
 * also dispatches status changes, posting each one to the listener and running matching
 * eventHandlers. pendingState and idleState track a pending ad or DRM message, which
 * clearPendingAction resets.
 */
package app.playback.state

import app.logging.Logger2
import app.playback.event.SessionEvent
import app.playback.event.SessionEventType
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.log.VideoStartupTimer
import com.sky.core.player.sdk.sessionController.BufferingTimer
import com.sky.core.player.sdk.util.ThreadScope
import java.util.concurrent.CancellationException
import kotlin.properties.Delegates
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import player.error.DrmError
import player.error.NetworkError
import player.error.PlaybackError
import player.error.PlayerError
import player.error.PlayoutError
import player.session.AdMessage
import player.session.BufferingTimerListener
import player.session.SessionStatus
import player.session.DrmMessage
import player.session.NoStartAction
import player.session.PlaybackMessage
import player.session.PlayerListener
import player.session.SessionControllerImpl
import player.session.SessionMessage
import playlistmodel.SessionMode
import player.status.StatusHandler

class SessionStateMachine(
  var playerListener: PlayerListener,
  private val threadScope: ThreadScope,
  val bufferingTimer: BufferingTimer?,
  private val bufferingTimerListener: BufferingTimerListener,
  private val onPauseCallback: () -> Any,
  val addonManager: AddonManager,
  val vstTimer: VideoStartupTimer,
  private val clearSessionLambda: () -> Any,
  private val onStartCallback: () -> Any,
  private val positionProvider: () -> Any,
  val onSeekCallback: () -> Any,
  val durationProvider: () -> Any,
  private val playerUseStrategy: SessionMode,
  controllerTag: String,
) {
  /**
   * A LoadingState bound to this machine. It is the initial currentState and is entered again by
   * registerStartupMilestones.
   */
  private val stateHolder = LoadingState(this)
  var isStartReported: Boolean = false
  @Volatile var pendingState: PlaybackMessage? = null
  @Volatile var idleState: SessionMessage = NoStartAction
  var sessionStateCode: SessionStateCode? = null
  var startTimeMillis: Long? = null
  var retryCount: Int = 0
  var resumeCount: Int = 0
  var hasPlayed: Boolean = false
  var isSessionActive: Boolean = false
  var isSessionFinished: Boolean = false
  val controllerTag: String = controllerTag
  var playWhenReady: Boolean = false
  /**
   * Only KILLED, ERRORED and FINISHED have handlers. KILLED and FINISHED both run
   * clearSessionLambda. ERRORED casts its payload to PlayerError and routes it through
   * handleError.
   */
  val eventHandlers =
    listOf(
      StatusHandler(SessionStatus.KILLED) { clearSessionLambda.invoke() },
      StatusHandler(SessionStatus.ERRORED) { payload -> handleError(payload as PlayerError) },
      StatusHandler(SessionStatus.FINISHED) { clearSessionLambda.invoke() },
    )
  /**
   * Delegates.observable runs the log callback after every assignment, including one that sets the
   * same state again. The private setter means changeState is the only way to switch.
   */
  var currentState: PlayerState by
    Delegates.observable<PlayerState>(stateHolder) { _, oldState, newState ->
      Logger2.debug(this.controllerTag) { "State changed from ${oldState.name()} to ${newState.name()}" }
    }
    private set

  /**
   * The filter lambda returns true only for SessionPlaying milestones. The session Started event
   * is recorded before stateHolder is entered. changeState then logs LoadingState to LoadingState
   * and runs its entry action.
   */
  fun registerStartupMilestones() {
    setOf(
      StartupMilestone.PlayoutRequest::class,
      StartupMilestone.DRM::class,
      StartupMilestone.AdsLoadingStart::class,
      StartupMilestone.VAM::class,
      StartupMilestone.Freewheel::class,
      StartupMilestone.AdSession::class,
      StartupMilestone.PlayerInitialization::class,
      StartupMilestone.Manifest::class,
      StartupMilestone.InitialBuffer::class,
    )
    val sessionPlaying = setOf(StartupMilestone.SessionPlaying::class)
    vstTimer.addFilter { milestone -> milestone::class in sessionPlaying }
    vstTimer.record(SessionEvent(SessionEventType.Started))
    changeState(stateHolder)
  }

  /**
   * Checks pendingState, or idleState when pendingState is null, and clears both only if action
   * names that message's class. Example: pendingState null, idleState a DrmMessage and action
   * AdMessage::class, so nothing changes.
   */
  fun clearPendingAction(action: KClass<*>) {
    when (pendingState ?: idleState) {
      is AdMessage -> {
        if (action == AdMessage::class) {
          idleState = NoStartAction
          pendingState = null
        }
      }
      is DrmMessage -> {
        if (action == DrmMessage::class) {
          idleState = NoStartAction
          pendingState = null
        }
      }
      else -> {}
    }
  }

  fun notifyBuffering() {
    addonManager.nativePlayerIsBuffering()
  }

  fun notifyPlaying() {
    addonManager.nativePlayerWillPlay()
  }

  /**
   * Any Number is accepted and truncated by toInt, so 12.9 becomes 12. A provider that returns
   * something other than a Number fails the cast.
   */
  fun getPlaybackPosition(): Int {
    return (positionProvider.invoke() as Number).toInt()
  }

  /**
   * Does nothing when no timer was given. The message uses the id of the timer being replaced,
   * because timerId is overwritten only at the end. The listener must be a SessionControllerImpl,
   * since its tag is read for logging.
   */
  fun startBufferingTimer() {
    val timer = bufferingTimer
    if (timer != null) {
      val listener = bufferingTimerListener
      // A running timer is cancelled before a new one starts
      val message = "BufferingTimer with id ${timer.timerId} was superseded by a new buffering event"
      timer.job?.takeIf { it.isActive }?.cancel(CancellationException(message))
      val timerId = timer.uuidService.value.getRandom()
      val startTime = timer.clock.value.currentTimeMillis()
      val controller = listener as SessionControllerImpl
      Logger2.debug(controller.tag) { "Buffering timer $timerId started for ${timer.name}" }
      val job = timer.scope.launch { timer.awaitTimeout(listener, timerId, startTime) }
      timer.job = job
      // When the job ends, by timeout or by cancellation, onTimerCompleted receives the cause
      // along with this start time and id.
      job.invokeOnCompletion { cause -> timer.onTimerCompleted(cause, startTime, listener, timerId) }
      timer.timerId = timerId
    }
  }

  /**
   * Only an active job is cancelled. The job reference stays set, and its completion handler runs
   * with the CancellationException as the cause.
   */
  fun cancelBufferingTimer() {
    val timer = bufferingTimer
    if (timer != null) {
      val message = "BufferingTimer with id ${timer.timerId} was stopped"
      timer.job?.takeIf { it.isActive }?.cancel(CancellationException(message))
    }
  }

  fun invokeStartCallback() {
    onStartCallback.invoke()
  }

  /**
   * Despite its name, this invokes onPauseCallback.
   */
  fun invokeEndCallback() {
    onPauseCallback.invoke()
  }

  /**
   * The state is assigned before onPlaying runs, so an entry action that calls changeState again
   * ends with its own target as current.
   */
  fun changeState(newState: PlayerState) {
    currentState = newState
    currentState.onPlaying()
  }

  /**
   * The listener is read once, so the posted call reaches the listener current at dispatch time. A
   * PlayerError of any other subtype is neither posted nor reported.
   */
  fun handleError(error: PlayerError) {
    val listener = playerListener
    when (error) {
      is PlaybackError -> {
        threadScope.postInMainThreadIfNeeded {
          listener.onPlaybackError(error)
        }
      }
      is NetworkError -> {
        threadScope.postInMainThreadIfNeeded {
          listener.onNetworkError(error)
        }
      }
      is PlayoutError -> {
        threadScope.postInMainThreadIfNeeded {
          listener.onPlayoutError(error)
        }
      }
      is DrmError -> {
        threadScope.postInMainThreadIfNeeded {
          listener.onDrmError(error)
        }
      }
    }
  }

  /**
   * The listener update is posted to the main thread if needed, while the matching handlers run at
   * once on the calling thread. So a KILLED handler can clear the session before the listener sees
   * the status.
   */
  fun dispatchEvent(targetStatus: SessionStatus, payload: Any?) {
    threadScope.postInMainThreadIfNeeded { playerListener.onStatusChanged(targetStatus) }
    eventHandlers
      .filter { it.status == targetStatus }
      .forEach { it.handler.invoke(payload) }
  }
}
