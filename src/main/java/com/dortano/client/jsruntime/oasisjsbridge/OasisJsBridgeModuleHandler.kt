/*
 * Connects each native module to the JavaScript runtime. Every register overload wraps the given
 * module in its matching JsToJavaInterface adapter, hands that adapter and its class to the shared
 * jsBridge through registerJsToJavaInterface, and calls assignToGlobal on the result with the
 * global name the module itself supplies. The eleven overloads share no state besides jsBridge and
 * differ only in module type, so the compile-time type of the argument picks the adapter. Adding a
 * module means adding an overload here and an adapter in the modules package. Because these
 * methods override JsModuleHandler, it also needs a matching declaration there.
 */
package com.dortano.client.jsruntime.oasisjsbridge

import com.dortano.client.jsruntime.oasisjsbridge.modules.AppServiceConfiguration
import com.dortano.client.jsruntime.oasisjsbridge.modules.BootstrapConfiguration
import com.dortano.client.jsruntime.oasisjsbridge.modules.Cache
import com.dortano.client.jsruntime.oasisjsbridge.modules.CollectionsServiceLogger
import com.dortano.client.jsruntime.oasisjsbridge.modules.DeviceInfo
import com.dortano.client.jsruntime.oasisjsbridge.modules.FeatureConfiguration
import com.dortano.client.jsruntime.oasisjsbridge.modules.LanguageStorage
import com.dortano.client.jsruntime.oasisjsbridge.modules.LocalisationStorage
import com.dortano.client.jsruntime.oasisjsbridge.modules.ProfilesFailover
import com.dortano.client.jsruntime.oasisjsbridge.modules.ServerTimestamp
import com.dortano.client.jsruntime.oasisjsbridge.modules.UserCredentialStorage

import de.renmezo.oasisjsbridge.JsBridge

import ja.JsModuleHandler

import ka.AppServiceConfigurationModule
import ka.BootstrapConfigurationModule
import ka.CacheModule
import ka.CollectionsServiceLoggerModule
import ka.DeviceInfoModule
import ka.FeatureConfigurationModule
import ka.LanguageStorageModule
import ka.LocalisationStorageModule
import ka.ProfilesFailoverModule
import ka.ServerTimestampModule
import ka.UserCredentialStorageModule

/**
 * Holds one JsBridge for its whole life, and every registration goes to that same instance. Each
 * call builds a new adapter around the module it receives, so registering the same module twice
 * makes two adapters.
 */
internal class OasisJsBridgeModuleHandler(private val jsBridge: JsBridge) : JsModuleHandler {

    /**
     * In each overload, the class literal and the constructed instance must name the same adapter
     * type. The global name comes from the module, not from the adapter, so two modules reporting
     * the same globalName both assign to that one name.
     */
    override fun register(module: AppServiceConfigurationModule) {
        jsBridge.registerJsToJavaInterface(AppServiceConfiguration::class, AppServiceConfiguration(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: BootstrapConfigurationModule) {
        jsBridge.registerJsToJavaInterface(BootstrapConfiguration::class, BootstrapConfiguration(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: CacheModule) {
        jsBridge.registerJsToJavaInterface(Cache::class, Cache(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: DeviceInfoModule) {
        jsBridge.registerJsToJavaInterface(DeviceInfo::class, DeviceInfo(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: FeatureConfigurationModule) {
        jsBridge.registerJsToJavaInterface(FeatureConfiguration::class, FeatureConfiguration(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: LanguageStorageModule) {
        jsBridge.registerJsToJavaInterface(LanguageStorage::class, LanguageStorage(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: LocalisationStorageModule) {
        jsBridge.registerJsToJavaInterface(LocalisationStorage::class, LocalisationStorage(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: ServerTimestampModule) {
        jsBridge.registerJsToJavaInterface(ServerTimestamp::class, ServerTimestamp(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: UserCredentialStorageModule) {
        jsBridge.registerJsToJavaInterface(UserCredentialStorage::class, UserCredentialStorage(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: CollectionsServiceLoggerModule) {
        jsBridge.registerJsToJavaInterface(CollectionsServiceLogger::class, CollectionsServiceLogger(module)).assignToGlobal(module.globalName)
    }

    override fun register(module: ProfilesFailoverModule) {
        jsBridge.registerJsToJavaInterface(ProfilesFailover::class, ProfilesFailover(module)).assignToGlobal(module.globalName)
    }
}
