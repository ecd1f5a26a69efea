package com.dortano.player.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.dortano.player.ui.adcountdown.CircleProgressBarWithTimerView
import com.fenrario.dortano.R

/** View binding of res/layout/ad_break_countdown.xml (a <merge> layout: inflated into its parent). */
class AdBreakCountdownBinding private constructor(
    private val rootView: View,
    val backdropCountdown: View,
    val circleProgressBarAdBreak: CircleProgressBarWithTimerView,
    val imgAdBreakCountdownCollapse: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AdBreakCountdownBinding {
            inflater.inflate(R.layout.ad_break_countdown, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): AdBreakCountdownBinding = AdBreakCountdownBinding(
            rootView,
            requireView(rootView, R.id.backdropCountdown),
            requireView(rootView, R.id.circleProgressBarAdBreak),
            requireView(rootView, R.id.imgAdBreakCountdownCollapse),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
