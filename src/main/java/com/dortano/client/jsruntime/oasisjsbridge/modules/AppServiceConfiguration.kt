/*
 * Exposes the module's settings to JavaScript as a JsonObjectWrapper, read through the settings
 * property.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import com.dortano.client.jsruntime.oasisjsbridge.toJsonObjectWrapper

import de.renmezo.oasisjsbridge.JsToJavaInterface
import de.renmezo.oasisjsbridge.JsonObjectWrapper

import ka.AppServiceConfigurationModule

internal class AppServiceConfiguration(
    private val appServiceConfigurationModule: AppServiceConfigurationModule,
) : JsToJavaInterface {

    /**
     * Nothing is cached: each read calls settings() again and converts its result afresh.
     */
    val settings: JsonObjectWrapper
        get() {
            return appServiceConfigurationModule.settings().toJsonObjectWrapper()
        }
}
