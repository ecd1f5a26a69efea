package com.dortano.feature.konami.ui

import androidx.lifecycle.viewModelScope
import com.dortano.ui.arch.ViewModel
import kotlinx.coroutines.launch

/**
 * The Konami screen: once the code is entered it opens the secret screen; closing goes back.
 */
class KonamiViewModel : ViewModel<KonamiViewModel.State, KonamiViewModel.Event, KonamiDestination>(State()) {

    data class State(val codeEntered: Boolean = false)

    sealed interface Event {
        object Close : Event
    }

    fun onKonamiCodeEntered() {
        updateState { it.copy(codeEntered = true) }
        viewModelScope.launch { navigate(KonamiDestination.SecretScreen) }
    }

    override suspend fun onEvent(event: Event) {
        when (event) {
            Event.Close -> navigate(KonamiDestination.Back)
        }
    }
}

/** Where the Konami screen leads. */
enum class KonamiDestination {
    SecretScreen,
    Back,
}
