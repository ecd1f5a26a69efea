package com.dortano.core.network

import android.content.Context
import com.fenrario.dortano.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Where the app's backend is: the "base_url" of the "backend" preferences when set (the secret
 * screen and the tests set it), else the build's default, R.string.backend_base_url.
 */
@Singleton
class BackendSettings @Inject constructor(@ApplicationContext private val context: Context) {

    val baseUrl: String
        get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_BASE_URL, null)
            ?: context.getString(R.string.backend_base_url)

    /** Where the player's SPS service is: the "sps_url" of the same preferences, else the backend's. */
    val spsUrl: String
        get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_SPS_URL, null) ?: baseUrl

    /** Where the player's FreeWheel ad server is: the "freewheel_url" of the same preferences; unset, the player asks for no ads. */
    val freewheelUrl: String?
        get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_FREEWHEEL_URL, null)

    companion object {
        const val PREFERENCES = "backend"
        const val KEY_BASE_URL = "base_url"
        const val KEY_SPS_URL = "sps_url"
        const val KEY_FREEWHEEL_URL = "freewheel_url"
    }
}
