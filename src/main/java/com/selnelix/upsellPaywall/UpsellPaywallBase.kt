package com.selnelix.upsellPaywall

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selnelix.R
import com.selnelix.databinding.UpsellPaywallFragmentBinding
import com.selnelix.upsellPaywall.models.UpsellPaywallPlan
import com.dortano.ui.core.util.viewBinding

/** Base of the upsell paywall's screen: a fragment activity hosting its fragment. */
abstract class UpsellPaywallHostActivity : FragmentActivity()

/**
 * Base of the upsell paywall's fragment: lists the plans of [viewModel]'s state (a tap picks one),
 * tells when the store did not complete a purchase, shows the progress of a purchase; the purchase
 * button buys the plan picked ([onPlanSelected]). [renderState] shows the rest of each state.
 */
abstract class UpsellPaywallBaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    abstract val viewModel: UpsellPaywallViewModel

    private val baseBinding by viewBinding(UpsellPaywallFragmentBinding::bind)

    abstract fun renderState(upsellPaywallState: UpsellPaywallState)

    abstract fun onPlanSelected(plan: UpsellPaywallPlan)

    abstract fun resetCarousel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        viewModel.state.observe(viewLifecycleOwner) { state ->
            showPlans(state)
            baseBinding.message.isVisible = state.notPurchased || state.unavailable
            baseBinding.message.setText(if (state.unavailable) R.string.upsell_paywall_unavailable else R.string.upsell_paywall_not_purchased)
            renderState(state)
        }
    }

    override fun onDestroyView() {
        resetCarousel()
        super.onDestroyView()
    }

    open fun setupListeners() {
        baseBinding.purchaseButton.setOnClickListener { viewModel.state.value?.selectedPlan?.let(::onPlanSelected) }
    }

    fun showProgress() {
        baseBinding.progress.isVisible = true
    }

    fun hideProgress() {
        baseBinding.progress.isVisible = false
    }

    private fun showPlans(state: UpsellPaywallState) {
        val plans = baseBinding.plans
        plans.removeAllViews()
        state.plans.forEach { plan ->
            plans.addView(
                Button(plans.context).apply {
                    text = listOfNotNull(plan.title, plan.billingHeadlineInfo).joinToString("\n")
                    isSelected = plan == state.selectedPlan
                    setOnClickListener { viewModel.selectPlan(plan) }
                },
            )
        }
    }
}
