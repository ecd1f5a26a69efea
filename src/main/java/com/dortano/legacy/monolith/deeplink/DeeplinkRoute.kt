package com.dortano.legacy.monolith.deeplink

import android.content.Intent
import com.dortano.core.deeplinks.DeeplinkProfilesParams
import com.dortano.legacy.deeplinks.models.DeeplinkData
import deeplinks.DeeplinkRouteNavigation

/**
 * Where the deeplink screen is with a link: how to get there, the outcome so far, and what to do
 * next.
 */
data class DeeplinkRoute(
    val navigation: DeeplinkRouteNavigation,
    val result: DeeplinkResult,
    val state: DeeplinkState? = null,
) {
    sealed class DeeplinkResult {
        object Loading : DeeplinkResult()
        data class Success(val intents: List<Intent>, val data: DeeplinkData?) : DeeplinkResult()
        data class Failure(val error: Throwable) : DeeplinkResult()
    }

    sealed class DeeplinkState {
        /** Nothing to wait for: go on with the link. */
        object Idle : DeeplinkState()

        /** The app must start first. */
        object Launch : DeeplinkState()

        /** The user is signing in. */
        object SignIn : DeeplinkState()

        /** The user must pick the profile the link is for. */
        data class Selecting(val request: DeeplinkProfilesParams, val options: DeeplinkData) : DeeplinkState()
    }
}
