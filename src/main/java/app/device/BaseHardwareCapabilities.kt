/*
 * Reports audio codecs and colour spaces for the device. Audio comes from the subclass's
 * supportedAudioFormats, so the instance must be a DeviceHardwareCapabilities or the cast throws
 * ClassCastException. Colour spaces are recomputed on every read. The list starts from SDR; at
 * platform level 24 and above it also gets the HDR types the default display reports, and
 * duplicates are then removed and the list sorted.
 */
package app.device

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import app.display.DisplayManagerWrapper
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.isFireTV
import com.sky.core.player.sdk.util.HardwareCapabilities
import com.sky.core.player.sdk.util.SdkChecker
import com.sky.core.player.sdk.util.SystemPropertiesProvider

/**
 * Base implementation for hardware capability detection.
 */

abstract class BaseHardwareCapabilities(
    val context: Context,
    val displayManager: DisplayManagerWrapper,
    val systemProperties: SystemPropertiesProvider,
    val sdkChecker: SdkChecker
) : HardwareCapabilities {

    override val supportedAudioCodecs: List<Any?>
        get() = (this as DeviceHardwareCapabilities).supportedAudioFormats.toList()

    override val hardwareSupportedColorSpaces: List<SupportedColorSpace>
        get() {
            val result = arrayListOf(SupportedColorSpace.SDR)
            val checker = sdkChecker

            if (checker.isAboveOrEquals(24)) {
                if (context.isFireTV) {
                    // On Fire TV, a system property value of "forcedsdr" returns SDR alone and
                    // skips the display query.
                    val hdrOverride = systemProperties.get("persist.sys.hdmi.hdr.enable")
                    if (hdrOverride != null && hdrOverride == "forcedsdr") {
                       return result
                    }
                }
                val svcDisplay = displayManager.context.getSystemService("display") as DisplayManager
                // Display id 0 is the default display; if it is missing, the result stays SDR
                // only.
                val display: Display? = svcDisplay.getDisplay(0)
                if (display != null) {
                    val supportedTypes: IntArray
                    // Level 34 and above read HDR types from the active display mode, and older
                    // levels from the deprecated HdrCapabilities; a null array from either throws.
                    if (checker.isAboveOrEquals(34)) {
                        supportedTypes = display.getMode().getSupportedHdrTypes()!!
                    } else {
                        @Suppress("DEPRECATION")
                        val hdrCaps = display.getHdrCapabilities()
                        supportedTypes = hdrCaps.getSupportedHdrTypes()!!
                    }

                    val mappedResults = ArrayList<SupportedColorSpace>(supportedTypes.size)
                    for (typeId in supportedTypes) {
                        // Example: reported types [2, 4, 9] map to HDR_10, HDR_10 and SDR, so
                        // after distinct and sorting the list holds SDR and HDR_10 once each.
                        val mapped = when (typeId) {
                            1 -> SupportedColorSpace.DOLBY_VISION
                            2 -> SupportedColorSpace.HDR_10
                            3 -> SupportedColorSpace.HLG
                            4 -> SupportedColorSpace.HDR_10
                            else -> SupportedColorSpace.SDR
                        }
                        mappedResults.add(mapped)
                    }
                    result.addAll(mappedResults)
                }
                val filtered = result.distinct()
                return filtered.sorted()
            }

            return result
        }
}
