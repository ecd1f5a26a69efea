/*
 * Gives JavaScript read, write and delete access to key-value strings held by the cache module,
 * passing every call straight through.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import de.renmezo.oasisjsbridge.JsToJavaInterface

import ka.CacheModule

internal class Cache(private val cacheModule: CacheModule) : JsToJavaInterface {

    fun getValue(key: String): String? = cacheModule.getValue(key)

    fun setValue(key: String, value: String) = cacheModule.setValue(key, value)

    fun deleteValue(key: String) = cacheModule.deleteValue(key)
}
