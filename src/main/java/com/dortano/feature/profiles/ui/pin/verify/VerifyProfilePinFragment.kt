/*
 * Shows a four-slot PIN keypad for checking a profile PIN, and reports the outcome to whichever
 * screen listens on the "verifyProfilePinResultKey" fragment result. Digit and delete presses go
 * to the view model. The fragment redraws the slots from the view model's digits flow and reacts
 * to its events: an error shakes the slots and then clears the input, while a verified event posts
 * a success result and closes the screen. The back press and the header done button post a failure
 * result and close. onCreate registers the back callback, and onViewCreated prepares transitions
 * and views before it starts collecting the two flows.
 */
package com.dortano.feature.profiles.ui.pin.verify

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.URLUtil
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.dortano.core.common.extensions.isNotNullOrBlank
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityRole
import com.dortano.feature.profiles.ui.BackgroundTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.R
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.dortano.configs.Configs
import com.dortano.configs.manageDevicesScreen
import com.dortano.feature.profiles.ui.createedit.name.ProfilesBaseFragment
import configchange.ConfigChangeHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.VerifyProfilePinFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import navigation.VerifyProfilePinNavigation
import com.dortano.ui.core.util.viewBinding

@AndroidEntryPoint(ProfilesBaseFragment::class)
class VerifyProfilePinFragment : Hilt_VerifyProfilePinFragment(R.layout.verify_profile_pin_fragment) {
    private val binding by viewBinding(VerifyProfilePinFragmentBinding::bind)
    private val viewModel by viewModels<VerifyProfilePinViewModel>()

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var configs: Configs

    @Inject
    lateinit var verifyProfilePinNavigation: VerifyProfilePinNavigation

    /**
     * A single space carrying an ImageSpan, so a filled slot draws the drawable instead of text.
     * It is lazy because requireContext() only works once the fragment is attached.
     */
    private val ellipseWhite by lazy {
        SpannableStringBuilder().append(
            " ",
            ImageSpan(requireContext(), R.drawable.ic_ellipse_pink),
            0
        )
    }

    /**
     * Same construction as ellipseWhite, but with the highlighted drawable. It is used for slots
     * in the Highlighted state.
     */
    private val ellipseHighlighted by lazy {
        SpannableStringBuilder().append(
            " ",
            ImageSpan(requireContext(), R.drawable.ic_ellipse_pink_highlighted),
            0
        )
    }

