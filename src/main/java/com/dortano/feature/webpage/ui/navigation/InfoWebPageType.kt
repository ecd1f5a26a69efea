/*
 * Enum of the three kinds of info web page, kept by @Keep from shrinker renaming.
 */
package com.dortano.feature.webpage.ui.navigation

import androidx.annotation.Keep

@Keep
enum class InfoWebPageType {
    StaticHtml,
    Widget,
    Endpoint,
}
