package com.dortano.feature.kids.mainnavigation.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.mainnavigation.ui.BottomBarOverlayView
import com.fenrario.dortano.R

/**
 * View binding of layout/kids_main_fragment.xml.
 */
class KidsMainFragmentBinding private constructor(
    private val rootView: View,
    val tabsContainer: FrameLayout,
    val overlayView: BottomBarOverlayView,
    val viewBottomTabs: LinearLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): KidsMainFragmentBinding =
            bind(inflater.inflate(R.layout.kids_main_fragment, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): KidsMainFragmentBinding = KidsMainFragmentBinding(
            view,
            ViewCompat.requireViewById<FrameLayout>(view, R.id.tabs_container),
            ViewCompat.requireViewById<BottomBarOverlayView>(view, R.id.overlay_view),
            ViewCompat.requireViewById<LinearLayout>(view, R.id.view_bottom_tabs),
        )
    }
}
