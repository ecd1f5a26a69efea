package lanvomex

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.DoNotInline

/**
 * Utility class to obtain versioning information for the SDK Extension.
 */
object SdkVersionHelper {
    private const val DEV_EXTENSION_VERSION = 1_000_000

    private object Extension31Holder {
        val extensionVersion31
            @DoNotInline
            get() = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
    }

    private object ExtensionDevHolder {
        val devExtensionVersion
            @DoNotInline
            get() = SdkExtensions.getExtensionVersion(DEV_EXTENSION_VERSION)
    }

    /**
     * Returns the SDK extension version on API 33 and above.
     *
     * @return SDK extension version or 0 if it is not available.
     */
    fun getExtensionVersion(): Int {
        // Below API 33 this returns 0 without touching SdkExtensions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ExtensionDevHolder.devExtensionVersion
        } else {
            0
        }
    }

    /**
     * @return Version of current S extension or 0 if it is not available.
     */
    fun getMinorExtensionVersion(): Int {
        // Only API 31 and 32 (S, S_V2) report the S extension; every other level returns 0.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
            return Extension31Holder.extensionVersion31
        } else {
            0
        }
    }
}
