package configchange

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import com.dortano.core.logging.Logger

/**
 * Screens that handle configuration changes themselves rebuild their views on one.
 */
object ConfigChangeHelper {
    /** Detaches and re-attaches [fragment], which inflates its layout for the new configuration. */
    fun handleConfigurationChange(fragment: Fragment) {
        val manager = fragment.parentFragmentManager
        if (manager.isStateSaved) return
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
    }

    fun handle(fragment: Fragment) = handleConfigurationChange(fragment)

    fun refreshFragment(fragment: Fragment) = handleConfigurationChange(fragment)

    fun onConfigChanged(fragment: Fragment) = handleConfigurationChange(fragment)

    fun handleConfigChange(fragment: Fragment) = handleConfigurationChange(fragment)

    /** Leaves [fragment]'s views as laid out for a configuration change ([config]) that needs no new layout. */
    fun skip(fragment: Fragment, config: Configuration) {
        Logger.info(TAG) { "${fragment.javaClass.simpleName} keeps its layout for ${config.orientation}" }
    }

    private const val TAG = "ConfigChange"
}

/** Rebuilds this fragment's view for the new configuration ([ConfigChangeHelper.handleConfigurationChange]). */
fun Fragment.reattachFragment() = ConfigChangeHelper.handleConfigurationChange(this)

fun handleConfigurationChange(fragment: Fragment) = ConfigChangeHelper.handleConfigurationChange(fragment)
