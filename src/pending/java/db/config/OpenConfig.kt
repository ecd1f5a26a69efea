/*
 * Holds a context, an optional path, a callback and two flags as one constructor-set value.
 */
package db.config

import android.content.Context
import androidx.room.v_2

internal class OpenConfig(
    internal val context: Context,
    val path: String?,
    internal val callback: v_2,
    internal val enableLoggingForDebugBuild: Boolean,
    internal val multiInstanceInvalidation: Boolean,
)
