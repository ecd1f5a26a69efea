package com.fenrario.dortano.web

/** What the web app is told about the device and the app (WebInterface.getDeviceInfo, as JSON). */
data class DeviceInfo(
    val applicationId: String,
    val device: String,
    val brand: String,
    val model: String,
    val systemModel: String,
    val product: String,
    val deviceIsFire: Boolean,
    val manufacturer: String,
    val deviceId: String,
    val xtvClientVersion: String,
    val coreSdkVersion: String,
    val isAppInForeground: Boolean,
)
