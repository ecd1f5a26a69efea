package com.dortano.feature.profiles.ui.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfileBackgroundView
import com.dortano.ui.core.compose.elements.PrimaryButtonComposeView
import com.dortano.ui.core.components.topbar.NavigationTopBar
import com.fenrario.dortano.R

/**
 * View binding of layout/profiles_data_capture_birth_fragment.xml; the nullable views are those only
 * some layouts have.
 */
class ProfilesDataCaptureBirthFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val topBar: NavigationTopBar,
    val clContent: ConstraintLayout,
    val viewProfileAvatar: ProfileAvatarView,
    val lblTitle: TextView,
    val lblSubtitle: TextView,
    val rvBirthYears: RecyclerView,
    val btnContinue: Button?,
    val btnComposeContinue: PrimaryButtonComposeView?,
    val containerContinue: View?,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProfilesDataCaptureBirthFragmentBinding = ProfilesDataCaptureBirthFragmentBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.top_bar),
            ViewCompat.requireViewById(view, R.id.cl_content),
            ViewCompat.requireViewById(view, R.id.view_profile_avatar),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.lbl_subtitle),
            ViewCompat.requireViewById(view, R.id.rv_birth_years),
            view.findViewById(R.id.btn_continue),
            view.findViewById(R.id.btn_compose_continue),
            view.findViewById(R.id.container_continue),
        )
    }
}
