package com.dortano.feature.profiles.ui.pin

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.fenrario.dortano.R

/** The rows of the PIN view: the PIN the persona has, the new PIN, and the new PIN again. */
enum class PinRowType { CURRENT_PIN_ROW, SELECT_PIN_ROW, CONFIRM_PIN_ROW }

/** What the PIN view does: set a first PIN, set one anew, remove it, or change it. */
enum class ProfilePinViewMode { CREATE, RESET, DELETE, CHANGE }

/** How a row shows: as typed, or as refused. */
enum class PinRowState { Default, Error }

/** The rows' states; null: as they are. */
data class PinState(val currentPin: PinRowState?, val selectPin: PinRowState?, val confirmPin: PinRowState?)

/** A row's input as it changed: its [type], the digits typed ([pin]) and whether it has the focus. */
data class PinRowInputChangeState(val type: PinRowType, val pin: String, val hasFocus: Boolean)

/**
 * One row of the PIN view: a title and a field that takes [pinLength] digits (hidden as typed).
 * Each change is told to the listener with the digits, the row and whether it has the focus.
 */
class PinRowView(context: Context, private val pinLength: Int) : LinearLayout(context) {

    private val title = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.profiles_data_capture_text))
    }

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
        setTextColor(ContextCompat.getColor(context, R.color.profiles_data_capture_text))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
    }

    private var listener: ((String, PinRowView, Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(title)
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        input.doAfterTextChanged { listener?.invoke(it?.toString().orEmpty(), this, input.hasFocus()) }
        input.setOnFocusChangeListener { _, hasFocus -> listener?.invoke(input.text.toString(), this, hasFocus) }
    }

    /** The digits typed. */
    val pin: String get() = input.text.toString()

    fun setupOnPinInputChangeListener(listener: (pin: String, pinRowView: PinRowView, hasFocus: Boolean) -> Unit) {
        this.listener = listener
    }

    fun setPinViewTitle(text: String) {
        title.text = text
        input.contentDescription = text
    }

    /** Whether the row takes input. */
    fun setInteractive(interactive: Boolean) {
        input.isEnabled = interactive
    }

    /** Empties the row and lets it take input again. */
    fun clear() {
        input.text.clear()
        setInteractive(true)
        setState(PinRowState.Default)
    }

    /** Shows the row as refused ([PinRowState.Error]) or as typed; null leaves it as it is. */
    fun setState(state: PinRowState?) {
        val color = when (state ?: return) {
            PinRowState.Default -> R.color.profiles_data_capture_text
            PinRowState.Error -> R.color.profiles_pin_error
        }
        input.setTextColor(ContextCompat.getColor(context, color))
    }
}
