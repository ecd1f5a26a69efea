/*
 * Returns the fragment it was built with each time it is invoked, as a no-argument function.
 */
package com.dortano.feature.profiles.ui.edit

import androidx.fragment.app.Fragment

public class FragmentProducer(private val viewModelsFragment: Fragment) : () -> Fragment {
    override fun invoke() = viewModelsFragment
}
