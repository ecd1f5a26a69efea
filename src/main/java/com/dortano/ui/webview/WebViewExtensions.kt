package com.dortano.ui.webview

import android.webkit.WebView

/**
 * Shows [html] as the page of this web view, UTF-8 encoded, with no base URL.
 */
fun WebView.loadHtml(html: String) {
    loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
}
