package com.fenrario.dortano.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of res/layout/upsell_plan_picker.xml: the upsell plan picker's navigation host. */
class UpsellPlanPickerBinding private constructor(
    private val rootView: FrameLayout,
    val navHostContainer: FragmentContainerView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UpsellPlanPickerBinding {
            val root = inflater.inflate(R.layout.upsell_plan_picker, null, false) as FrameLayout
            return UpsellPlanPickerBinding(root, requireView(root, R.id.navHostContainer))
        }

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
