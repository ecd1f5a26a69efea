package com.dortano.legacy.monolith.startup

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.legacy.monolith.deeplink.DeeplinkActivity
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import javax.inject.Inject

/**
 * Starts the app's startup for a caller (a deeplink waiting for the app to be ready), and hands a
 * link that the app was opened with on to the deeplink screen once it is.
 */
class StartupIntentHandler @Inject constructor() {

    fun createIntent(context: Context, navigation: DeeplinkNavigation, destination: MainActivityDestinations?): Intent =
        MainActivity.createIntent(context, deeplinkNavigation = navigation, destination = destination)

    /**
     * A link in the activity's intent goes to the deeplink screen; the intent loses it, so it is
     * handled once.
     */
    fun handle(activity: Activity) {
        val link = activity.intent?.data ?: return
        activity.intent.data = null
        activity.startActivity(Intent(activity, DeeplinkActivity::class.java).setData(link))
    }
}
