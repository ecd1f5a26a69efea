package com.dortano.feature.immersive.ui.databinding

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.dortano.feature.immersive.ui.R
import com.dortano.feature.immersive.ui.legacy.ImmersivePlayerControlsView
import com.dortano.ui.core.compose.elements.SecondaryDarkButtonComposeView

/** View binding of layout/fragment_immersive.xml (the legacy immersive screen); [txtEyebrowPlaceholder] is in no layout of it yet. */
class FragmentImmersiveBinding private constructor(
    private val rootView: FrameLayout,
    val clRoot: ConstraintLayout,
    val guidelineEnd: Guideline,
    val guidelinePercent: Guideline,
    val containerTopRightAction: SecondaryDarkButtonComposeView,
    val svContent: ScrollView,
    val txtEyebrow: TextView,
    val txtEyebrowPlaceholder: TextView?,
    val txtTemporaryOffers: TextView,
    val txtDescription1: TextView,
    val txtDescription2: TextView,
    val txtVoucherTitle: TextView,
    val txtVoucherDescription: TextView,
    val txtAdditionalInfo: TextView,
    val portabilityStub: ViewStub,
    val offerTerms: TextView,
    val playerControls: ImmersivePlayerControlsView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun bind(view: View): FragmentImmersiveBinding = FragmentImmersiveBinding(
            view as FrameLayout,
            requireViewById(view, R.id.cl_root),
            requireViewById(view, R.id.guideline_end),
            requireViewById(view, R.id.guideline_percent),
            requireViewById(view, R.id.container_top_right_action),
            requireViewById(view, R.id.sv_content),
            requireViewById(view, R.id.txt_eyebrow),
            null,
            requireViewById(view, R.id.txt_temporary_offers),
            requireViewById(view, R.id.txt_description_1),
            requireViewById(view, R.id.txt_description_2),
            requireViewById(view, R.id.txt_voucher_title),
            requireViewById(view, R.id.txt_voucher_description),
            requireViewById(view, R.id.txt_additional_info),
            requireViewById(view, R.id.portability_stub),
            requireViewById(view, R.id.offer_terms),
            requireViewById(view, R.id.player_controls),
        )
    }
}
