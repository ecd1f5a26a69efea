/*
 * Shows the add-on picker Compose screen inside a Hilt-injected fragment. The screen gets the view
 * model's state, collected with lifecycle awareness, plus one shared set of callbacks. Most
 * callbacks pass a tap straight to the view model. Back instead goes through the activity's
 * back-press dispatcher, and add-on taps first pass through the single-click helper.
 */
package com.dortano.feature.rsn.ui.addonpicker

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dortano.client.feature.billing.models.Plan
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.core.util.clickHelper.SingleClickHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
class RSNAddonPickerFragment : Hilt_RSNAddonPickerFragment() {

    @Inject lateinit var rsnAddonPickerNavigation: RSNAddonPickerNavigation

    @Inject lateinit var singleClickHelper: SingleClickHelper

    private val viewModel by viewModels<RSNAddonPickerViewModel>()

    /**
     * Built once when the fragment is constructed; the lambdas only reach the lazy view model when
     * tapped, by which time the fragment is attached.
     */
    private val actions = AddonPickerActions(
        onAddonClicked = { onAddonClicked(it) },
        onBackClicked = { onBackClicked() },
        onPrimaryClicked = { onPrimaryClicked() },
        onSecondaryClicked = { onSecondaryClicked() },
        onTertiaryClicked = { onTertiaryClicked() },
        onDoneClicked = { onDoneClicked() }
    )

    @Composable
    override fun Render() {
        RSNAddonPickerScreen(viewModel)
    }

    @Composable
    private fun RSNAddonPickerScreen(viewModel: RSNAddonPickerViewModel) {
        AddonPickerScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            actions = actions,
            navigation = rsnAddonPickerNavigation
        )
    }

    /*----------------------------- Actions -----------------------------*/

    private fun onAddonClicked(addon: Plan) {
        // The helper supplies the callback passed as it, and this is handed on so the view model
        // decides when the selection counts as finished.
        singleClickHelper.singleClick { onAddonAction(addon, it) }
    }

    private fun onAddonAction(addon: Plan, onActionFinishedCallback: () -> Unit) {
        viewModel.selectAddon(addon, onActionFinishedCallback)
    }

    private fun onBackClicked() {
        // The activity is null while the fragment is detached, so the safe calls turn a late tap
        // into a no-op.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onPrimaryClicked() {
        viewModel.primaryAction()
    }

    private fun onSecondaryClicked() {
        viewModel.secondaryAction()
    }

    private fun onTertiaryClicked() {
        viewModel.tertiaryAction()
    }

    private fun onDoneClicked() {
        viewModel.done()
    }
}
