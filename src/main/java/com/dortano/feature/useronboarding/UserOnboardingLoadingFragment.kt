/*
 * Shows an onboarding loading screen with a title, an image and a message, and reports the image
 * outcome to the view model. When the view is created, the screen starts its shared-element
 * transitions, picks an image URL pair by device type and orientation, binds the text and swallows
 * back presses. The image loads with the second URL as its fallback. A successful load shows a
 * coloured scrim and reports to the view model, while a missing title or image is reported
 * instead. A Close event from the view model either finishes the activity with a result or
 * navigates back.
 */
package com.dortano.feature.useronboarding

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_VISIBLE
import androidx.activity.addCallback
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import android.widget.ImageView
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionTargets
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionConfig
import com.dortano.ui.core.extensions.collectIn
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.dortano.core.info.ConfigurationInfo
import com.dortano.core.info.DeviceInfo
import com.dortano.ui.image.CornerRadiusTransformation
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.request.FallbackUrlsBuilder
import com.dortano.ui.image.request.ImageCallbacksBuilder
import com.dortano.ui.image.request.ImageRequestBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.dortano.core.logging.Logger
import com.dortano.feature.useronboarding.databinding.UserOnboardingLoadingFragmentBinding
import com.dortano.feature.useronboarding.model.UserOnboardingLoadingEvent
import com.dortano.feature.useronboarding.navigation.OnboardingNavArgs
import com.dortano.feature.useronboarding.navigation.OnboardingNavigation
import com.dortano.ui.core.util.viewBinding

/**
 * Loading screen of the user onboarding flow, showing the onboarding title and image.
 */
