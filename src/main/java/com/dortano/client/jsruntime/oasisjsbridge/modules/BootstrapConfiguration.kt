/*
 * Exposes the module's configs to JavaScript as a JsonObjectWrapper through the configs property.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import com.dortano.client.jsruntime.oasisjsbridge.toJsonObjectWrapper

import de.renmezo.oasisjsbridge.JsToJavaInterface
import de.renmezo.oasisjsbridge.JsonObjectWrapper

import ka.BootstrapConfigurationModule

internal class BootstrapConfiguration(
    private val bootstrapConfigurationModule: BootstrapConfigurationModule,
) : JsToJavaInterface {

    /**
     * Every read re-fetches and re-converts configs(), so module changes appear on the next read.
     */
    val configs: JsonObjectWrapper
        get() {
            return bootstrapConfigurationModule.configs().toJsonObjectWrapper()
        }
}
