package com.dortano.feature.rsn.ui.planpicker

import androidx.lifecycle.viewModelScope
import com.dortano.client.feature.billing.models.Plan
import com.dortano.feature.rsn.data.RSNWizardRepository
import com.dortano.feature.rsn.data.basePlans
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** What the RSN plan step shows: the plans on offer for the zip code given, and the one picked. */
data class RSNPlanPickerState(
    val zipCode: String = "",
    val plans: List<Plan> = emptyList(),
    val selected: Plan? = null,
)

/** Where the plan step leads. */
sealed interface RSNPlanPickerDestination {
    data object AddonPicker : RSNPlanPickerDestination
}

/** The RSN journey's plan step: a plan picked goes on to the add-on step; leaving it drops the pick. */
@HiltViewModel
class RSNPlanPickerViewModel @Inject constructor(
    private val repository: RSNWizardRepository,
) : ViewModel<RSNPlanPickerState, Unit, RSNPlanPickerDestination>(
    RSNPlanPickerState(repository.zipCode, repository.accountPlans?.basePlans.orEmpty(), repository.plan),
) {

    override suspend fun onEvent(event: Unit) = Unit

    fun selectPlan(plan: Plan) {
        repository.plan = plan
        updateState { it.copy(selected = plan) }
        viewModelScope.launch { navigate(RSNPlanPickerDestination.AddonPicker) }
    }

    fun dismiss() {
        repository.plan = null
        updateState { it.copy(selected = null) }
    }
}

/** What the plan step reports (the web plan picker's two back actions have nothing to go back to here). */
class PlanPickerActions(
    val onPlanClicked: (Plan) -> Unit,
    val onBackClicked: () -> Unit,
    val onWebBackClicked: () -> Unit,
    val onWebBackToLoginClicked: () -> Unit,
)
