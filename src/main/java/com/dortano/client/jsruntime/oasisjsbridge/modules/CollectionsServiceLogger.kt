/*
 * Forwards each JavaScript message string unchanged to the collections service logger module, with
 * no formatting or filtering.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import de.renmezo.oasisjsbridge.JsToJavaInterface

import ka.CollectionsServiceLoggerModule

internal class CollectionsServiceLogger(
    private val collectionsServiceLoggerModule: CollectionsServiceLoggerModule,
) : JsToJavaInterface {

    fun sendMessage(message: String) {
        collectionsServiceLoggerModule.sendMessage(message)
    }
}
