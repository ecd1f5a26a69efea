/*
 * Exposes four device values to JavaScript as read-only properties whose types come from the
 * module's return types; each read asks the module again.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import de.renmezo.oasisjsbridge.JsToJavaInterface

import ka.DeviceInfoModule

internal class DeviceInfo(private val deviceInfoModule: DeviceInfoModule) : JsToJavaInterface {
    val deviceLanguage
        get() = deviceInfoModule.deviceLanguage()

    val deviceUUID
        get() = deviceInfoModule.deviceUUID()

    val deviceID
        get() = deviceInfoModule.deviceID()

    val deviceType
        get() = deviceInfoModule.deviceType()
}
