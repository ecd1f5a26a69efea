package intents

import android.content.Context
import android.content.Intent
import com.dortano.legacy.monolith.main.MainActivity
import com.selnelix.authJourney.activity.AuthJourneyActivity
import com.selnelix.authJourney.immersive.ImmersiveOptions
import javax.inject.Inject

/**
 * The intents the deeplink screen falls back to: the home screen, and the sign-in (the sign-in
 * journey, for a link).
 */
class DeeplinkIntentProvider @Inject constructor() {

    fun createHomeIntent(context: Context): Intent =
        MainActivity.createIntent(context, intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    fun createSignInIntent(context: Context): Intent =
        Intent(context, AuthJourneyActivity::class.java).putExtra(ImmersiveOptions.ARG_IS_COMING_FROM_DEEPLINK, true)
}
