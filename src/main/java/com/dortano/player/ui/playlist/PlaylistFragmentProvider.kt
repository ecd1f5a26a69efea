/*
 * Supplies the same Fragment, given at construction, on every call.
 */
package com.dortano.player.ui.playlist

import androidx.fragment.app.Fragment

class PlaylistFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
