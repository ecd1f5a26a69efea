package com.dortano.legacy.monolith.startup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.legacy.monolith.main.MainNavGraphProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.Destination
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model of the startup screen: runs the [StartupLoader], shows the spinner meanwhile, and
 * turns the outcome into where to go next. The screen's arguments are the main graph's (see
 * [MainNavGraphProvider.createArgs]).
 */
@HiltViewModel
class TemplateBundleFactory @Inject constructor(
    private val loader: StartupLoader,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    enum class LocalisationState { Unknown, Available, Unavailable }

    /**
     * Started for a result (by a deeplink waiting for the app): a ready app returns to the caller
     * instead of going home.
     */
    private val startedForResult: Boolean = savedStateHandle.get<Boolean>(MainNavGraphProvider.ARG_IS_BOTTOM_SHEET) ?: false
    private val navigation: DeeplinkNavigation =
        savedStateHandle.get<DeeplinkNavigation>(MainNavGraphProvider.ARG_DEEPLINK_NAVIGATION) ?: DeeplinkNavigation.None

    // Events set while the screen is away (stopped) wait for it and then come in turn (e.g. a link's HandleIntent,
    // then the Navigate set right after it). An observer gets only the events set after it observes: a screen made
    // anew (back from a roadblock, turned) is not handed the last one again.
    private val _events: MutableLiveData<StartupEvent> = object : MutableLiveData<StartupEvent>() {
        private val waiting = ArrayDeque<StartupEvent?>()
        private var sent = 0
        override fun setValue(value: StartupEvent?) = if (hasActiveObservers()) send(value) else waiting.addLast(value)
        override fun onActive() {
            while (waiting.isNotEmpty()) send(waiting.removeFirst())
        }
        private fun send(value: StartupEvent?) {
            sent++
            super.setValue(value)
        }
        override fun observe(owner: LifecycleOwner, observer: Observer<in StartupEvent>) {
            val seen = sent
            super.observe(owner) { if (sent > seen) observer.onChanged(it) }
        }
    }
    val events: LiveData<StartupEvent> = _events

    private val _state = MutableLiveData(StartupState())
    val state: LiveData<StartupState> = _state

    private val _localisationState = MutableLiveData(LocalisationState.Unknown)
    val localisationState: LiveData<LocalisationState> = _localisationState

    private var isComingFromTemplate = false
    private var loading: Job? = null

    fun setIsComingFromTemplate(isComingFromTemplate: Boolean?) {
        this.isComingFromTemplate = isComingFromTemplate ?: false
    }

    /**
     * Starts (or starts again) the startup work; a call while it runs is ignored.
     */
    fun retry() {
        if (loading?.isActive == true) return
        loading = viewModelScope.launch {
            _state.value = StartupState(phase = StartupState.Phase.Spinner)
            when (val result = loader.load()) {
                is StartupLoader.Result.Ready -> onReady(result.forceUpdate)
                StartupLoader.Result.LocalisationUnavailable -> {
                    _localisationState.value = LocalisationState.Unavailable
                    _state.value = StartupState(phase = StartupState.Phase.Logo)
                    _events.value = StartupEvent.ShowLocalisationUnavailable
                }
                is StartupLoader.Result.TerritoryUnavailable -> {
                    _localisationState.value = LocalisationState.Unavailable
                    _state.value = StartupState(phase = StartupState.Phase.Logo)
                    _events.value = StartupEvent.Navigate(Destination.Unavailable(SERVICE_UNAVAILABLE_SLUG, navigation), isComingFromTemplate)
                }
                is StartupLoader.Result.Failed -> {
                    _state.value = StartupState(phase = StartupState.Phase.Logo)
                    _events.value = StartupEvent.ShowFailed
                }
            }
        }
    }

    private fun onReady(forceUpdate: Boolean) {
        _localisationState.value = LocalisationState.Available
        _state.value = StartupState(phase = StartupState.Phase.Logo, forceUpdate = forceUpdate)
        // With a required update the screen stays on the update dialog.
        if (forceUpdate) return
        // A link the app was opened with goes on to the deeplink screen (StartupIntentHandler).
        _events.value = StartupEvent.HandleIntent
        _events.value = when {
            // A caller waiting for a sign-in gets it completed; any other caller just goes on.
            startedForResult && navigation == DeeplinkNavigation.SignIn -> StartupEvent.Completed
            startedForResult -> StartupEvent.Dismissed
            else -> StartupEvent.Navigate(Destination.Home, isComingFromTemplate)
        }
    }

    /**
     * The localisation can be lost after the screen navigated (a later retry found it
     * unavailable): unless the destination already is an unavailable screen, the dialog is shown.
     */
    fun onLocalisationState(state: LocalisationState, destination: Destination) {
        if (state != LocalisationState.Unavailable) return
        if (destination is Destination.Unavailable || destination is Destination.ServiceUnavailable || destination is Destination.Close) return
        _events.value = StartupEvent.ShowLocalisationUnavailable
    }

    /**
     * A partner sign-in that succeeded starts the startup again as the signed-in user.
     */
    fun onPartnerSignInResult(signedIn: Boolean?) {
        if (signedIn == true) retry() else _events.value = StartupEvent.ShowFailed
    }

    private companion object {
        const val SERVICE_UNAVAILABLE_SLUG = "service-unavailable"
    }
}
