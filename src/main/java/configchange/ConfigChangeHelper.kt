package configchange

import androidx.fragment.app.Fragment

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
}

/** Rebuilds this fragment's view for the new configuration ([ConfigChangeHelper.handleConfigurationChange]). */
fun Fragment.reattachFragment() = ConfigChangeHelper.handleConfigurationChange(this)
