package com.dortano.feature.rsn.ui.wizard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** What the RSN wizard's introduction shows: the step of the journey it tells of. */
data class RSNWizardState(val currentStep: WizardCurrentStep = WizardCurrentStep.ONE)

/** Where the RSN wizard leads. */
sealed interface RSNWizardDestination {
    /** The journey's first step: the zip code. */
    data object ZipCode : RSNWizardDestination
}

/**
 * The RSN wizard's introduction: its three steps (zip code, plan, regional sports network add-ons),
 * paged with previous and next (the step shown is kept in the saved state); continue starts the
 * journey at its zip code step; back pages back, and from the first step leaves.
 */
@HiltViewModel
class RSNWizardViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel<RSNWizardState, Unit, RSNWizardDestination>(
    RSNWizardState(savedStateHandle.get<WizardCurrentStep>(KEY_STEP) ?: WizardCurrentStep.ONE),
) {

    override suspend fun onEvent(event: Unit) = Unit

    fun onContinueClicked() {
        viewModelScope.launch { navigate(RSNWizardDestination.ZipCode) }
    }

    fun onNextStepClicked() = moveBy(1)

    fun onPreviousStepClicked() = moveBy(-1)

    /** Back: the previous step, or [navigateUp] from the first. */
    fun onBackPressed(navigateUp: () -> Unit) {
        if (state.value.currentStep == WizardCurrentStep.ONE) navigateUp() else moveBy(-1)
    }

    private fun moveBy(steps: Int) {
        val step = WizardCurrentStep.entries.getOrNull(state.value.currentStep.ordinal + steps) ?: return
        savedStateHandle[KEY_STEP] = step
        updateState { it.copy(currentStep = step) }
    }

    private companion object {
        const val KEY_STEP = "currentStep"
    }
}

/** What the RSN wizard's introduction reports. */
class WizardActions(
    val onContinue: () -> Unit,
    val onBackPress: () -> Unit,
    val onPrevStep: () -> Unit,
    val onNextStep: () -> Unit,
)
