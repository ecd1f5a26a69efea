package com.fenrario.dortano.web

import org.json.JSONObject

/**
 * The web app's callback: the page names a function of its own ([setCallback]), and each event the
 * native side sends is a call of it with the event's type and data, evaluated in [webView]. Events
 * sent before the page named one are dropped.
 */
class WebCallback(private val webView: XTVWebView) {
    @Volatile
    private var callback: String? = null

    fun setCallback(callback: String?) {
        this.callback = callback?.takeIf { it.isNotBlank() }
    }

    fun send(type: String, data: String) {
        val function = callback ?: return
        val script = "$function(${JSONObject.quote(type)}, ${JSONObject.quote(data)})"
        webView.post { webView.evaluateJavascript(script, null) }
    }
}
