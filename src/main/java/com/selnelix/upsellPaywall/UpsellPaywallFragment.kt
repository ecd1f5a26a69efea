/*
 * Shows the paywall carousel and drives it from the activity-scoped view model, so it sees the
 * same state and events as the host activity. On view creation it initializes the view model with
 * the argument params, binds uiState to the purchase button and the progress indicator, and
 * watches state for shouldClose. renderState fills the carousel, and choosing a plan both selects
 * and confirms it. onPause and onResume bracket a purchase still in progress, and each resume also
 * refreshes entitlements.
 */
package com.selnelix.upsellPaywall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.selnelix.R
import com.selnelix.databinding.UpsellPaywallFragmentBinding
import com.selnelix.models.UpsellPaywallIntentParams
import com.selnelix.upsellPaywall.models.UpsellPaywallPlan
import com.dortano.feature.entitlementsrefresh.EntitlementsRefreshManager
import androidx.core.os.BundleCompat
import com.dortano.ui.core.extensions.collectWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import com.dortano.ui.core.util.viewBinding
import javax.inject.Inject

@AndroidEntryPoint(UpsellPaywallBaseFragment::class)
class UpsellPaywallFragment : Hilt_UpsellPaywallFragment(R.layout.upsell_paywall_fragment) {
    override val viewModel: UpsellPaywallViewModel by activityViewModels()
    private val bindingUpsell by viewBinding(UpsellPaywallFragmentBinding::bind)

    @Inject
    lateinit var entitlementsRefreshManager: EntitlementsRefreshManager

    private val params by lazy {
        BundleCompat.getParcelable(requireArguments(), "upsellIntentParams", UpsellPaywallIntentParams::class.java)
            ?: throw IllegalStateException("Upsell Params must be passed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, including after recreation, so the shared view model
        // receives the params again each time.
        viewModel.initialize(params)

        observeUiState()

        viewModel.state.observe(viewLifecycleOwner, ::handleState)
    }

    private fun observeUiState() {
        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner) { uiState ->
            bindingUpsell.purchaseButton.isEnabled = uiState.isPurchaseEnabled

            // An in-progress purchase always shows progress. While isAwaitingPurchase is set, the
            // current progress display is left unchanged rather than hidden.
            when {
                uiState.isPurchaseInProgress -> showProgress()
                viewModel.isAwaitingPurchase -> {}
                else -> hideProgress()
            }
        }
    }

    private fun handleState(upsellRewardsPlusCarouselState: UpsellPaywallState) {
        if (upsellRewardsPlusCarouselState.shouldClose) {
            requireActivity().onBackPressed()
        }
    }

    override fun renderState(upsellPaywallState: UpsellPaywallState) {
        // Items take precedence, and the placeholder is used only when items are null or empty; if
        // neither is present the carousel is left as it was.
        if (!upsellPaywallState.items.isNullOrEmpty()) {
            bindingUpsell.carousel.setItems(upsellPaywallState.items)
        } else if (upsellPaywallState.placeholder != null) {
            bindingUpsell.carousel.showPlaceholder(upsellPaywallState.placeholder)
        }
    }

    override fun onPlanSelected(plan: UpsellPaywallPlan) {
        viewModel.selectPlan(plan)
        viewModel.confirmPlan(plan, params)
    }

    override fun resetCarousel() {
        bindingUpsell.carousel.reset()
    }

    override fun setupListeners() {
        super.setupListeners()
        bindingUpsell.closeButton.setOnClickListener {
            // Back runs before close is reported, so the activity's back callback decides from the
            // current state whether to finish.
            requireActivity().onBackPressed()
            viewModel.close(params)
        }
    }

    /**
     * Set only when pausing mid-purchase with a completed state. onResume clears it only while the
     * state still reports isPurchaseComplete; otherwise it stays set for later resumes.
     */
    private var awaitingPurchaseResult = false

    override fun onPause() {
        super.onPause()
        val state = viewModel.state.value
        if (state != null && state.isPurchaseComplete && viewModel.uiState.value.isPurchaseInProgress) {
            viewModel.pauseSubscription()
            awaitingPurchaseResult = true
        }
    }

    override fun onResume() {
        super.onResume()

        if (awaitingPurchaseResult) {
            val state = viewModel.state.value
            if (state != null && state.isPurchaseComplete) {
                awaitingPurchaseResult = false
                viewModel.resumePurchase()
            }
        }

        entitlementsRefreshManager.refresh(this)
    }
}
