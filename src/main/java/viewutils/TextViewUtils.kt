package viewutils

import android.widget.TextView

/** Helpers on text views. */
object TextViewUtils {

    /** What accessibility services read for the view (its content description). */
    @JvmStatic
    fun setAccessibilityText(view: TextView, text: CharSequence?) {
        view.contentDescription = text
    }
}
