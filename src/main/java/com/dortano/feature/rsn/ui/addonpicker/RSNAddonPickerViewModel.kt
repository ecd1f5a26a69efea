package com.dortano.feature.rsn.ui.addonpicker

import androidx.lifecycle.viewModelScope
import com.dortano.client.feature.billing.models.Plan
import com.dortano.feature.billing.usecase.BillingUseCase
import com.dortano.feature.rsn.data.RSNWizardRepository
import com.dortano.feature.rsn.data.addOns
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** What the RSN add-on step shows. */
data class RSNAddonPickerState(
    val plan: Plan?,
    /** The regional sports networks serving the zip code given, as add-ons. */
    val addons: List<Plan>,
    val selected: List<Plan> = emptyList(),
    val footnote: String? = null,
    val isPurchasing: Boolean = false,
    /** The store did not complete the purchase: the account stays unpaid. */
    val notPurchased: Boolean = false,
)

/** Where the add-on step leads. */
sealed interface RSNAddonPickerDestination {
    /** Back to the plan step. */
    data object PlanPicker : RSNAddonPickerDestination

    /** The journey is over: out of the wizard. */
    data object Done : RSNAddonPickerDestination
}

/**
 * The RSN journey's add-on step: add-ons are picked and unpicked; the plan is bought with them
 * (primary) or alone (secondary) through the store's billing, each of its products in turn; the
 * plan step again (tertiary); done leaves the journey.
 */
@HiltViewModel
class RSNAddonPickerViewModel @Inject constructor(
    private val repository: RSNWizardRepository,
    private val billing: BillingUseCase,
) : ViewModel<RSNAddonPickerState, Unit, RSNAddonPickerDestination>(
    RSNAddonPickerState(
        plan = repository.plan,
        addons = repository.accountPlans?.addOns.orEmpty(),
        footnote = repository.accountPlans?.footnoteText,
    ),
) {

    override suspend fun onEvent(event: Unit) = Unit

    /** Picks [addon], or unpicks it when picked; [onActionFinished] once done. */
    fun selectAddon(addon: Plan, onActionFinished: () -> Unit) {
        updateState { state ->
            state.copy(selected = if (addon in state.selected) state.selected - addon else state.selected + addon, notPurchased = false)
        }
        onActionFinished()
    }

    fun primaryAction() = purchase(listOfNotNull(state.value.plan) + state.value.selected)

    fun secondaryAction() = purchase(listOfNotNull(state.value.plan))

    fun tertiaryAction() {
        viewModelScope.launch { navigate(RSNAddonPickerDestination.PlanPicker) }
    }

    fun done() {
        viewModelScope.launch { navigate(RSNAddonPickerDestination.Done) }
    }

    private fun purchase(products: List<Plan>) {
        val skus = products.mapNotNull { it.sku }
        if (skus.isEmpty() || state.value.isPurchasing) return
        updateState { it.copy(isPurchasing = true, notPurchased = false) }
        viewModelScope.launch {
            val bought = skus.all { sku -> billing.purchase(sku) != null }
            updateState { it.copy(isPurchasing = false, notPurchased = !bought) }
            if (bought) navigate(RSNAddonPickerDestination.Done)
        }
    }
}

/** What the add-on step reports. */
class AddonPickerActions(
    val onAddonClicked: (Plan) -> Unit,
    val onBackClicked: () -> Unit,
    val onPrimaryClicked: () -> Unit,
    val onSecondaryClicked: () -> Unit,
    val onTertiaryClicked: () -> Unit,
    val onDoneClicked: () -> Unit,
)
