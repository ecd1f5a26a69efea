package com.dortano.feature.pdp.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.core.logging.Logger
import com.dortano.feature.pdp.data.PdpDetailsRepository
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The details page of the item a route names (argument "routePayload": its slug, as search and
 * the main screen pass it): reads the item's catalogue node and turns it into the basic details
 * and page type the PDP opens with.
 */
@HiltViewModel
class PdpDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: PdpDetailsRepository,
) : ViewModel() {

    sealed interface State {
        data object Loading : State
        data class Loaded(val details: PdpItemDetails) : State
        /** The node could not be read, or has no details page here. */
        data object Failed : State
    }

    private val routePayload: String? = savedStateHandle[ARG_ROUTE_PAYLOAD]

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        viewModelScope.launch { mutableState.value = load(routePayload) }
    }

    private suspend fun load(slug: String?): State {
        if (slug.isNullOrBlank()) return State.Failed
        return try {
            PdpItemDetails.from(repository.nodeBySlug(slug), slug)?.let(State::Loaded) ?: State.Failed
        } catch (e: IOException) {
            Logger.error(TAG, e) { "details of $slug" }
            State.Failed
        }
    }

    companion object {
        const val ARG_ROUTE_PAYLOAD = "routePayload"
        private const val TAG = "PdpDetailsViewModel"
    }
}
