/*
 * Hands back the same fragment it was built with on every call.
 */
package com.dortano.feature.profiles.ui.avatarselector

import androidx.fragment.app.Fragment

class FragmentProvider(private val viewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = viewModels
}
