package com.dortano.ui.core.util.inputfilters

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only characters of a person's name into a field: letters, digits, spaces and the
 * punctuation of names (' - .). Other characters are dropped from what is typed or pasted.
 */
class NameInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (isAllowed(c)) kept.append(c)
        }
        return if (kept.length == end - start) null else kept
    }

    companion object {
        fun isAllowed(c: Char): Boolean = c.isLetterOrDigit() || c == ' ' || c == '\'' || c == '-' || c == '.'
    }
}
