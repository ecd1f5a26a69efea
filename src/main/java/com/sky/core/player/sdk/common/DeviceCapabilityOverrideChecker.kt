package com.sky.core.player.sdk.common

import com.sky.core.player.sdk.util.BuildPropProvider

/** Whether this device is granted a capability, whatever its hardware can do. */
interface DeviceCapabilityOverrideChecker {
    fun hasCapability(type: DeviceCapabilityType, buildPropProvider: BuildPropProvider): Boolean
}

/** The capabilities that are granted per device. */
enum class DeviceCapabilityType {
    UHD,
    EAC3,
    VIDEO_60FPS,
    TUNNELING,
    AUDIO_VIDEO_OPTIMIZATIONS,
}

/** How [DeviceCapability.deviceList] is read: all devices, none, only the listed ones, or all but them. */
enum class DeviceCapabilityListType {
    ALLOW_ALL,
    DENY_ALL,
    ALLOW,
    DENY,
}

/** One capability's grant: a list type and the devices it names. */
data class DeviceCapability(
    val deviceListType: DeviceCapabilityListType,
    val deviceList: List<DeviceInfo> = emptyList(),
)

/** A device entry of a grant; a null or empty field matches any device. */
data class DeviceInfo(
    val manufacturer: String? = null,
    val device: String? = null,
    val model: String? = null,
    val product: String? = null,
)

/** The kind of device the SDK runs on. */
enum class DeviceType {
    ANDROID,
    ANDROIDTV,
    FIRETV,
}
