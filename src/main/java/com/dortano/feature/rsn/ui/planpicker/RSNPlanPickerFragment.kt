/*
 * Shows the plan picker Compose screen in a Hilt-injected fragment, passing it the view model's
 * state and a fixed set of callbacks. State is read with plain collectAsState, so collection
 * follows the composition rather than the lifecycle. Plan taps go through the single-click helper,
 * and back notifies the view model before popping.
 */
package com.dortano.feature.rsn.ui.planpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import com.dortano.client.feature.billing.models.Plan
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.core.util.clickHelper.SingleClickHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
class RSNPlanPickerFragment : Hilt_RSNPlanPickerFragment() {

    @Inject lateinit var rsnPlanPickerNavigation: RSNPlanPickerNavigation

    @Inject lateinit var singleClickHelper: SingleClickHelper

    private val viewModel by viewModels<RSNPlanPickerViewModel>()

    private val actions = PlanPickerActions(
        onPlanClicked = { onPlanClicked(it) },
        onBackClicked = { onBackClicked() },
        onWebBackClicked = { onIgnored() },
        onWebBackToLoginClicked = { onUnused() }
    )

    @Composable
    override fun Render() {
        RSNPlanPickerScreen(viewModel)
    }

    @Composable
    private fun RSNPlanPickerScreen(viewModel: RSNPlanPickerViewModel) {
        PlanPickerScreen(
            state = viewModel.state.collectAsState().value,
            actions = actions,
            navigation = rsnPlanPickerNavigation
        )
    }

    /*----------------------------- Actions -----------------------------*/

    private fun onPlanClicked(plan: Plan) {
        singleClickHelper.singleClick { onPlanAction(plan, it) }
    }

    private fun onPlanAction(plan: Plan, callback: () -> Unit) {
        viewModel.selectPlan(plan)
        // The completion callback runs right after selectPlan returns, whereas the add-on picker
        // hands it to the view model instead.
        callback()
    }

    private fun onBackClicked() {
        viewModel.dismiss()
        // dismiss runs before the back press is dispatched, so the view model handles it while the
        // fragment is still showing.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onIgnored() {
        // Intentionally does nothing.
    }

    private fun onUnused() {
        // Intentionally does nothing.
    }
}
