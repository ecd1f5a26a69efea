package appinfo

import android.content.Context
import android.content.pm.ApplicationInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** What the app knows of its own build. */
class BuildInfo @Inject constructor(@ApplicationContext private val context: Context) {
    /** Whether this is a debuggable build. */
    fun isDebugBuild(): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
