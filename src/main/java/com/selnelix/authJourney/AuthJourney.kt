package com.selnelix.authJourney

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dortano.feature.inappnotifications.InAppNotification
import com.selnelix.authJourney.activity.AuthJourneyActivity
import com.selnelix.authJourney.activity.AuthJourneyViewModel

/** How the sign-in journey ended: signed in, with a notification to show on the main screen. */
sealed class AuthJourneyResult {
    data object SignedIn : AuthJourneyResult()

    data class NotificationResult(val notification: InAppNotification) : AuthJourneyResult()
}

/** The sign-in journey seen from its screens. */
object AuthJourney {
    /**
     * Ends the journey of [fragment]'s activity, the user signed in, when it is the journey's (it
     * goes back to its caller); false for a screen of another activity.
     */
    fun complete(fragment: Fragment): Boolean {
        val activity = fragment.activity as? AuthJourneyActivity ?: return false
        ViewModelProvider(activity)[AuthJourneyViewModel::class.java].onSignedIn()
        return true
    }
}
