package textformatting

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/** Styles part of a text. */
object TextFormatter {

    fun toSpannableBuilder(text: String): SpannableStringBuilder = SpannableStringBuilder(text)

    /** [builder] with each occurrence of [part] in bold. */
    fun applyStyle(builder: SpannableStringBuilder, part: String, context: Context): SpannableStringBuilder {
        if (part.isEmpty()) return builder
        var start = builder.indexOf(part)
        while (start >= 0) {
            builder.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = builder.indexOf(part, start + part.length)
        }
        return builder
    }
}
