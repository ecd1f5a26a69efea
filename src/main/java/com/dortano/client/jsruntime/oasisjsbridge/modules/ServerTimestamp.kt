/*
 * Lets JavaScript hand a server timestamp to native code, passing the Long unchanged to the
 * injected module.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import de.renmezo.oasisjsbridge.JsToJavaInterface
import ka.ServerTimestampModule

internal class ServerTimestamp(private val serverTimestampModule: ServerTimestampModule) :
    JsToJavaInterface {
    fun setServerTimestamp(timestamp: Long) {
        serverTimestampModule.setServerTimestamp(timestamp)
    }
}
