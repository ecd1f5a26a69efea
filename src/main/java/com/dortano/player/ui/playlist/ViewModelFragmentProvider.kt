/*
 * Returns the fragment passed at construction each time it is invoked.
 */
package com.dortano.player.ui.playlist

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
