package com.dortano.ui.core.extensions

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.fragment.app.Fragment

/** The context's configuration; the system's when there is no context. */
fun Context?.configuration(): Configuration = (this?.resources ?: Resources.getSystem()).configuration

val Configuration.isNightMode: Boolean
    get() = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Builds [fragment]'s view again with the resources of the new configuration (for hosts that
 * handle configuration changes themselves): the fragment is detached and attached again.
 */
fun updateOnConfigurationChange(fragment: Fragment) {
    if (!fragment.isAdded || fragment.isStateSaved) return
    fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
    fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
}
