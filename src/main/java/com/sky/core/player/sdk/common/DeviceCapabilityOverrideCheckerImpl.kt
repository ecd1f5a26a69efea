package com.sky.core.player.sdk.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sky.core.player.sdk.util.BuildPropProvider

/**
 * Grants each capability by its entry in [capabilities]; a capability with no entry is denied.
 */
class DeviceCapabilityOverrideCheckerImpl(
    private val capabilities: Map<DeviceCapabilityType, DeviceCapability>,
) : AbstractDeviceCapabilityOverrideChecker() {

    override fun hasCapability(type: DeviceCapabilityType, buildPropProvider: BuildPropProvider): Boolean =
        isAllowed(capabilities[type], buildPropProvider)

    companion object {
        /** From the configuration's device capabilities JSON (capability name to grant); null grants nothing. */
        fun fromJson(json: String?): DeviceCapabilityOverrideCheckerImpl {
            val type = object : TypeToken<Map<DeviceCapabilityType, DeviceCapability>>() {}.type
            val parsed: Map<DeviceCapabilityType, DeviceCapability>? = json?.let { Gson().fromJson(it, type) }
            return DeviceCapabilityOverrideCheckerImpl(parsed.orEmpty())
        }
    }
}
