package com.dortano.ui.core.util.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

object ViewExtensions {
    /** Focuses [view] and shows the soft keyboard for it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the soft keyboard of [view]'s window. */
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Sets [text] only when it differs from the shown text, so the caret and the IME keep their place. */
fun TextView.setTextIfChanged(text: CharSequence?) {
    if (this.text?.toString() != text?.toString()) {
        setText(text)
        if (this is EditText) setSelection(this.text.length)
    }
}

/** Hides the soft keyboard of this view's window ([ViewExtensions.hideKeyboard]). */
fun View.hideKeyboard() = ViewExtensions.hideKeyboard(this)

/** Lays the view's window content out behind the status and navigation bars. */
@Suppress("DEPRECATION")
fun View.hideSystemUi() {
    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/** Focuses the view and shows the soft keyboard for it ([ViewExtensions.showKeyboard]). */
fun View.showKeyboard() = ViewExtensions.showKeyboard(this)

/** Has the soft keyboard take the view's input settings anew (e.g. a changed action key). */
fun TextView.restartInput() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.restartInput(this)
}
