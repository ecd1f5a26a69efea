/*
 * Sealed set of navigation targets that the who's-watching flow can emit, so a `when` expression
 * over it is checked for every subtype at compile time. Targets that need data carry it as
 * data-class fields, while targets with no arguments are single shared objects.
 */
package com.dortano.feature.profiles.ui.whoswatching

import androidx.annotation.Keep
import com.dortano.feature.profiles.ui.model.PersonaModel

sealed class WhosWatchingDestination {

    data class Home(val profile: PersonaModel) : WhosWatchingDestination()

    data class KidsGarden(val profile: PersonaModel) : WhosWatchingDestination()

    data class EditProfile(val profile: PersonaModel) : WhosWatchingDestination()

    data object CreateProfile : WhosWatchingDestination()

    data object MyAccount : WhosWatchingDestination()

    /**
     * `shouldFinishActivity` defaults to false, so `Back()` and `Back(false)` are equal values and
     * callers must opt in to finishing the activity.
     */
    data class Back(
        val shouldFinishActivity: Boolean = false,
    ) : WhosWatchingDestination()

    data class VerifyProfilePin(
        val personaId: String,
        val customTitle: String? = null,
        val customSubtitle: String? = null,
        val action: VerifyProfilePinAction,
    ) : WhosWatchingDestination() {
        @Keep
        enum class VerifyProfilePinAction { SetPersona, CreateProfile }
    }

    data class SubscriptionPlans(val deeplinkUrl: String) : WhosWatchingDestination()

    data object BackToDeeplinkWithSuccess : WhosWatchingDestination()

    data object BackToDeeplinkWithFailure : WhosWatchingDestination()

    data object DataSettings : WhosWatchingDestination()

    data object NoAccessRoadblockTemplate : WhosWatchingDestination()

    data class FixBillingPageTemplate(val slug: String) : WhosWatchingDestination()
}
