/*
 * Runs one deferred action chosen by [here], casting [receiver_] and [arguments] to the types that
 * case expects: session controllers, a precursor session, a retry cache, a state machine, a
 * sign-in intent and an activity teardown. Cases 3, 9 and the fallback only build and return a
 * message string. Case 2 hands its result back through the Ref given as arguments, and case 6
 * replaces the precursor session's ticker. Inputs whose types don't match the chosen case fail at
 * the cast with ClassCastException.
 */
package player.session

import android.content.Intent
import android.view.View
import app.logging.Logger2
import app.playback.state.SessionStateMachine
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.fenrario.dortano.GoogleMainActivity
import com.fenrario.dortano.PeacockActivity
import com.fenrario.dortano.util.Logger
import com.sky.core.player.addon.common.data.AdvertisingViews
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.DisplayProperties
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.util.Capabilities
import errors.ResolvableStatusException
import errors.StatusException
import kotlin.jvm.internal.Ref
import org.kodein.di.direct
import org.kodein.di.instance
import prefetch.BufferMarker
import prefetch.PrefetchingComponent
import prefetch.PrefetchingComponentArgs
import prefetch.PrefetchingComponentImpl
import prefetch.SuccessState
import prefetch.WaitingForPinState
import signin.SignInResult
import ssai.isSsaiEnabled
import tasks.SignInResultFuture
import time.SeekableTimeRange

/**
 * Deferred action of the session, player and activity classes; [here] selects the action,
 * [receiver_] and [arguments] are its inputs.
 */
