package com.dortano.legacy.monolith.main

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * The main navigation graph (res/xml/main_nav_graph.xml: startup first, then the main screen) and
 * the arguments its first screen gets.
 */
class MainNavGraphProvider @Inject constructor() {

    fun navGraphId(): Int = R.xml.main_nav_graph

    fun mainDestinationId(): Int = R.id.main

    fun createArgs(
        deeplinkNavigation: DeeplinkNavigation,
        isBottomSheet: Boolean,
        isComingFromAuthJourney: Boolean,
        isForKidsPlayableContent: Boolean,
        abortIfFailover: Boolean,
    ): Bundle = bundleOf(
        ARG_DEEPLINK_NAVIGATION to deeplinkNavigation,
        ARG_IS_BOTTOM_SHEET to isBottomSheet,
        ARG_IS_COMING_FROM_AUTH_JOURNEY to isComingFromAuthJourney,
        ARG_IS_FOR_KIDS_PLAYABLE_CONTENT to isForKidsPlayableContent,
        ARG_ABORT_IF_FAILOVER to abortIfFailover,
    )

    companion object {
        const val ARG_DEEPLINK_NAVIGATION = "deeplinkNavigation"
        const val ARG_IS_BOTTOM_SHEET = "isBottomSheet"
        const val ARG_IS_COMING_FROM_AUTH_JOURNEY = "isComingFromAuthJourney"
        const val ARG_IS_FOR_KIDS_PLAYABLE_CONTENT = "isForKidsPlayableContent"
        const val ARG_ABORT_IF_FAILOVER = "abortIfFailover"
    }
}
