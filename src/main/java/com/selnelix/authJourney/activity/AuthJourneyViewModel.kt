package com.selnelix.authJourney.activity

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.backend.widget.dto.AuthJourneyWidgetDto
import com.dortano.configs.Configs
import com.dortano.core.info.DeviceInfo
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.selnelix.authJourney.AuthJourneyResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** What happened to the journey last. */
enum class AuthJourneyEvent { ConfigurationChanged }

/**
 * The sign-in journey's screen: its background image ([imageUrl]), whether it is loading, its last
 * [event], and how it ended ([result]; null while it goes on). Null fields leave the screen as it is.
 */
data class AuthJourneyState(
    val imageUrl: String? = null,
    val isLoading: Boolean? = null,
    val event: AuthJourneyEvent? = null,
    val result: AuthJourneyResult? = null,
)

/**
 * The sign-in journey: its background, the auth journey widget's image for the screen's size and
 * orientation (the widget named by the app settings' atom.widget.authJourney, GET widgets/<slug>),
 * and its end once a screen of it signed the user in.
 */
@HiltViewModel
class AuthJourneyViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: BackendApi,
    private val configs: Configs,
    private val deviceInfo: DeviceInfo,
) : ViewModel() {

    private val _state = MutableLiveData(AuthJourneyState())
    val state: LiveData<AuthJourneyState> = _state

    private var widget: AuthJourneyWidgetDto? = null
    private var loading: Job? = null

    /** The journey shows: its background is loaded, once. */
    fun onStart() {
        if (widget != null || loading?.isActive == true) return
        val slug = configs.get().atom?.widget?.authJourney.orEmpty()
        if (slug.isEmpty()) return
        loading = viewModelScope.launch {
            update { it.copy(isLoading = true) }
            widget = try {
                api.get("widgets/$slug", AuthJourneyWidgetDto::class.java)
            } catch (e: IOException) {
                Logger.warn(TAG, e) { "auth journey widget $slug failed" }
                null
            }
            update { it.copy(isLoading = false, imageUrl = imageUrl()) }
        }
    }

    /** The screen turned: the image of its new orientation. */
    fun onConfigurationChanged() {
        update { it.copy(imageUrl = imageUrl(), event = AuthJourneyEvent.ConfigurationChanged) }
    }

    /** A screen of the journey signed the user in: the journey ends. */
    fun onSignedIn() {
        update { it.copy(result = AuthJourneyResult.SignedIn) }
    }

    private fun imageUrl(): String? {
        val widget = widget ?: return null
        val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val values = if (landscape) widget.landscape else widget.portrait
        return (if (deviceInfo.isTablet) values.authJourneyBackgroundImageTablet else values.authJourneyBackgroundImagePhone)
            .ifEmpty { values.immersiveFallbackImageUrl }.ifEmpty { null }
    }

    private fun update(change: (AuthJourneyState) -> AuthJourneyState) {
        _state.value = change(_state.value ?: AuthJourneyState())
    }

    private companion object {
        const val TAG = "AuthJourney"
    }
}
