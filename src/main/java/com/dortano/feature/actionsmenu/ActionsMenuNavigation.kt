package com.dortano.feature.actionsmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Takes the choice made in a tile's actions menu opened from [fragment]: the menu hands it back as
 * a fragment result ([REQUEST_KEY], an [ActionsMenuNavigationIntent] bundle).
 */
class ActionsMenuNavigation @Inject constructor(private val fragment: Fragment) {

    fun setIntentHandler(handler: (ActionsMenuNavigationIntent) -> Unit) {
        fragment.childFragmentManager.setFragmentResultListener(REQUEST_KEY, fragment) { _, bundle ->
            ActionsMenuNavigationIntent.fromBundle(bundle)?.let(handler)
        }
    }

    /** As [setIntentHandler], the handler running in the screen's view lifecycle. */
    fun setResultListener(handler: suspend (ActionsMenuNavigationIntent) -> Unit) = setIntentHandler { intent ->
        fragment.viewLifecycleOwner.lifecycleScope.launch { handler(intent) }
    }

    companion object {
        const val REQUEST_KEY = "ActionsMenuNavigation"
    }
}
