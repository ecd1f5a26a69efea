/*
 * Starts the fragment's postponed enter transition when run; as a Runnable, it can be posted to
 * defer that start.
 */
package com.dortano.feature.profiles.ui.avatarselector

import android.view.View

class PostponedEnterTransitionRunnable(
    private val view: View,
    private val fragment: AvatarSelectorFragment
) : Runnable {
    override fun run(): Unit {
        fragment.startPostponedEnterTransition()
    }
}
