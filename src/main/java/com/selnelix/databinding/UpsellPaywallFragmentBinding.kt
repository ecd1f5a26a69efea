package com.selnelix.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.selnelix.R
import com.selnelix.upsellPaywall.UpsellPaywallCarousel

/** View binding of layout/upsell_paywall_fragment.xml. */
class UpsellPaywallFragmentBinding private constructor(
    private val rootView: View,
    val carousel: UpsellPaywallCarousel,
    val closeButton: Button,
    val plans: LinearLayout,
    val message: TextView,
    val progress: ProgressBar,
    val purchaseButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = UpsellPaywallFragmentBinding(
            view,
            ViewCompat.requireViewById<UpsellPaywallCarousel>(view, R.id.upsellPaywallCarousel),
            ViewCompat.requireViewById<Button>(view, R.id.upsellPaywallClose),
            ViewCompat.requireViewById<LinearLayout>(view, R.id.upsellPaywallPlans),
            ViewCompat.requireViewById<TextView>(view, R.id.upsellPaywallMessage),
            ViewCompat.requireViewById<ProgressBar>(view, R.id.upsellPaywallProgress),
            ViewCompat.requireViewById<Button>(view, R.id.upsellPaywallPurchase),
        )
    }
}
