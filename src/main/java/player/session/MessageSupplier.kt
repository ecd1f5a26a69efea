/*
 * Maps an integer id to a lazily produced value, so a caller gets the value only when it invokes
 * the instance. Ids 0 to 24 give fixed log text, and 25 to 28 read the clock, a device identifier,
 * the New Relic session id and a telemetry preference. Every other id gives a serializer.
 */
package player.session

import android.os.Build
import android.provider.Settings

import app.listener.BitrateConstraint
import app.listener.BitrateConstraintSerializer
import app.listener.MaxResolutionSerializer
import app.listener.QualityConstraint
import app.listener.ResolutionConstraint

import com.newrelic.agent.android.NewRelic
import com.fenrario.dortano.App
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys

import kotlin.reflect.KClass

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

// Supplies the value selected by [id]: log messages, timestamps, device identifiers and a serializer.
internal class MessageSupplier(private val id: Int) : () -> Any? {

    /**
     * The opt-in is needed because the SealedClassSerializer constructor belongs to
     * kotlinx.serialization's internal API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? = when (id) {
        // Ids 0 through 24 return constant strings, so invoking the same id again gives an equal
        // string.
        0 -> "SessionOptions::advertisingStrategyOverride was ignored due to missing VAC configuration"
        1 -> "Error retrieving adverts! Ad breaks will be empty."
        2 -> "Setting playbackStateChange bookmark"
        3 -> "onLivePrerollCompleted"
        4 -> "onVamSuccess"
        5 -> "onAdBreakEnded"
        6 -> "onAdEnded"
        7 -> "onEventBoundaryError"
        8 -> "onSSAISessionReleased"
        9 -> "performAction"
        10 -> "onAdError"
        11 -> "onAdBreakStarted"
        12 -> "provideAdvertisingViews"
        13 -> "playbackDurationChanged"
        14 -> "Received a mixture of empty and non empty live pre-roll ad breaks! Empty ad breaks will be reported out of order."
        15 -> "not handling manifest ads"
        16 -> "Removing DelayedStatusChangedController"
        17 -> "getCurrentPosition enter"
        18 -> "Drm activation detected. Retrying..."
        19 -> "SessionContentResponse.Error"
        20 -> "PrefetchResponse.Failed"
        21 -> "ovpErrorOccurred"
        22 -> "getPrefetchedItemOrNull no prefetched item available"
        23 -> "Illegal state transition"
        24 -> "playerStopped: ignoring this event during live preroll recovery"
        // Returns a Long of milliseconds since the epoch, read again on each invoke.
        25 -> System.currentTimeMillis()
        // When SDK_INT is above 25 the secure android_id setting is read through the app's content
        // resolver. On older versions the brand and serial are joined with a hyphen, for example
        // "brand-serial".
        26 -> if (Build.VERSION.SDK_INT > 25) {
            Settings.Secure.getString(App.context.contentResolver, "android_id")
        } else {
            "${Build.BRAND}-${Build.SERIAL}"
        }
        // Returns whatever session id the New Relic agent reports at the moment of the call.
        27 -> NewRelic.currentSessionId()
        28 -> {
            val prefs = Prefs
            val key = PrefsKeys.TELEMETRY_REPORTING.key
            // The value starts as true, so if the read throws, the error is logged and true is
            // still returned.
            var telemetryReporting = true
            try {
                // Because the type is fixed to Boolean, the when takes the getBoolean branch, and
                // a missing key reads as true.
                val type: KClass<*> = Boolean::class
                telemetryReporting = when (type) {
                    String::class -> prefs.preferences.getString(key, null) as Boolean
                    Boolean::class -> prefs.preferences.getBoolean(key, true)
                    Float::class -> prefs.preferences.getFloat(key, -1.0F) as Boolean
                    Int::class -> prefs.preferences.getInt(key, -1) as Boolean
                    Long::class -> prefs.preferences.getLong(key, -1L) as Boolean
                    Double::class -> Double.fromBits(prefs.preferences.getLong(key, 0.0.toRawBits())) as Boolean
                    else -> throw IllegalArgumentException("Unsupported type")
                }
            } catch (e: Exception) {
                // The exception is logged rather than rethrown, so this branch always returns a
                // Boolean.
                Logger.error("Prefs", "Exception occurred", e)
            }
            telemetryReporting
        }
        else -> SealedClassSerializer(
            "com.sky.core.player.sdk.trackselection.PlaybackConstraint",
            QualityConstraint::class,
            arrayOf(BitrateConstraint::class, ResolutionConstraint::class),
            arrayOf(BitrateConstraintSerializer, MaxResolutionSerializer)
        )
    }
}
