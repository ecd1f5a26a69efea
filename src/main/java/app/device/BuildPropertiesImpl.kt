/*
 * Supplies device identity from android.os.Build to users of BuildPropProvider, reading each Build
 * field afresh on every property access, and logs those fields at debug level whenever an instance
 * is created.
 */
package app.device

import android.os.Build
import app.logging.Logger2
import com.sky.core.player.sdk.util.BuildPropProvider

/**
 * Reads device identification properties from [android.os.Build].
 */

class BuildPropertiesImpl : BuildPropProvider {

    override val id: String
        get() = Build.ID

    override val manufacturer: String
        get() = Build.MANUFACTURER
    override val model: String
        get() = Build.MODEL
    /**
     * This is the user-visible release string, not the numeric API level.
     */
    override val version: String
        get() = Build.VERSION.RELEASE
    override val device: String
        get() = Build.DEVICE
    override val codename: String
        get() = Build.VERSION.CODENAME
    override val product: String
        get() = Build.PRODUCT
    override val fingerPrint: String
        get() = Build.FINGERPRINT

    init {
        Logger2.debug("BuildPropProvider") {
            "Device info:\n Id: : ${Build.ID} \n Manufacturer: ${Build.MANUFACTURER} \n Device: ${Build.DEVICE} \n Model: ${Build.MODEL} \n Product: ${Build.PRODUCT} \n FingerPrint: ${Build.FINGERPRINT}"
        }
    }
}
