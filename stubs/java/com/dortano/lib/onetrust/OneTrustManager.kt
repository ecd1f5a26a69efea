package com.dortano.lib.onetrust

import android.app.Activity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Stand-in for the app's OneTrust consent manager: the OneTrust SDK (its consent banner and
 * preference center) can't be had, so nothing is shown and the user's consent never changes;
 * [consentUpdates] tells each change (none here), as the screens that reload on consent expect.
 */
@Singleton
class OneTrustManager @Inject constructor() {

    private val updates = MutableSharedFlow<Unit>()

    /** Each change of the user's consent. */
    fun consentUpdates(): Flow<Unit> = updates.asSharedFlow()

    /** Would show the SDK's preference center over [activity]'s screen; there is none to show. */
    fun showPreferenceCenter(activity: () -> Activity) = Unit

    fun showConsentUi(activity: () -> Activity) = showPreferenceCenter(activity)
}
