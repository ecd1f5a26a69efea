package com.dortano.feature.profiles.ui.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfileBackgroundView
import com.dortano.ui.core.components.loading.LoadingView
import com.dortano.ui.core.components.topbar.NavigationTopBar
import com.fenrario.dortano.R

/**
 * View binding of layout/profiles_name_fragment.xml; the nullable views are those only some
 * layouts have.
 */
class ProfilesNameFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val topBar: NavigationTopBar,
    val contentLayout: ConstraintLayout,
    val avatar: ProfileAvatarView,
    val lblTitle: TextView,
    val lblSubtitle: TextView,
    val edtName: EditText,
    val primaryButton: Button?,
    val secondaryButton: Button?,
    val scaleContainer: View?,
    val topSpacer: View?,
    val bottomContent: ConstraintLayout?,
    val loading: LoadingView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProfilesNameFragmentBinding = ProfilesNameFragmentBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.top_bar),
            ViewCompat.requireViewById(view, R.id.content_layout),
            ViewCompat.requireViewById(view, R.id.avatar),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.lbl_subtitle),
            ViewCompat.requireViewById(view, R.id.edt_name),
            view.findViewById(R.id.primary_button),
            view.findViewById(R.id.secondary_button),
            view.findViewById(R.id.scale_container),
            view.findViewById(R.id.top_spacer),
            view.findViewById(R.id.bottom_content),
            ViewCompat.requireViewById(view, R.id.loading),
        )
    }
}
