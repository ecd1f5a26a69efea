/*
 * Packs two unrelated callbacks into one function reference. Kind 0 decides whether a track format
 * can be played, given a DRM type and a MediaDrm instance. Any other kind forwards a cue result
 * into the session controller held as the receiver. Arguments arrive untyped and are cast per
 * branch, so passing the wrong types for a kind throws a ClassCastException.
 */
package app.tracks

import android.media.MediaDrm
import app.drm.DrmScheme
import app.error.PlaybackError
import player.session.SessionControllerImpl
import com.sky.core.player.sdk.cvcue.CvCue
import com.sky.core.player.sdk.data.DrmType
import D0.B_2
import D0.q_2
import g0.G_2
import g0.n_2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReference

// kind 0: decoder support check for a format; any other kind: CvCue callback into the controller
class DecoderSupportCheck(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any =
        when (kind) {
            0 -> run check@{
                val format = p1 as n_2
                val drmType = p2 as DrmType
                val mediaDrm = p3 as MediaDrm

                val mimeType = format.p ?: format.o ?: ""

                // only video formats are checked against the decoders, everything else counts as supported
                if (!G_2.n(mimeType)) {
                    return@check true
                }

                val drmScheme = when (drmType) {
                    DrmType.Widevine -> DrmScheme.Widevine
                    DrmType.PlayReady -> DrmScheme.PlayReady
                    DrmType.VGC -> null
                    DrmType.None -> null
                }

                // Secure decoders are requested only when the DRM reports the exact top security
                // level string for its scheme: L1 for Widevine, SL3000 for PlayReady. VGC, None or
                // any other level all give false.
                val willBeSecured = drmScheme?.let { scheme ->
                    when (scheme) {
                        DrmScheme.Widevine -> mediaDrm.getPropertyString("securityLevel") == "L1"
                        DrmScheme.PlayReady -> mediaDrm.getPropertyString("securityLevel") == "SL3000"
                    }
                } ?: false

                val decoderInfos: List<q_2> =
                    B_2.e(
                        mimeType,
                        willBeSecured,
                        false
                    )

                // The format counts as supported when at least one listed decoder has video
                // capabilities accepting its width, height and frame rate. An empty list, or
                // entries without capabilities, yield false.
                return@check decoderInfos.isNotEmpty() && decoderInfos.any { decoderInfo ->
                    decoderInfo.d?.videoCapabilities?.areSizeAndRateSupported(
                        format.w, format.x, format.y.toDouble()
                    ) ?: false
                }
            }

            else -> run invoke@{
                val message = p1 as String
                val isError = p2 as Boolean
                val cvCue = p3 as CvCue
                val controller = receiver as SessionControllerImpl

                // An error is raised as a fatal playback error. Otherwise the message and the cue
                // are reported together as an invalid-cue event, and no error is raised.
                if (isError) {
                    controller.playbackError(
                        PlaybackError(
                            message = message,
                            isFatal = true
                        )
                    )
                } else {
                    controller.sessionPrecursor.eventSink().onEmbargoInvalidCueEvent(
                        mapOf(
                            "Error" to message,
                            "CvCue" to cvCue
                        )
                    )
                }
                return@invoke Unit
            }
        }

}
