/*
 * Decides whether the current device may use a capability by checking its build properties against
 * a configured device list. The list type picks between allowing all devices, denying all, or
 * allowing or denying only the devices that match an entry.
 */
package com.sky.core.player.sdk.common

import com.sky.core.player.sdk.util.BuildPropProvider

abstract class AbstractDeviceCapabilityOverrideChecker : DeviceCapabilityOverrideChecker {
    fun isAllowed(capabilities: DeviceCapability?, buildPropProvider: BuildPropProvider): Boolean {
        // A null capability configuration counts as not allowed.
        return capabilities?.let {
            val deviceList = it.deviceList
            val allowAllDevices = { true }
            val denyAllDevices = { false }
            when (it.deviceListType) {
                DeviceCapabilityListType.ALLOW_ALL -> allowAllDevices()
                DeviceCapabilityListType.DENY_ALL -> denyAllDevices()
                DeviceCapabilityListType.ALLOW -> deviceList.isInDeviceList(buildPropProvider)
                DeviceCapabilityListType.DENY -> !deviceList.isInDeviceList(buildPropProvider)
            }
        } ?: false
    }

    /**
     * An entry matches when each of its four fields is null, empty or equal to the device value
     * ignoring case; an entry with only the manufacturer "Amazon" set matches every device
     * reporting "amazon".
     */
    private fun List<DeviceInfo>.isInDeviceList(buildPropProvider: BuildPropProvider): Boolean {
        return this.any {
            it.manufacturer.isNullOrEmptyOrEqualTo(buildPropProvider.manufacturer) &&
                    it.device.isNullOrEmptyOrEqualTo(buildPropProvider.device) &&
                    it.model.isNullOrEmptyOrEqualTo(buildPropProvider.model) &&
                    it.product.isNullOrEmptyOrEqualTo(buildPropProvider.product)
        }
    }

    private fun String?.isNullOrEmptyOrEqualTo(value: String): Boolean {
        return this.isNullOrEmpty() || this.equals(value, true)
    }
}
