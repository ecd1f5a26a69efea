package app.device

import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.common.DeviceCapabilityType
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.HardwareCapabilities

/**
 * Base implementation for device capability queries that combines
 * build properties and hardware capabilities to determine SDK feature support.
 */

abstract class BaseCapabilities(
    val buildProps: BuildPropProvider,
    val overrideChecker: DeviceCapabilityOverrideChecker,
    override val hardware: HardwareCapabilities
) : Capabilities {

    /**
     * Both branches require this to be a DeviceCapabilities and read hardware2, not the hardware
     * parameter. Filtering keeps the hardware order.
     */
    override val supportedColorSpaces: List<SupportedColorSpace>
        get() {
            // If UHD is supported (per overrides), all hardware supported color spaces are available
            return if (overrideChecker.hasCapability(DeviceCapabilityType.UHD, buildProps)) {
                (this as DeviceCapabilities).hardware2.hardwareSupportedColorSpaces
            } else {
                // If UHD is not supported, remove the HDR color spaces
                (this as DeviceCapabilities).hardware2.hardwareSupportedColorSpaces.filter { !it.isHighDynamicRange }
            }
        }
}
