package com.dortano.feature.rsn.ui.zipcode

import androidx.lifecycle.viewModelScope
import com.dortano.feature.rsn.data.RSNWizardRepository
import com.dortano.feature.rsn.data.addOns
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What the RSN zip code step shows. */
data class RSNZipCodeState(
    val zipCode: String = "",
    val isLoading: Boolean = false,
    val error: RSNZipCodeError? = null,
    /** No regional sports network serves the zip code given: go on without one, or change it. */
    val notServed: Boolean = false,
)

enum class RSNZipCodeError {
    /** The backend refused the zip code. */
    InvalidZipCode,

    /** The plans could not be read: try again. */
    Unavailable,
}

/** Where the zip code step leads. */
sealed interface RSNZipCodeDestination {
    data object PlanPicker : RSNZipCodeDestination
}

/**
 * The RSN journey's zip code step: the zip code typed is sent to the backend, which answers the
 * plans and the regional sports networks serving it (or refuses it); then the plan step. Skip goes on
 * with no zip code (the plans alone). A zip code no network serves is told first: go on (primary)
 * or change it (secondary).
 */
@HiltViewModel
internal class RSNZipCodeViewModel @Inject constructor(
    private val repository: RSNWizardRepository,
) : ViewModel<RSNZipCodeState, Unit, RSNZipCodeDestination>(RSNZipCodeState(zipCode = repository.zipCode)) {

    private var lookup: Job? = null

    fun uiState(): StateFlow<RSNZipCodeState> = state

    override suspend fun onEvent(event: Unit) = Unit

    fun zipCodeChanged(text: String) = updateState { it.copy(zipCode = text, error = null, notServed = false) }

    fun submit() = lookUp(state.value.zipCode)

    fun retry() = submit()

    fun skip() = lookUp("")

    /** The step is left: a lookup still running is dropped. */
    fun close() {
        lookup?.cancel()
    }

    fun primaryAction() {
        if (!state.value.notServed) return
        updateState { it.copy(notServed = false) }
        viewModelScope.launch { navigate(RSNZipCodeDestination.PlanPicker) }
    }

    fun secondaryAction() {
        if (state.value.notServed) updateState { it.copy(zipCode = "", notServed = false) }
    }

    private fun lookUp(zipCode: String) {
        if (state.value.isLoading) return
        updateState { it.copy(isLoading = true, error = null, notServed = false) }
        lookup = viewModelScope.launch {
            val plans = try {
                repository.load(zipCode)
            } catch (e: RSNWizardRepository.InvalidZipCodeException) {
                updateState { it.copy(error = RSNZipCodeError.InvalidZipCode) }
                return@launch
            } catch (e: IOException) {
                updateState { it.copy(error = RSNZipCodeError.Unavailable) }
                return@launch
            } finally {
                updateState { it.copy(isLoading = false) }
            }
            if (zipCode.isNotEmpty() && plans.addOns.isEmpty()) {
                updateState { it.copy(notServed = true) }
            } else {
                navigate(RSNZipCodeDestination.PlanPicker)
            }
        }
    }
}

/** What the zip code step reports. */
internal class RSNZipCodeCallbacks(
    val onSubmit: () -> Unit,
    val onClose: () -> Unit,
    val onSkip: () -> Unit,
    val onZipCodeChanged: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
    val onRetry: () -> Unit,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
)
