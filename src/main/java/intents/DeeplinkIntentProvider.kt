package intents

import android.content.Context
import android.content.Intent
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.legacy.monolith.main.MainActivity
import javax.inject.Inject

/**
 * The intents the deeplink screen falls back to: the home screen, and the sign-in.
 */
class DeeplinkIntentProvider @Inject constructor() {

    fun createHomeIntent(context: Context): Intent =
        MainActivity.createIntent(context, intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    fun createSignInIntent(context: Context): Intent =
        MainActivity.createIntent(context, deeplinkNavigation = DeeplinkNavigation.SignIn)
}
