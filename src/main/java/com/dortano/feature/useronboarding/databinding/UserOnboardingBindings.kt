package com.dortano.feature.useronboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfileBackgroundView
import com.dortano.ui.core.components.loading.LoadingView
import com.dortano.ui.core.components.topbar.NavigationTopBar
import com.fenrario.dortano.R

/** View binding of layout/user_onboarding_intro_fragment.xml. */
class UserOnboardingIntroFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val topBar: NavigationTopBar,
    val lblTitle: TextView,
    val subtitle: TextView,
    val skipButton: View,
    val skipText: TextView,
    val continueButton: View,
    val continueText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): UserOnboardingIntroFragmentBinding = UserOnboardingIntroFragmentBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.top_bar),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.subtitle),
            ViewCompat.requireViewById(view, R.id.skip_button),
            ViewCompat.requireViewById(view, R.id.skip_text),
            ViewCompat.requireViewById(view, R.id.continue_button),
            ViewCompat.requireViewById(view, R.id.continue_text),
        )
    }
}

/** The avatar of layout/user_onboarding_intro_fragment.xml, bound on its own. */
class UserOnboardingIntroMergeBinding private constructor(
    private val rootView: View,
    val viewProfileAvatar: ProfileAvatarView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): UserOnboardingIntroMergeBinding =
            UserOnboardingIntroMergeBinding(view, ViewCompat.requireViewById(view, R.id.view_profile_avatar))
    }
}

/** View binding of layout/user_onboarding_content_fragment.xml; the nullable views are those only some layouts have. */
class UserOnboardingContentFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val flContainer: FrameLayout,
    val rvCollections: RecyclerView,
    val loading: View,
    val topbar: ConstraintLayout,
    val btnBack: ImageButton,
    val lblTitle: TextView,
    val containerAction: View,
    val segmentedActionButton: Button?,
    val mainActionButton: Button?,
    val btnSave: Button,
    val progressBar: LoadingView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): UserOnboardingContentFragmentBinding = UserOnboardingContentFragmentBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.fl_container),
            ViewCompat.requireViewById(view, R.id.rv_collections),
            ViewCompat.requireViewById(view, R.id.loading),
            ViewCompat.requireViewById(view, R.id.topbar),
            ViewCompat.requireViewById(view, R.id.btn_back),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.container_action),
            view.findViewById(R.id.segmented_action_button),
            view.findViewById(R.id.main_action_button),
            ViewCompat.requireViewById(view, R.id.btn_save),
            ViewCompat.requireViewById(view, R.id.progress_bar),
        )
    }
}

/** View binding of layout/user_onboarding_loading_fragment.xml. */
class UserOnboardingLoadingFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val userOnboardingLoading: View,
    val scrimOverlay: ProfileBackgroundView,
    val logoImageView: ImageView,
    val lblTitle: TextView,
    val copyTextView: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): UserOnboardingLoadingFragmentBinding = UserOnboardingLoadingFragmentBinding(
            view as ConstraintLayout,
            view,
            ViewCompat.requireViewById(view, R.id.scrim_overlay),
            ViewCompat.requireViewById(view, R.id.logo_image_view),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.copy_text_view),
        )
    }
}
