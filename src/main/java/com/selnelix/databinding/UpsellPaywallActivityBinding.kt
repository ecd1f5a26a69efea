package com.selnelix.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.selnelix.R

/** View binding of layout/upsell_paywall_activity.xml: the container of the paywall's fragment. */
class UpsellPaywallActivityBinding private constructor(
    private val rootView: FrameLayout,
    val fragmentContainer: FragmentContainerView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UpsellPaywallActivityBinding {
            val root = inflater.inflate(R.layout.upsell_paywall_activity, null, false) as FrameLayout
            return UpsellPaywallActivityBinding(root, ViewCompat.requireViewById<FragmentContainerView>(root, R.id.upsellPaywallFragmentContainer))
        }
    }
}
