package com.dortano.feature.profiles.ui.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dortano.feature.profiles.ui.ProfileBackgroundView
import com.dortano.ui.core.components.loading.LoadingView
import com.dortano.ui.core.components.topbar.NavigationTopBar
import com.fenrario.dortano.R

/** View binding of layout/profiles_edit_profile_fragment.xml; [title] is absent from some layouts. */
class ProfilesEditProfileFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val topBar: NavigationTopBar,
    val title: TextView?,
    val recycler: RecyclerView,
    val loading: LoadingView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProfilesEditProfileFragmentBinding = ProfilesEditProfileFragmentBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.top_bar),
            view.findViewById(R.id.title),
            ViewCompat.requireViewById(view, R.id.recycler),
            ViewCompat.requireViewById(view, R.id.loading),
        )
    }
}