@AndroidEntryPoint(Fragment::class)
class UserOnboardingLoadingFragment :
    Hilt_UserOnboardingLoadingFragment(R.layout.user_onboarding_loading_fragment) {

    private val binding by viewBinding(UserOnboardingLoadingFragmentBinding::bind)
    private val viewModel: UserOnboardingLoadingViewModel by viewModels()
    @Inject lateinit var labels: Labels
    /**
     * Supplies the title, the two image URL pairs, the scrim colour and the optional originating
     * view id that decides how Close exits.
     */
    @Inject lateinit var navArgs: OnboardingNavArgs
    @Inject lateinit var deviceInfo: DeviceInfo
    @Inject lateinit var configurationInfo: ConfigurationInfo
    @Inject lateinit var navigation: OnboardingNavigation

    private fun handleEvents(event: UserOnboardingLoadingEvent) {
        when (event) {
            UserOnboardingLoadingEvent.Close -> {
                // A non-null originating view id means the screen was opened for a result, so the
                // whole activity finishes with RESULT_FIRST_USER. Otherwise only the navigation
                // goes back.
                if (navArgs.originatingViewId != null) {
                    finishWithResult()
                } else {
                    navigation.navigateBack()
                }
            }
        }
    }

    private fun selectImages() {
        val images = with(navArgs) {
            // Only a mobile device in portrait uses the phone/tablet pair. A mobile device in
            // landscape and every non-mobile device use the TV pair; for example, rotating a phone
            // to landscape switches to tvImageUrl.
            if (deviceInfo.isMobile() && configurationInfo.isPortrait())
                phoneOrTabletImageUrl to phoneOrTabletFallbackImageUrl
            else
                tvImageUrl to tvFallbackImageUrl
        }
        showImages(images.first, images.second)
    }

    private fun bindLabels() {
        with(binding) {
            copyTextView.text = labels[LabelKeys.userOnboardingLoadingMessage]
            lblTitle.text = navArgs.title
        }
    }

    private fun registerBackCallback() {
        requireActivity().apply {
            // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
            // recreated view registers exactly one new callback.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // Back presses are consumed and ignored.
            }
        }
    }

    private fun finishWithResult() {
        requireActivity().apply {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Re-running the selection lets a rotation swap between the phone/tablet and TV URLs; it
        // reads binding, so it relies on the view existing.
        super.onConfigurationChanged(newConfig)
        // Reload the image for the new configuration.
        selectImages()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not again when the view is recreated.
        viewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the content is bound, so the enter transition is postponed and configured
        // before images and labels are set.
        setupTransitions()
        selectImages()
        bindLabels()
        registerBackCallback()

        // Collection stops with the view lifecycle, so handleEvents never touches a destroyed
        // binding.
        viewModel.events.collectIn(viewLifecycleOwner, ::handleEvents)
    }

    private fun showImages(top: String?, bottom: String?): Unit = with(binding) {
        // A null or blank title skips image loading entirely and reports onTitleUnavailable
        // instead.
        if (navArgs.title?.isNotBlank() == true) {
            // With top null and bottom set, the call recurses once with bottom as the only image.
            // With both null, onImageUnavailable is reported.
            if (top != null) {
                logoImageView.apply {
                    alpha = 0.5f
                    updateLayoutParams {
                        width = configurationInfo.iconResource.width
                        height = configurationInfo.iconResource.height
                    }
                }.let { logo ->
                    val request = ImageRequestBuilder(logo)
                    request.url = top
                    request.transformation = CornerRadiusTransformation(100)
                    logo.scaleType = ImageView.ScaleType.CENTER_CROP
                    // A null fallback URL gives no fallback.
                    request.fallbackUrls = FallbackUrlsBuilder().apply { urls = bottom?.let { listOf(it) }.orEmpty() }.build()
                    request.callbacks = ImageCallbacksBuilder().apply {
                        onSuccess = {
                            applyImageResult(
                                model = it,
                                topImageModel = top,
                                bottomImageModel = bottom,
                            )
                        }
                    }.build()
                    // The title fade-in is started before the load begins, so it runs whether or
                    // not the image succeeds.
                    lblTitle.fadeInDelayed(true, 600L)
                    val loader = ImageLoaderProvider.get(logo)
                    val url = request.url
                    // The loader only receives non-null URLs; in any other case nothing is loaded,
                    // and only the builder class is logged.
                    if (url != null) {
                        val options = ImageRequestOptions(
                            callbacks = request.callbacks,
                            fallbackUrls = request.fallbackUrls,
                            transformation = request.transformation,
                        )
                        loader.loadUrl(logo, request.target, url, options)
                    } else {
                        Logger.log { "Invalid builder ${request.javaClass}" }
                    }
                }
            } else if (bottom != null) {
                // Retry with the fallback image as the only image.
                showImages(bottom, null)
            } else {
                viewModel.onImageUnavailable()
            }
        } else
            viewModel.onTitleUnavailable()
    }

    /**
     * Runs on each successful load, so the scrim is coloured with actionButtonColor and made
     * visible even when nothing is reported.
     */
    private fun applyImageResult(model: Any?, topImageModel: String?, bottomImageModel: String?) = with(binding) {
        scrimOverlay.run {
            setColor(navArgs.actionButtonColor)
            visibility = View.VISIBLE
        }
        val loadedUrl = model as? String
        // Report only when the image without fallback or the fallback image has loaded.
        if (loadedUrl == topImageModel && bottomImageModel == null || loadedUrl == bottomImageModel)
            viewModel.onImageLoaded(listOf(topImageModel, bottomImageModel))
    }

    private fun setupTransitions() {
        postponeEnterTransition()

        // Lay the content out behind the system bars.
        binding.root.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // The enter and return configs share the same targets, the loading root and the copy text,
        // and differ only in the return listener.
        val enterTransition = TransitionConfig(
            TransitionTargets(binding.userOnboardingLoading, arrayOf<View>(binding.copyTextView)),
            emptyArray(),
        )

        val returnTransition = TransitionConfig(
            TransitionTargets(binding.userOnboardingLoading, arrayOf<View>(binding.copyTextView)),
            emptyArray(),
            object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    // Undoes the fullscreen layout flags set above once the screen has finished
                    // leaving.
                    binding.root.systemUiVisibility = SYSTEM_UI_FLAG_VISIBLE
                }
            },
        )

        // Exit and back both reuse the return config, so leaving by either path restores the
        // system UI.
        ProfilesSharedElementTransitions.apply(
            this,
            isEnter = true,
            isShared = true,
            enter = enterTransition,
            exit = returnTransition,
            back = returnTransition,
        )

        // Started within the same call that postponed it, so the transition begins once setup is
        // done instead of waiting for the image to load.
        startPostponedEnterTransition()
    }

    companion object
}
