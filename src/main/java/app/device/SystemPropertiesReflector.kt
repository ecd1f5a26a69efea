/*
 * Reads Android system properties through reflection on the hidden SystemProperties class.
 */
package app.device

import com.sky.core.player.sdk.util.SystemPropertiesProvider
import java.lang.reflect.Method

class SystemPropertiesReflector : SystemPropertiesProvider {

    companion object {
        /**
         * Looked up once. If the lookup fails, getMethod stays null and every get returns null.
         */
        private val getMethod: Method? = try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    override operator fun get(key: String): String? {
        // The method is static, so it is invoked with no receiver. A result that is not a String
        // also comes back as null.
        return getMethod?.invoke(null, key) as? String
    }
}
