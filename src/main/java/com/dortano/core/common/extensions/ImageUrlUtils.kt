package com.dortano.core.common.extensions

import android.webkit.URLUtil

/** Checks on the strings that image URLs and their captions come in. */
object ImageUrlUtils {

    /** True when the text is not null and holds at least one non-whitespace character. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** True for a non-blank http(s) URL that Android's URLUtil accepts. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        hasText(url) && (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) && URLUtil.isValidUrl(url)
}

/** [ImageUrlUtils.isValidUrl] of this string. */
fun String?.isValidUrl(): Boolean = ImageUrlUtils.isValidUrl(this)
