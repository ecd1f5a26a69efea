/*
 * Exposes stored localisation data to JavaScript as an optional JsonObjectWrapper.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import com.dortano.client.jsruntime.oasisjsbridge.toJsonObjectWrapper

import de.renmezo.oasisjsbridge.JsToJavaInterface
import de.renmezo.oasisjsbridge.JsonObjectWrapper

import ka.LocalisationStorageModule

internal class LocalisationStorage(
    private val localisationStorageModule: LocalisationStorageModule,
) : JsToJavaInterface {

    /**
     * When the module has no localisation the property is null, not an empty wrapper; otherwise
     * each read converts the data anew.
     */
    val localisation: JsonObjectWrapper?
        get() {
            return localisationStorageModule.localisation()?.toJsonObjectWrapper()
        }
}
