package com.dortano.feature.profiles.ui.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.profiles.ui.ProfileBackgroundView
import com.dortano.feature.profiles.ui.carousel.ProfilesCarousel
import com.dortano.ui.core.components.topbar.NavigationTopBar
import com.fenrario.dortano.R

/** View binding of layout/profiles_avatar_selector_fragment.xml. */
class ProfilesAvatarSelectorFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val topBar: NavigationTopBar,
    val lblTitle: TextView,
    val carousel: ProfilesCarousel,
    val btnAction: Button,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProfilesAvatarSelectorFragmentBinding = ProfilesAvatarSelectorFragmentBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.top_bar),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.carousel),
            ViewCompat.requireViewById(view, R.id.btn_action),
        )
    }
}
