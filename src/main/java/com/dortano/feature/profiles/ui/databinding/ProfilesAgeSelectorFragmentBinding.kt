package com.dortano.feature.profiles.ui.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfileBackgroundView
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.core.components.topbar.NavigationTopBar
import com.fenrario.dortano.R

/**
 * View binding of layout/profiles_age_selector_fragment.xml; the nullable views are those only some
 * layouts have.
 */
class ProfilesAgeSelectorFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val constraintRoot: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val topBar: NavigationTopBar,
    val contentLayout: ConstraintLayout,
    val avatar: ProfileAvatarView,
    val lblTitle: TextView,
    val subtitle: TextView,
    val yesNo: ProfilesAgeSelectorYesNoBinding,
    val options: ProfilesAgeSelectorOptionsBinding,
    val primaryButton: Button?,
    val continueButton: Button?,
    val selectionContainer: View?,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProfilesAgeSelectorFragmentBinding = ProfilesAgeSelectorFragmentBinding(
            view as ConstraintLayout,
            view,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.top_bar),
            ViewCompat.requireViewById(view, R.id.content_layout),
            ViewCompat.requireViewById(view, R.id.avatar),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.subtitle),
            ProfilesAgeSelectorYesNoBinding.bind(ViewCompat.requireViewById(view, R.id.yes_no)),
            ProfilesAgeSelectorOptionsBinding.bind(ViewCompat.requireViewById(view, R.id.options)),
            view.findViewById(R.id.primary_button),
            view.findViewById(R.id.continue_button),
            view.findViewById(R.id.selection_container),
        )
    }
}

/** View binding of layout/profiles_age_selector_yes_no.xml. */
class ProfilesAgeSelectorYesNoBinding private constructor(
    private val rootView: LinearLayout,
    val yesNoRow: LinearLayout,
    val containerNo: ScaledClickContainer,
    val yesContainer: ScaledClickContainer,
    val btnNo: TextView,
    val btnYes: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProfilesAgeSelectorYesNoBinding = ProfilesAgeSelectorYesNoBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.yes_no_row),
            ViewCompat.requireViewById(view, R.id.container_no),
            ViewCompat.requireViewById(view, R.id.yes_container),
            ViewCompat.requireViewById(view, R.id.btn_no),
            ViewCompat.requireViewById(view, R.id.btn_yes),
        )
    }
}

/** View binding of layout/profiles_age_selector_options.xml. */
class ProfilesAgeSelectorOptionsBinding private constructor(
    private val rootView: LinearLayout,
    val optionsRow: LinearLayout,
    val adultContainer: ScaledClickContainer,
    val teenContainer: ScaledClickContainer,
    val containerKid: ScaledClickContainer,
    val btnAdult: TextView,
    val btnTeen: TextView,
    val btnKid: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProfilesAgeSelectorOptionsBinding = ProfilesAgeSelectorOptionsBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.options_row),
            ViewCompat.requireViewById(view, R.id.adult_container),
            ViewCompat.requireViewById(view, R.id.teen_container),
            ViewCompat.requireViewById(view, R.id.container_kid),
            ViewCompat.requireViewById(view, R.id.btn_adult),
            ViewCompat.requireViewById(view, R.id.btn_teen),
            ViewCompat.requireViewById(view, R.id.btn_kid),
        )
    }
}
