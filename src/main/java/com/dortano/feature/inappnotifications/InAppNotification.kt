/*
 * Holds the content and behaviour of one in-app notification as an immutable value that can travel
 * in a Parcel: icon, texts, timeout, buttons, dismiss callback, overlay colour, view-tag filter
 * and priority. Parcelize generates the parcel code; the nested types are Serializable so they can
 * be written whole, while both button fields go through ButtonParceler so an IntentButton's
 * PendingIntent is written with the PendingIntent parcel methods. Equality and hashing are written
 * out by hand over all twelve properties.
 */
package com.dortano.feature.inappnotifications

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.io.Serializable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Only icon and message have no default, so every other property may be left out when building a
 * notification.
 */
@Parcelize
public data class InAppNotification(
    val icon: Icon,
    val title: UiText? = null,
    val message: UiText,
    val timeout: Timeout = Timeout.FiniteTimeout.DefaultTimeout,
    val dismissOnTouch: Boolean = false,
    val primaryButton: @WriteWith<ButtonParceler> Button? = null,
    val secondaryButton: @WriteWith<ButtonParceler> Button? = null,
    val onDismiss: Callback? = null,
    @ColorInt val backgroundOverlayColor: Int? = null,
    val showOnlyInViewsWithTag: String? = null,
    val shouldIncludeStatusBar: Boolean = false,
    val priority: Priority = Priority.Normal,
) : Parcelable {

    /**
     * InAppNotification priority: Low, Normal or High.
     */
    enum class Priority(internal val value: Int) {
        /**
         * The value falls as priority rises: High carries 0, Normal 1 and Low 2.
         */
        Low(2),
        Normal(1),
        High(0)
    }

    /**
     * Notification timeout management:
     *
     * - FiniteTimeout: either DefaultTimeout or Custom(<timeout>)
     * - IndefiniteTimeout
     */
    sealed class Timeout : Serializable {
        sealed class FiniteTimeout : Timeout() {
            object DefaultTimeout : FiniteTimeout()
            /**
             * Custom holds the timeout as a Long; two Custom values with the same number are equal
             * because it is a data class.
             */
            data class Custom(val value: Long) : FiniteTimeout()
        }

        object IndefiniteTimeout : Timeout()
    }

    /**
     * Notification icon configuration
     *
     * - Default: renders the status icon with the default tint
     * - Error: renders the status icon with the error tint
     */
    sealed class Icon(val resourceId: Int, val tint: Int? = null): Serializable {
        /**
         * Hidden carries resource id 0 and no tint, unlike the other icons, which all point at a
         * WatchListIcons resource.
         */
        data object Hidden : Icon(0, null)
        data object Default : Icon(resourceId = WatchListIcons.statusIcon, tint = ColorIds.defaultTint)
        data object Error : Icon(resourceId = WatchListIcons.statusIcon, tint = ColorIds.errorTint)
        data object ErrorFilled : Icon(resourceId = WatchListIcons.errorFilledIcon, tint = null)
        data object Information : Icon(resourceId = WatchListIcons.informationIcon, tint = null)
        data object InformationFilled : Icon(resourceId = WatchListIcons.informationFilledIcon, tint = null)
        data object SuccessFilled : Icon(resourceId = WatchListIcons.successFilledIcon, tint = ColorIds.successTint)
        data object Success : Icon(resourceId = WatchListIcons.successIcon, tint = ColorIds.successTint)
        data object Pause : Icon(resourceId = WatchListIcons.pauseIcon, tint = ColorIds.errorTint)
    }

    /**
     * Various types of texts supported by the Notification Views
     *
     * - Text: Useful for plain text
     * - StringResource: Useful for strings with optional formatting options
     * - StringPluralResource: Useful for strings with plural formatting options
     */
    sealed class UiText : Serializable {
        data class Text(val text: String) : UiText()
        data class StringResource(
            @StringRes val label: Int,
            val substitutions: Map<String, String> = mapOf(),
        ) : UiText() {
            /**
             * Turns the pairs into the map with toMap, so a repeated key keeps its last value:
             * ("n","1"), ("n","2") gives {n=2}.
             */
            constructor(@StringRes label: Int, vararg substitutions: Pair<String, String>): this(
                label = label,
                substitutions = substitutions.toMap()
            )
        }
        /**
         * smartCount is the number stored with the plurals resource id.
         */
        data class StringPluralResource(
            @PluralsRes val label: Int,
            val smartCount: Int,
        ) : UiText()
    }

    /**
     * Notification's button configuration.
     *
     * - Dismiss: a button with an optional action.
     * - ActionButton: a button with an action.
     * - IntentButton: a button holding a PendingIntent.
     */
    sealed class Button(open val label: UiText): Serializable {
        /**
         * Being a data class, Dismiss compares by label and action, while ActionButton and
         * IntentButton are plain classes and compare only by identity; this decides what
         * InAppNotification.equals sees for the button fields.
         */
        data class Dismiss(
            override val label: UiText,
            val action: (() -> Unit)? = null,
        ) : Button(label)

        class ActionButton(
            override val label: UiText,
            val action: () -> Unit,
        ) : Button(label)

        class IntentButton(
            override val label: UiText,
            val intent: PendingIntent,
        ) : Button(label)
    }

    /**
     * Writes a button to the parcel as Serializable, except an IntentButton: a PendingIntent cannot
     * be serialized, so its label and intent are written to the parcel one by one.
     */
    object ButtonParceler : Parceler<Button?> {
        /**
         * Must read in the same order write uses: a marker int first, then either label and
         * PendingIntent, or one serializable value.
         */
        override fun create(parcel: Parcel): Button? =
            if (parcel.readInt() == 1) {
                Button.IntentButton(
                    parcel.readSerializable() as UiText,
                    PendingIntent.readPendingIntentOrNullFromParcel(parcel)!!,
                )
            } else {
                // Marker 0 covers every other button and also null, since write serializes a null
                // button as-is.
                parcel.readSerializable() as Button?
            }

        override fun Button?.write(parcel: Parcel, flags: Int) {
            // The marker int is what lets create tell the two layouts apart; changing either
            // branch means changing create to match.
            if (this is Button.IntentButton) {
                parcel.writeInt(1)
                parcel.writeSerializable(label)
                PendingIntent.writePendingIntentOrNullToParcel(intent, parcel)
            } else {
                parcel.writeInt(0)
                parcel.writeSerializable(this)
            }
        }
    }

    /**
     * onDismiss callback management
     */
    sealed class Callback(open val block: () -> Unit): Serializable {
        /**
         * Both callbacks are plain classes, so two callbacks are equal only when they are the same
         * object.
         */
        class DismissCallback(override val block: () -> Unit): Callback(block)

        class ActionCallback(override val block: () -> Unit): Callback(block)
    }

    override fun describeContents() = 0

    /**
     * Compares every constructor property in declaration order; button and callback fields rely on
     * those types' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppNotification) return false

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (timeout != other.timeout) return false
        if (dismissOnTouch != other.dismissOnTouch) return false
        if (primaryButton != other.primaryButton) return false
        if (secondaryButton != other.secondaryButton) return false
        if (onDismiss != other.onDismiss) return false
        if (backgroundOverlayColor != other.backgroundOverlayColor) return false
        if (showOnlyInViewsWithTag != other.showOnlyInViewsWithTag) return false
        if (shouldIncludeStatusBar != other.shouldIncludeStatusBar) return false
        if (priority != other.priority) return false

        return true
    }

    /**
     * Folds each property's hash with the factor 31 in the same order as equals, with a null
     * property adding 0, so values equal by equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + message.hashCode()
        result = 31 * result + timeout.hashCode()
        result = 31 * result + dismissOnTouch.hashCode()
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        result = 31 * result + (onDismiss?.hashCode() ?: 0)
        result = 31 * result + (backgroundOverlayColor?.hashCode() ?: 0)
        result = 31 * result + (showOnlyInViewsWithTag?.hashCode() ?: 0)
        result = 31 * result + shouldIncludeStatusBar.hashCode()
        result = 31 * result + priority.hashCode()
        return result
    }
}