class PlayerActionTask(
    val receiver_: Any?,
    val here: Int,
    val arguments: Any?
) : () -> Any? {

    /**
     * Builds a case 2 task whose result is written into the given Ref, so the caller reads
     * result.element after invoking it.
     */
    constructor(result: Ref.ObjectRef<AdvertisingViews?>, owner: SessionControllerImpl) : this(owner, 2, result)

    /**
     * Any here value outside 0 to 11 falls to the last branch, which only returns a message
     * string.
     */
    override fun invoke(): Any? = when (here) {
        0 -> with(receiver_ as SessionControllerImpl) {
            // With no ad controller the safe call is skipped and the case returns null.
            adController?.onAddonStateChanged((arguments as SuccessState).playoutRules)
        }
        1 -> with(receiver_ as SessionControllerImpl) {
            defaultAdController?.onDeviceHealthChanged(arguments as DeviceHealth)
        }
        2 -> with(receiver_ as SessionControllerImpl) {
            // The view is resolved from the session injector on each run, and the cast to View
            // throws if the bound instance isn't one.
            val videoPlayerViewKodeinBinding = sessionInjector.direct.instance<VideoPlayerView>()
            val videoPlayerView = videoPlayerViewKodeinBinding as View
            // The fold yields an empty list whatever delayedControllers holds, since each step
            // joins two empty lists.
            val advertisingViews = delayedControllers.fold(emptyList<Nothing>()) { acc, _ ->
                emptyList<Nothing>() + acc
            }

            val result = arguments as Ref.ObjectRef<AdvertisingViews?>
            result.element = AdvertisingViews(videoPlayerView, advertisingViews)
            // Ends with Unit so the case returns Unit rather than the assignment.
            Unit
        }
        3 -> with(receiver_ as SessionControllerImpl) {
            // The external display's name, state and flags are returned as text; nothing is logged
            // here.
            val displayProperties = arguments as DisplayProperties
            "External display detected: ${displayProperties.name} ${displayProperties.state} ${displayProperties.flags}"
        }
        4 -> with(receiver_ as SessionControllerImpl) {
            // PinResponseCompletable wraps three callbacks bound to this controller, so the ad
            // controller's answer reaches onPinSet, onOverridePin or onPinCancelled.
            adController?.onPinRequired(
                sessionItem,
                (arguments as WaitingForPinState).run {
                    // Pin info is built from the waiting state's error reason and its attempt
                    // count.
                    PinRequiredInfo(error.reason, pinAttempts)
                },
                PinResponseCompletable(
                    this::onPinSet,
                    this::onOverridePin,
                    this::onPinCancelled
                )
            )
        }
        5 -> with(receiver_ as SessionControllerImpl) {
            // apply returns the ad controller itself, or null when there is none.
            adController?.apply { onMetadataChanged(arguments as SeekableTimeRange) }
        }
        6 -> with(receiver_ as PrecursorSession) {
            val successState = arguments as SuccessState

            // Nothing happens once the session is no longer active
            if (active) {
                // The buffer marker is dispatched before the prefetching component is built.
                dispatchEvent(BufferMarker.THIRD)

                // Start position comes from the bookmark's positionMS, or null when the response
                // has no bookmark.
                val optionsStartPositionTime = successState.playoutResponse
                    .bookmark
                    ?.run {
                        this.positionMS
                    }

                // Ad breaks are only kept when SSAI is enabled for this configuration, asset type
                // and options, and only breaks with ads survive; breaks holding 2, 0 and 1 ads
                // leave two.
                val mainAdBreaks = coreInjector.run {
                    val ssaiEnabled = isSsaiEnabled(
                        direct.instance<Configuration>(),
                        successState.playoutResponse.assetType,
                        sessionOptions
                    )
                    when {
                        ssaiEnabled -> precursorAddonManagerDelegate.precursorResponse.adBreaks.filter { it.ads.isNotEmpty() }
                        else -> emptyList()
                    }
                }

                val resolvedOptions = SessionOptionsResolver.withStartPosition(
                    optionsStartPositionTime,
                    sessionOptions,
                    mainAdBreaks
                )

                // May be null; the prefetch arguments then fall back to a start of 0L.
                val sessionOptionsStartTimeMS = resolvedOptions.startPositionInMilliseconds

                // Capabilities come from the named factory binding, built from the session item
                // and options.
                val capabilities = coreInjector.direct
                    .instance<SessionCapabilitiesArgs, Capabilities>(
                        "SESSION_CAPABILITIES",
                        SessionCapabilitiesArgs(sessionItem, sessionOptions)
                    )
                val prefetchingComponentArgs = PrefetchingComponentArgs(
                    playoutResponse = successState.playoutResponse,
                    startPositionMs = sessionOptionsStartTimeMS ?: 0L,
                    minQuality = sessionOptions.minQuality,
                    capabilities = capabilities
                )

                // Replaces any earlier ticker with a new component from the factory binding.
                ticker = coreInjector.direct.instance<PrefetchingComponentArgs, PrefetchingComponent>(arg = prefetchingComponentArgs)

                // The cast throws if the ticker is a different non-null implementation; a null
                // ticker or adService skips registration.
                if (sessionOptions.deriveAdInfoFromManifest) {
                    (ticker as PrefetchingComponentImpl?)?.adService?.onAdInfoAvailable {
                        // Avails forward their ad breaks, preview durations extend the total
                        // position, and other ad info is ignored.
                        when (it) {
                            is AdInfo.Avails -> onAdBreakDataReceived(it.adBreaks)
                            is AdInfo.PreviewAvailDuration -> increaseTotalPositionInMilliSeconds(
                                it.duration
                            )

                            else -> Unit
                        }
                    }
                }

                (ticker as PrefetchingComponentImpl?)?.addListener(analyticsListener, dispatcherListener)
            }
            Unit
        }
        7 -> with(receiver_ as SessionRetryCache) {
            // Logs the saved values before they are applied to the controller given as arguments.
            Logger2.debug("Restore volume after retry. Volume: $selectedVolume, mute: $muteOn")
            (arguments as SessionControllerInternal).run {
                // Volume is only set when one was saved, converted to Float.
                selectedVolume?.apply { setVolume(toFloat()) }
                // Mute is only changed when a saved flag exists.
                muteOn?.let { mute(it) }
            }
        }
        8 -> with(receiver_ as SessionStateMachine) {
            // With no player listener the stream change is dropped.
            playerListener?.onStreamChanged(arguments as SessionStatus)
        }
        9 -> {
            // receiver_ is interpolated as it stands, so a null receiver prints as null.
            val streamUrl = arguments as String?

            "Unable to resolve extended DVR window due to inability to guess what should the " +
                    "target window be for $receiver_ stream: $streamUrl"
        }
        10 -> {
            // A null intent yields a result with no account and Status.w.
            val intent = receiver_ as Intent?
            val signInResult = if (intent == null) {
                SignInResult(null, Status.w)
            } else {
                val statusExtra = intent.getParcelableExtra<Status>("googleSignInStatus")
                val accountExtra = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // Without an account the status extra is used, falling back to Status.w; with an
                // account Status.u replaces any status extra.
                if (accountExtra == null) {
                    SignInResult(null, statusExtra ?: Status.w)
                } else {
                    SignInResult(accountExtra, Status.u)
                }
            }

            val status = signInResult.status
            val account = signInResult.account
            // The future gets either the account or an exception, then goes to the auth interface
            // of the activity passed as arguments.
            val task = SignInResultFuture()
            // A non-positive status code means success
            if (status.q <= 0 && account != null) {
                task.setResult(account)
            } else {
                // A status whose s is non-null is wrapped as resolvable; any other becomes a plain
                // StatusException.
                val error = if (status.s != null) ResolvableStatusException(status) else StatusException(status)
                task.setException(error)
            }

            (arguments as GoogleMainActivity).googleAuthInterface.handleSignInResult(task)
        }
        11 -> with(receiver_ as PeacockActivity) {
            // Playback is only stopped while the player is active.
            if (coreVideoPlayer.isActive)
                coreVideoPlayer.stop()

            // The web view is paused before it is stopped.
            autosyncController.onWebViewPause()
            autosyncController.onWebViewStop()
            wiredHeadsetServiceWrapper?.B(false)

            try {
                // unregisterReceiver throws when the receiver isn't registered; the field is only
                // cleared on success, and any failure is logged as a warning.
                unregisterReceiver(hdmiBroadcastReceiver)
                hdmiBroadcastReceiver = null
            } catch (e: Exception) {
                Logger.warning("MainActivity", "Could not unregisterReceiver hdmiBroadcastReceiver")
            }

            // The exit check runs last, after playback and receivers are torn down, with the
            // string given as arguments.
            autosyncController.performExitApplicationIfNeeded(arguments as String)
            Unit
        }
        else -> "Emitting cap request: $receiver_ ($arguments)"
    }
}
