package com.dortano.ui.arch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A screen's view model: it holds the screen's [state], takes the user's events through
 * [emitEvent] and asks for navigation to a [Destination], which the screen's [Navigator] carries
 * out while the screen is shown (see [rememberNavigatorState]).
 */
abstract class ViewModel<State, Event, Destination>(initialState: State) : androidx.lifecycle.ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val destinations = Channel<Destination>(Channel.BUFFERED)

    /** The destinations asked for, each delivered once. */
    val navigation: Flow<Destination> = destinations.receiveAsFlow()

    fun emitEvent(event: Event) {
        viewModelScope.launch { onEvent(event) }
    }

    protected abstract suspend fun onEvent(event: Event)

    protected fun updateState(update: (State) -> State) {
        mutableState.update(update)
    }

    protected suspend fun navigate(destination: Destination) {
        destinations.send(destination)
    }
}
