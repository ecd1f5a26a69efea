/*
 * Drives the paywall fragment from a ChannelsViewModel: once the view exists, it initializes the
 * view model and observes its events and state for as long as the view lives. A Close event, the
 * close button and one state check each leave the screen through the activity's back press. A
 * selected plan is stored and then tracked, and the background carousel gets either a list of
 * images or a single image.
 */
package com.dortano.legacy.monolith.upsellpaywall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dortano.feature.entitlementsrefresh.EntitlementsRefreshManager
import com.dortano.legacy.monolith.R
import com.dortano.legacy.monolith.databinding.UpsellPaywallFragmentBinding
import javax.inject.Inject
import viewbinding.viewBinding

class UpsellPaywallFragment : UpsellPaywallBaseFragment(layoutId = R.layout.upsell_paywall_fragment) {
    private val bindingUpsell by viewBinding(UpsellPaywallFragmentBinding::bind)

    override val viewModel: ChannelsViewModel by viewModels()

    @Inject
    lateinit var entitlementsRefreshManager: EntitlementsRefreshManager

    override fun onPlanSelected(plan: Plan) {
        viewModel.selectPlan(plan = plan)
        viewModel.trackPlanSelected(selectedPlan = plan)
    }

    override fun startBackgroundCarousel() {
        bindingUpsell.upsellPaywallBackgroundCarousel.start()
    }

    override fun setupViews() {
        super.setupViews()
        bindingUpsell.closeUpsell.setOnClickListener { view ->
            onCloseClicked(view = view)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so registration repeats each time the fragment comes back to
        // the foreground.
        entitlementsRefreshManager.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and attach again with a new view.
        viewModel.initialize()
        viewModel.events.observe(viewLifecycleOwner) { handleBackPress(event = it) }
        viewModel.state.observe(viewLifecycleOwner) { handleState(state = it) }
    }

    private fun handleState(state: UpsellPaywallState) {
        if (state.e()) {
            // The view model is told it has finished before the back press can close the activity.
            viewModel.onFinished()
            requireActivity().onBackPressed()
        }
    }

    override fun showBackground(upsellPaywallState: UpsellPaywallState) {
        val heroImages = upsellPaywallState.c()

        // isNullOrEmpty sends both a null list and an empty list to the single-image fallback, and
        // if that image is also null, the carousel is left unchanged.
        if (!heroImages.isNullOrEmpty()) {
            bindingUpsell.upsellPaywallBackgroundCarousel.setImages(
                items = upsellPaywallState.c()
            )
        } else {
            upsellPaywallState.d()?.let { image ->
                bindingUpsell.upsellPaywallBackgroundCarousel.setImage(image = image)
            }
        }
    }

    private fun handleBackPress(event: UpsellPaywallEvent) {
        when (event) {
            is UpsellPaywallEvent.Close -> {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun onCloseClicked(view: View) {
        requireActivity().onBackPressed()
        viewModel.onCloseClicked()
    }
}
