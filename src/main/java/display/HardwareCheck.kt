package display

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import app.device.BaseHardwareCapabilities
import com.sky.core.player.sdk.util.Capabilities

/** Checks of the device's output, next to what its decoders can do. */
object HardwareCheck {
    private const val UHD_LONG_SIDE = 3840
    private const val UHD_SHORT_SIDE = 2160

    /**
     * Whether the default display has a UHD mode (3840x2160 in either orientation). Only hardware
     * probed on a device (a [BaseHardwareCapabilities]) has a display to read.
     */
    fun isUhdOutputSupported(capabilities: Capabilities): Boolean {
        val hardware = capabilities.hardware as? BaseHardwareCapabilities ?: return false
        val displayManager = hardware.displayManager.context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY) ?: return false
        return display.supportedModes.any { mode ->
            maxOf(mode.physicalWidth, mode.physicalHeight) >= UHD_LONG_SIDE &&
                minOf(mode.physicalWidth, mode.physicalHeight) >= UHD_SHORT_SIDE
        }
    }
}
