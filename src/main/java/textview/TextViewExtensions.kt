package textview

import android.widget.TextView
import androidx.core.view.isVisible

/** Shows [text], or hides the view when there is none. */
fun TextView.bindText(text: String?) {
    this.text = text
    isVisible = !text.isNullOrEmpty()
}