    /**
     * Bottom padding applied only to slots that show an ellipse. Empty slots are reset to 0 by
     * setTextWithBottomPadding.
     */
    private val bottomPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.width_profile)
    }

    /**
     * Failure result shared by the done button and the back press. It passes the caller's "extras"
     * bundle back, or null if the arguments have none. It sets verifiedPersonaSuccess to false and
     * carries no pin or id.
     */
    private fun sendResult() = setFragmentResult(
        requestKey = "verifyProfilePinResultKey",
        result = bundleOf("extras" to arguments?.let { BundleCompat.getParcelable(it, "extras", Bundle::class.java) }, "verifiedPersonaSuccess" to false)
    )

    private fun setupTransitions() {
        // The enter transition waits until handleDigitsState calls startPostponedEnterTransition,
        // so the slots are drawn before the screen animates in.
        postponeEnterTransition()

        BackgroundTransitions.apply(this, 200L)

        // Both configs target binding.root. The bottom config is passed twice to apply().
        val topHeaderTransitionConfig = ProfilesSharedElementTransitions.TransitionConfig(
            ProfilesSharedElementTransitions.TransitionTargets(binding.root)
        )
        val bottomTransitionConfig = ProfilesSharedElementTransitions.TransitionConfig(
            ProfilesSharedElementTransitions.TransitionTargets(binding.root)
        )
        ProfilesSharedElementTransitions.apply(
            this,
            true,
            false,
            topHeaderTransitionConfig,
            bottomTransitionConfig,
            bottomTransitionConfig
        )
    }

    private fun setupViews() {
        // A null or blank custom title falls back to the label text.
        binding.txtTitle.text = arguments?.getString("customTitleKey").takeIf {
            it.isNotNullOrBlank()
        } ?: labels.get(LabelKeys.verify_profile_pin_title)
        binding.txtTitle.setAccessibilityRole(AccessibilityRole.Header)

        val subtitleText = arguments?.getString("customSubtitleKey")
        // The subtitle view is hidden when the argument is null or blank, but its text is still
        // assigned.
        binding.txtSubtitle.isVisible = subtitleText.isNotNullOrBlank()
        binding.txtSubtitle.text = subtitleText
        binding.txtSubtitle.setAccessibilityRole(AccessibilityRole.Header)

        setupLinkText()
        bindClickListeners()

        binding.root.announceForAccessibility(
            labels.get(LabelKeys.verify_profile_pin_screen_announcement)
        )

        binding.headerDoneButton.setOnClickListener(::onDoneClicked)
    }

    private fun bindClickListeners() {
        // Every digit view uses the same handler, which sends that view's own text as the digit.
        // The visible label of each key is therefore the value that gets entered.
        listOf(
            binding.digit00,
            binding.digit01,
            binding.digit02,
            binding.digit03,
            binding.digit04,
            binding.digit05,
            binding.digit06,
            binding.digit07,
            binding.digit08,
            binding.digit09
        ).forEach { it.setOnClickListener(::onDigitClicked) }
        // All four slots share one description, so accessibility services do not read out which
        // digits were typed.
        binding.txtPinEntry0.contentDescription = labels.get(LabelKeys.pin_digit_description)
        binding.txtPinEntry1.contentDescription = labels.get(LabelKeys.pin_digit_description)
        binding.txtPinEntry2.contentDescription = labels.get(LabelKeys.pin_digit_description)
        binding.txtPinEntry3.contentDescription = labels.get(LabelKeys.pin_digit_description)
        binding.deleteIcon.contentDescription = labels.get(LabelKeys.delete_digit_description)
        binding.deleteButton.setOnClickListener(::onActionClicked)
    }

    private fun onDigitClicked(digitView: View) {
        // The cast holds because this listener is only attached to the ten digit views in
        // bindClickListeners.
        val digit = (digitView as TextView).text
        viewModel.inputDigit(digit)
    }

    private fun onActionClicked(@Suppress("unused") view: View) {
        viewModel.deleteDigit()
    }

    private fun onDoneClicked(@Suppress("unused") view: View) {
        sendResult()
        verifyProfilePinNavigation.close()
    }

    /**
     * Success result. Along with the extras, it returns the verified profile id and the PIN that
     * passed, under the same request key that sendResult uses.
     */
    private fun onPinVerified(verifiedProfileId: String, verifiedProfilePin: String) {
        binding.root.announceForAccessibility(labels.get(LabelKeys.profile_pin_verified))
        setFragmentResult(
            requestKey = "verifyProfilePinResultKey",
            result = bundleOf(
                "extras" to arguments?.let { BundleCompat.getParcelable(it, "extras", Bundle::class.java) },
                "verifiedPersonaPinKey" to verifiedProfilePin,
                "verifiedPersonaSuccess" to true,
                "verifiedPersonaIdKey" to verifiedProfileId
            )
        )
        verifyProfilePinNavigation.close()
    }

    private fun playErrorAnimation() {
        // Shake all pin digits together, then clear the input
        val animatorSet = AnimatorSet()
        val binding = binding
        animatorSet.playTogether(
            binding.txtPinEntry0.shake(),
            binding.txtPinEntry1.shake(),
            binding.txtPinEntry2.shake(),
            binding.txtPinEntry3.shake()
        )
        // The 600 ms duration covers each slot's whole run through SHAKE_OFFSETS, so the four
        // shakes run in step.
        animatorSet.duration = 600L
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        // clearInput runs only after the shake ends, so the entered dots stay visible while they
        // shake.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                viewModel.clearInput()
            }
        })
        animatorSet.start()
        this.binding.root.announceForAccessibility(labels.get(LabelKeys.verify_profile_pin_incorrect))
    }

    private fun setupLinkText() {
        // Blocks until the config returns the manage-devices address, because the link views below
        // need it right away.
        val manageDevices = runBlocking { configs.get().manageDevicesScreen() }
        val uri: Uri = manageDevices.toUri().normalizeScheme()
        val shortLink = manageDevices.removePrefix("${uri.scheme}://")

        val clickListener = View.OnClickListener {
            // A tap on either link view does nothing when the address is not a valid URL.
            if (URLUtil.isValidUrl(manageDevices)) {
                val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                ContextCompat.startActivity(requireContext(), browserIntent, null)
            }
        }

        binding.linkButton.text = labels.get(LabelKeys.manage_devices_label)
        binding.linkButton.setAccessibilityRole(AccessibilityRole.Header)
        binding.linkButton.setOnClickListener(clickListener)

        binding.linkText.text = shortLink
        // The short link is put into the description's LINK placeholder.
        binding.linkText.contentDescription = labels.get(LabelKeys.manage_devices_link_description, "LINK" to shortLink)
        binding.linkText.setOnClickListener(clickListener)
    }

    // region Event observers
    private fun handleDigitsState(digitsState: List<VerifyProfilePinDigitState>) {
        // getOrNull means a list with fewer than four entries leaves the missing slots unchanged,
        // and entries past the fourth are ignored.
        digitsState.getOrNull(0)?.let { updateDigitView(it, binding.txtPinEntry0) }
        digitsState.getOrNull(1)?.let { updateDigitView(it, binding.txtPinEntry1) }
        digitsState.getOrNull(2)?.let { updateDigitView(it, binding.txtPinEntry2) }
        digitsState.getOrNull(3)?.let { updateDigitView(it, binding.txtPinEntry3) }
        startPostponedEnterTransition()
    }

    private fun updateDigitView(state: VerifyProfilePinDigitState, digitView: TextView) {
        // Entered and Pending look the same. Empty clears the text and the padding.
        when (state) {
            is VerifyProfilePinDigitState.Empty -> setTextWithBottomPadding(digitView, "")

            is VerifyProfilePinDigitState.Entered,
            is VerifyProfilePinDigitState.Pending
            -> setTextWithBottomPadding(digitView, ellipseWhite, bottomPadding)

            is VerifyProfilePinDigitState.Highlighted -> setTextWithBottomPadding(digitView, ellipseHighlighted, bottomPadding)
        }
    }

    private fun handleEvents(event: VerifyProfilePinEvent) {
        when (event) {
            is VerifyProfilePinEvent.Error -> playErrorAnimation()
            is VerifyProfilePinEvent.Verified -> onPinVerified(event.profileId, event.pin)
        }
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTransitions()
        setupViews()
        // Both collectors are bound to viewLifecycleOwner, so they start after setupViews has
        // filled in the views.
        viewModel.digits.collectWithLifecycle(viewLifecycleOwner, ::handleDigitsState)
        viewModel.events.collectWithLifecycle(viewLifecycleOwner, ::handleEvents)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ConfigChangeHelper.refreshFragment(this)
    }

    /**
     * Left, top and right padding are also set to 0, not kept.
     */
    private fun setTextWithBottomPadding(textView: TextView, text: CharSequence, bottomPadding: Int = 0) {
        textView.setPadding(0, 0, 0, bottomPadding)
        textView.text = text
    }

    // region On Back Press Callback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. Back behaves exactly like the done
        // button: it sends the failure result and then closes.
        requireActivity().onBackPressedDispatcher.addCallback(this) { sendResult(); verifyProfilePinNavigation.close() }
    }
    // endregion

    companion object {
        // Horizontal offsets of the wrong-PIN shake
        private val SHAKE_OFFSETS = floatArrayOf(
            0F,
            65F,
            -65F,
            65F,
            -65F,
            15F,
            -15F,
            6F,
            -6F,
            0F
        )
    }

    /**
     * Builds an animator for this view without starting it. playErrorAnimation groups and starts
     * the four animators.
     */
    private fun View.shake() = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, *SHAKE_OFFSETS)

    override fun onDestroy() {
        super.onDestroy()
        // The view-model unsubscription is placed in onDestroy, not onDestroyView, so it happens
        // only when the fragment itself is destroyed.
        viewModel.unsubscribeToBusinessEvents()
    }
}
