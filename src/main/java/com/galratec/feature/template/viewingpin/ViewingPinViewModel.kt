package com.galratec.feature.template.viewingpin

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import com.dortano.backend.personas.dto.EditControlsRequest
import com.dortano.backend.widget.dto.TemplateWidgetDto
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.template.ui.TemplateContent
import com.dortano.feature.template.ui.toContent
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.dortano.ui.labels.Labels
import com.squareup.moshi.JsonDataException
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject

/**
 * The viewing PIN screen: its template's texts ([content]; null until loaded), the PIN and its
 * repetition as typed, and why the last confirmation did not go through.
 */
data class ViewingPinState(
    val content: TemplateContent? = null,
    val pin: String = "",
    val confirmPin: String = "",
    val isLoading: Boolean = false,
    val error: ViewingPinError? = null,
)

enum class ViewingPinError { Invalid, Mismatch, Unavailable }

sealed interface ViewingPinEvent {
    data object Shown : ViewingPinEvent
    data class PinChanged(val pin: String) : ViewingPinEvent
    data class ConfirmPinChanged(val pin: String) : ViewingPinEvent
    data object ConfirmClicked : ViewingPinEvent
    data object BackClicked : ViewingPinEvent
}

/** Where the viewing PIN screen leads: confirmed (the PIN saved), or back. */
enum class ViewingPinNavigation { Confirmed, Back }

/**
 * The viewing PIN (argument "slug": its template widget, GET widgets/<slug>): the PIN that guards
 * what the account watches, [PIN_LENGTH] digits typed twice alike, saved as the account holder's
 * persona's PIN (its controls, PUT personas/<id>).
 */
@HiltViewModel
class ViewingPinViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val backendApi: BackendApi,
    private val personas: PersonasRemoteDataSource,
    private val labels: Labels,
) : ViewModel<ViewingPinState, ViewingPinEvent, ViewingPinNavigation>(ViewingPinState()) {

    private val slug: String = savedStateHandle.get<String>(ARG_SLUG).orEmpty()
    private var loaded = false

    init {
        emitEvent(ViewingPinEvent.Shown)
    }

    override suspend fun onEvent(event: ViewingPinEvent) {
        when (event) {
            ViewingPinEvent.Shown -> load()
            is ViewingPinEvent.PinChanged -> updateState { it.copy(pin = digits(event.pin), error = null) }
            is ViewingPinEvent.ConfirmPinChanged -> updateState { it.copy(confirmPin = digits(event.pin), error = null) }
            ViewingPinEvent.ConfirmClicked -> confirm()
            ViewingPinEvent.BackClicked -> navigate(ViewingPinNavigation.Back)
        }
    }

    /** Back from the screen (the system's back) goes back without the PIN. */
    fun onBackPressed() = emitEvent(ViewingPinEvent.BackClicked)

    /** The template's texts, once. */
    private suspend fun load() {
        if (loaded || slug.isEmpty()) return
        loaded = true
        val content = try {
            backendApi.get("widgets/$slug", TemplateWidgetDto::class.java).toContent(labels)
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "viewing PIN widget $slug failed" }
            null
        } catch (e: JsonDataException) {
            Logger.warn(TAG, e) { "viewing PIN widget $slug is no template" }
            null
        }
        updateState { it.copy(content = content) }
    }

    private suspend fun confirm() {
        val current = state.value
        if (current.isLoading) return
        val error = when {
            current.pin.length != PIN_LENGTH -> ViewingPinError.Invalid
            current.pin != current.confirmPin -> ViewingPinError.Mismatch
            else -> null
        }
        if (error != null) return updateState { it.copy(error = error) }
        updateState { it.copy(isLoading = true) }
        val saved = try {
            val holder = personas.fetch().personas.firstOrNull { it.isAccountHolder } ?: throw IOException("no account holder")
            personas.editControls(holder.id, EditControlsRequest(null, current.pin, null))
            true
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "viewing PIN not saved" }
            false
        }
        updateState { it.copy(isLoading = false, error = if (saved) null else ViewingPinError.Unavailable) }
        if (saved) navigate(ViewingPinNavigation.Confirmed)
    }

    private fun digits(value: String) = value.filter(Char::isDigit).take(PIN_LENGTH)

    companion object {
        const val ARG_SLUG = "slug"
        const val PIN_LENGTH = 4
        private const val TAG = "ViewingPin"
    }
}

/**
 * Back from the viewing PIN screen to the one that opened it; confirmed, that one is told first
 * (fragment result [RESULT_KEY]: the sign-up completes).
 */
class ViewingPinNavigator @Inject constructor(private val fragment: Fragment) : Navigator<ViewingPinNavigation> {

    override suspend fun navigate(target: ViewingPinNavigation) {
        if (target == ViewingPinNavigation.Confirmed) fragment.setFragmentResult(RESULT_KEY, bundleOf())
        NavHostFragment.findNavController(fragment).popBackStack()
    }

    companion object {
        const val RESULT_KEY = "ViewingPinConfirmation"
    }
}

@Module
@InstallIn(FragmentComponent::class)
object ViewingPinModule {
    @Provides
    fun navigator(navigator: ViewingPinNavigator): Navigator<ViewingPinNavigation> = navigator
}
