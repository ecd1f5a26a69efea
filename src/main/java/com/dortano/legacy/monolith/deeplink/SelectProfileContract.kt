package com.dortano.legacy.monolith.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dortano.legacy.deeplinks.models.DeeplinkData
import com.dortano.core.deeplinks.DeeplinkProfilesParams
import com.dortano.core.deeplinks.StartupNotification
import com.dortano.legacy.monolith.main.MainActivity
import javax.inject.Inject

/**
 * Has the user pick a profile for a link: the main activity's profiles, started for a result;
 * true when a profile was picked.
 */
class SelectProfileContract @Inject constructor() : ActivityResultContract<SelectProfileContract.Input, Boolean>() {

    data class Input(val request: DeeplinkProfilesParams, val options: DeeplinkData)

    override fun createIntent(context: Context, input: Input): Intent =
        MainActivity.createIntent(context).putExtra(EXTRA_PROFILES_PARAMS, input.request)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK

    companion object {
        const val EXTRA_PROFILES_PARAMS = "deeplinkProfilesParams"
    }
}
