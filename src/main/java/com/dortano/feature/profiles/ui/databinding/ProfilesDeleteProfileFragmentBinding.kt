package com.dortano.feature.profiles.ui.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfileBackgroundView
import com.dortano.ui.core.components.topbar.NavigationTopBar
import com.fenrario.dortano.R

/** View binding of layout/profiles_delete_profile_fragment.xml. */
class ProfilesDeleteProfileFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val header: NavigationTopBar,
    val avatarView: ProfileAvatarView,
    val lblTitle: TextView,
    val lblBody: TextView,
    val buttons: Buttons,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The no (cancel) and yes (confirm) buttons and their texts. */
    class Buttons(
        val cancelButton: View,
        val btnNo: TextView,
        val confirmButton: View,
        val btnYes: TextView,
    )

    companion object {
        @JvmStatic
        fun bind(view: View): ProfilesDeleteProfileFragmentBinding = ProfilesDeleteProfileFragmentBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.header),
            ViewCompat.requireViewById(view, R.id.avatar_view),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.lbl_body),
            Buttons(
                ViewCompat.requireViewById(view, R.id.cancel_button),
                ViewCompat.requireViewById(view, R.id.btn_no),
                ViewCompat.requireViewById(view, R.id.confirm_button),
                ViewCompat.requireViewById(view, R.id.btn_yes),
            ),
        )
    }
}
