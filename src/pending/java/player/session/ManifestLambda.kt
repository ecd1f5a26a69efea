/*
 * Provides two function objects used around playout requests. ManifestLambda adds
 * manifest-manipulator parameters to a URI builder for every asset type except Download, and only
 * when the session options enable the manipulator. PrecursorPlayoutResultHandler branches on a
 * SessionResult: a playout response goes to the target handler. Pin errors and exceptions are
 * logged, then either fail an active session or are dispatched as waiting-for-pin or error states.
 */
package player.session

import android.net.Uri
import app.logging.e
import app.logging.w
import codec.audioCodec
import com.sky.core.player.sdk.common.ovp.PlaybackType
import errors.SessionError
import prefetch.ErrorState
import prefetch.WaitingForPinState

/**
 * Adds the manifest manipulation parameters to a manifest URI builder, except for downloads.
 */
internal class ManifestLambda constructor(val subject: PlaybackType, val target: SessionContentManagerImpl, val applyCodecs: Boolean) : Function1<Uri.Builder, Unit> {
    override fun invoke(builder: Uri.Builder) {
        if (subject != PlaybackType.Download && target.sessionOptions.usesManifestManipulator) {
            target.manifestManipulatorUtilFactory(builder)
                .appendForcedNarrativeParam()
                .enableAllAudioLanguages()
                .enableAllSubtitleLanguages()
                .let {
                    // Returning null when applyCodecs is false makes the safe call skip
                    // addAudioCodecs. Otherwise "ec-3" is requested when E-AC-3 is allowed, else
                    // the AAC-LC string "mp4a.40.2".
                    if (applyCodecs) return@let it
                    else return@let null
                }?.addAudioCodecs(audioCodec(if (target.capabilities.isEac3CapableAndAllowed()) "ec-3" else "mp4a.40.2"))
        }
    }
}

/**
 * Handles the outcome of a playout request for a precursor session.
 */
internal class PrecursorPlayoutResultHandler(
    val subject: PrecursorSession,
    val target: PlayoutResponseHandler,
    val applyCodecs: Boolean,
) : Function1<SessionResult,Unit> {

    override fun invoke(response: SessionResult) = when (response) {
        is PlayoutResponseHolder -> {
            // The same applyCodecs flag decides whether the ad manager session is notified before
            // the response is handed on.
            if (applyCodecs)
                subject.notifyAdManagerSession()
            target(response.playoutResponse)
        }
        is PinErrorResult -> {
            w(subject.tag, message = ResponseLogMessage(response, 5))
            // The pin error's reason name becomes the SessionError code.
            if (subject.active) subject.failSession(SessionError(response.error.reason.name, "pin error ${response.error.name}", null))
            else subject.precursorResponseDispatcher2.dispatch(
                WaitingForPinState(response.error, response.pinAttempts),
            )
        }
        is ExceptionResult -> {
            e(subject.tag, response.exception, StaticLogMessage(19))
            if (subject.active) subject.failSession(response.exception)
            else subject.precursorResponseDispatcher2.dispatch(
                ErrorState(response.exception),
            )
        }
    }
}
