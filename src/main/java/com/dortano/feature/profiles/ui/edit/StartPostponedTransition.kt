/*
 * A Runnable that starts the fragment's postponed enter transition each time it runs.
 */
package com.dortano.feature.profiles.ui.edit

import android.view.View

public class StartPostponedTransition(
    private val view: View,
    private val fragment: ProfilesEditProfileFragment
) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
