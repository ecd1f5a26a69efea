/*
 * Shows a profile-editing screen as one RecyclerView of sections, each of which passes user edits
 * straight to ProfilesEditProfileViewModel through method references. The view model's state flow
 * is collected into bindState, which sets the background colour, switches the loading indicator
 * and submits items and title, while its event flow goes to handleEvent, which routes navigation,
 * dialogs, messages and scrolling. Entry is held back in setupTransitions with
 * postponeEnterTransition and released on the pre-draw that follows each bound state. Adapter
 * state is written into the instance-state bundle and carried by hand across configuration
 * changes, where reattachFragment rebuilds the view.
 */
package com.dortano.feature.profiles.ui.edit

import age.AgeSection
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import autoplay.AutoplayNextVideoSection
import autoplay.AutoplayPreviewsSection
import avatar.AvatarSection
import com.dortano.analytics.api.Analytics
import com.dortano.feature.offlinenotification.OfflineNotificationManager
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.PostponedTransitions
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionTargets
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionConfig
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.R
import com.dortano.feature.profiles.ui.databinding.ProfilesEditProfileFragmentBinding
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.extensions.collectIn
import com.dortano.ui.core.util.extensions.hideKeyboard
import com.dortano.ui.labels.LabelAccessibility
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import configchange.reattachFragment
import decoration.SpacingDecoration
import dagger.hilt.android.AndroidEntryPoint
import downloads.DownloadsNavigation
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.util.SoftInput
import com.dortano.ui.core.util.setSoftInputMode
import com.dortano.ui.core.util.viewBinding
import gender.GenderSection
import javax.inject.Inject
import language.LanguageSection
import maturityrating.MaturityRatingSection
import navigation.ProfilesNavigation
import pin.PinSection
import placeholder.PlaceholderItem
import placeholder.PlaceholderSection
import profilename.NameSection
import sectionadapter.SectionAdapter
import staticsections.DividerSection
import staticsections.HeaderSection
import zipcode.ZipCodeSection

/**
 * The annotation argument names the class the generated Hilt_ProfilesEditProfileFragment extends,
 * so the generated class, not this one, inherits ProfilesEditProfileBaseFragment directly.
 */
@AndroidEntryPoint(ProfilesEditProfileBaseFragment::class)
public class ProfilesEditProfileFragment : Hilt_ProfilesEditProfileFragment(R.layout.profiles_edit_profile_fragment) {
    /**
     * Hilt fills these fields while the fragment attaches, before onViewCreated, and the lazy
     * sections below read labels and analytics only when first touched.
     */
    @Inject
    public lateinit var navigation: ProfilesNavigation

    @Inject
    public lateinit var labels: Labels

    @Inject
    public lateinit var labelsAccessibility: LabelAccessibility

    @Inject
    public lateinit var featureFlags: FeatureFlags

    @Inject
    public lateinit var analytics: Analytics

    @Inject
    public lateinit var offlineNotificationManagerFactory: OfflineNotificationManager.Factory

    private val binding by viewBinding(ProfilesEditProfileFragmentBinding::bind)

    /**
     * Scoped to this fragment, while profilesViewModel is shared by any fragment of the same
     * activity.
     */
    private val viewModel: ProfilesEditProfileViewModel by viewModels()

    private val profilesViewModel: ProfilesViewModel by activityViewModels()

    /**
     * Each section is lazy, so it is built on its first use after injection and then kept for the
     * fragment's whole life, across view rebuilds.
     */
    private val avatarSection by lazy {
        AvatarSection(
            onAvatarSelected = viewModel::selectAvatar,
            labels = labels,
        )
    }
    private val nameSection by lazy {
        NameSection(
            onNameChanged = viewModel::onNameChanged,
            labels = labels,
        )
    }
    private val headerSection by lazy { HeaderSection() }
    private val profileLayoutSection by lazy {
        PlaceholderSection(
            onProfileSelected = ::onPlaceholderSelected,
            labels = labels,
        )
    }
    private val maturityRatingSection by lazy {
        MaturityRatingSection(
            onRatingSelected = viewModel::onMaturityRatingSelected,
            labels = labels,
        )
    }
    private val dividerSection by lazy { DividerSection() }
    private val languageSection by lazy {
        LanguageSection(
            onLanguageSelected = viewModel::onLanguageSelected,
            labels = labels,
        )
    }
    private val ageSection by lazy {
        AgeSection(
            onAgeSelected = viewModel::onAge,
            labels = labels,
        )
    }
    private val genderSection by lazy {
        GenderSection(
            onGenderSelected = viewModel::onGenderSelected,
            labels = labels,
        )
    }
    private val zipCodeSection by lazy {
        ZipCodeSection(
            onZipCodeChanged = viewModel::onZipCodeChanged,
            labels = labels,
        )
    }
    private val pinSection by lazy {
        PinSection(
            onPinSelected = viewModel::onPinSelected,
            labels = labels,
            labelAccessibility = labelsAccessibility,
            analyticsTracker = analytics,
        )
    }
    private val autoplayNextVideoSection by lazy {
        AutoplayNextVideoSection(
            onAutoplayNextVideoChanged = viewModel::onAutoplayNextVideoChanged,
            labels = labels,
        )
    }
    private val autoplayPreviewsSection by lazy {
        AutoplayPreviewsSection(
            onAutoplayPreviewsChanged = viewModel::onAutoplayPreviewsChanged,
            labels = labels,
        )
    }
    private val downloadsNavigation by lazy {
        DownloadsNavigation(
            labels = labels,
            labelAccessibility = labelsAccessibility,
            onDownloadsDemoClicked = viewModel::onDemoDownloadClicked,
        )
    }
    /**
     * The sections go to SectionAdapter in this order; the adapter lives as long as the fragment,
     * so saved state must be pushed back into this same instance.
     */
    private val adapter by lazy {
        SectionAdapter(
            headerSection,
            avatarSection,
            nameSection,
            profileLayoutSection,
            maturityRatingSection,
            dividerSection,
            languageSection,
            ageSection,
            genderSection,
            zipCodeSection,
            pinSection,
            downloadsNavigation,
            autoplayNextVideoSection,
            autoplayPreviewsSection,
        )
    }

    private val backgroundController by lazy {
        BackgroundController(profilesViewModel)
    }

    /**
     * Only hides the background view; it runs when the restore transition starts.
     */
    private fun updateBackground() {
        backgroundController.hideBackground(binding.viewBackground)
    }

    /**
     * The view holder is null when that row is not laid out, so avatarFor can receive null and the
     * picker may get no avatar view.
     */
    private fun findAvatarView(): ProfileAvatarView? {
        // The avatar item is the one with id 3
        val index = adapter.currentList.indexOfFirst { it.id == 3 }
        val viewHolder = binding.recycler.findViewHolderForAdapterPosition(index)
        return avatarSection.avatarFor(viewHolder)
    }

    /**
     * Places the gradient at the centre (0.5, 0.5) at once when the view is laid out with no
     * layout pending, and otherwise defers that to the next layout pass.
     */
    private fun animateBackgroundOnLayout() {
        if (requireView().isLaidOut && !requireView().isLayoutRequested) {
            backgroundController.applyPosition(
                binding.viewBackground,
                GradientPosition(0.5f, 0.5f),
            )
        } else {
            requireView().addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removing itself first means the position is applied once, not again on
                        // every later layout change.
                        v?.removeOnLayoutChangeListener(this)
                        backgroundController.applyPosition(
                            binding.viewBackground,
                            GradientPosition(0.5f, 0.5f),
                        )
                    }
                },
            )
        }
    }

    private fun setupTransitions() {
        // Held until bindState's pre-draw start, so the shared elements animate against a drawn
        // screen.
        postponeEnterTransition()
        viewModel.setLoading(isLoading = false)

        // A second route to starting entry, given this fragment and 200 ms, so entry does not
        // depend only on a state arriving.
        PostponedTransitions.startAfterTimeout(this, 200L)

        animateBackgroundOnLayout()
        val transitionListenerUnlock = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                viewModel.setLoading(isLoading = false)
            }

            override fun onTransitionEnd(transition: Transition) {
                viewModel.setLoading(isLoading = true)

                // Registered only once the unlock transition has ended; the section id comes as a
                // string and toIntOrNull drops null or non-numeric values, so "7" unlocks section
                // 7 and "abc" does nothing.
                setFragmentResultListener("accountPasswordResultKey") { _, bundle ->
                    val resultSectionId = bundle.getString("profileSettingsSectionToUnlockIdKey")
                    resultSectionId?.toIntOrNull()?.let(viewModel::unlockSection)
                }
            }
        }

        val transitionListenerRestore = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                updateBackground()
                viewModel.setLoading(isLoading = false)
            }

            override fun onTransitionEnd(transition: Transition) {
                viewModel.setLoading(isLoading = true)
            }
        }

        val transitionListenerClear = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                // Removes the listener registered by the unlock transition, so no password result
                // is handled while this transition plays.
                clearFragmentResultListener("accountPasswordResultKey")
            }

            override fun onTransitionEnd(transition: Transition) = Unit
        }

        // All three configs share the top bar and title as targets and differ only in their
        // listener.
        val restoreTransition = TransitionConfig(
            TransitionTargets(binding.topBar, arrayOf(binding.title)),
            emptyArray(),
            transitionListenerRestore,
        )
        val clearTransition = TransitionConfig(
            TransitionTargets(binding.topBar, arrayOf(binding.title)),
            emptyArray(),
            transitionListenerClear,
        )
        val unlockTransition = TransitionConfig(
            TransitionTargets(binding.topBar, arrayOf(binding.title)),
            emptyArray(),
            transitionListenerUnlock,
        )

        // clearTransition is passed in two of the slots, so both of those cases drop the
        // password-result listener.
        ProfilesSharedElementTransitions.setTransitions(
            this,
            false,
            false,
            restoreTransition,
            clearTransition,
            clearTransition,
            unlockTransition,
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuild the view while carrying the adapter state over
        val bundle = Bundle()
        // Adapter state goes into a fresh bundle before reattachFragment rebuilds the view and is
        // read back right after, so section state survives the rebuild.
        adapter.onSaveInstanceState(bundle)
        reattachFragment()
        adapter.onRestoreInstanceState(bundle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored alongside the fragment's own state and read back in onViewCreated.
        adapter.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restored before the adapter is attached and state is collected, so it is in place before
        // the first items arrive.
        savedInstanceState?.let(adapter::onRestoreInstanceState)
        setupTransitions()
        setSoftInputMode(SoftInput.Mode.AdjustResize)
        // The manager follows the view lifecycle, and a retry is forwarded to onConnectionRetry.
        offlineNotificationManagerFactory.create(viewLifecycleOwner, true) {
            viewModel.onConnectionRetry()
        }

        // Tapping empty space around the sections dismisses the soft keyboard.
        binding.root.setOnClickListener { view.hideKeyboard() }

        // Both collections follow viewLifecycleOwner, so they stop with the view and resume for a
        // rebuilt one.
        viewModel.stateFlow.collectIn(viewLifecycleOwner, ::bindState)

        viewModel.eventsFlow.collectIn(viewLifecycleOwner, ::handleEvent)

        with(binding) {
            title?.text = labels[LabelKeys.editProfileTitle]
            // Keeps the title out of accessibility focus.
            title?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            topBar.setOnBackClickListener {
                viewModel.onBack()
            }

            recycler.adapter = adapter
            recycler.layoutManager = LinearLayoutManager(context)
            // No item animator, so submitted lists replace rows without change animations.
            recycler.itemAnimator = null
            recycler.addItemDecoration(SpacingDecoration())

            // Back press and the top bar's back button both call viewModel.onBack, so the view
            // model alone decides what leaving means; the callback goes away with the view.
            requireActivity().onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.onBack()
                    }
                })
        }
    }

    internal fun handleEvent(event: ProfilesEditProfileEvents) {
        when (event) {
            ProfilesEditProfileEvents.HideKeyboard -> binding.root.hideKeyboard()
            is ProfilesEditProfileEvents.Initializer -> {
                navigation.open(
                    url = event.value,
                )
            }
            is ProfilesEditProfileEvents.ShowMessage -> {
                navigation.showMessage(
                    kind = event.first,
                    message = event.second,
                )
            }
            is ProfilesEditProfileEvents.ShowDialog -> {
                navigation.showDialog(
                    data = event.second,
                    isFinishCurrentProfileEdit = event.first,
                )
            }
            is ProfilesEditProfileEvents.OpenPicker -> {
                // Event fields map as first to key, second to name, third to avatars and fourth to
                // currentAvatarId.
                navigation.openPicker(
                    avatars = event.third,
                    name = event.second,
                    key = event.first,
                    currentAvatarId = event.fourth,
                    avatarView = findAvatarView(),
                )
            }
            is ProfilesEditProfileEvents.ScrollToPosition -> {
                scrollToPosition(event.value)
            }
            is ProfilesEditProfileEvents.ScrollRecyclerToPosition -> {
                binding.recycler.smoothScrollToPosition(event.value)
            }
            is ProfilesEditProfileEvents.OpenDataCapture -> navigation.openDataCapture(event.profileId, event.step)
            is ProfilesEditProfileEvents.ShowAlert -> {
                // Unlike ShowDialog, which takes the flag from event.first, ShowAlert always asks
                // to finish the current profile edit.
                navigation.showDialog(
                    data = event.value,
                    isFinishCurrentProfileEdit = true,
                )
            }
        }
    }

    internal fun bindState(state: ProfilesEditProfileSectionState) {
        // With no avatar nothing is bound, the loading state is left as it is, and this call does
        // not request the postponed transition.
        val avatar = state.avatar ?: return
        // The colour follows the avatar's dominant colour even while loading.
        binding.viewBackground.setColor(avatar.getDominantColor())

        if (state.isLoading) {
            binding.loading.show()
        } else {
            binding.loading.hide()
            // Items and title change only when not loading, so the previous list stays under the
            // loading indicator.
            adapter.submit(state.items)
            binding.title?.text = state.title
        }
        // Each bound state asks for the transition on the next pre-draw; repeated calls just
        // re-register that request.
        requireView().startPostponedEnterTransitionOnPreDraw()
    }

    private fun handleIndex(index: Int) {
        // Redraws the row before scrolling to it, so the new selection shows when it comes into
        // view.
        adapter.notifyItemChanged(index)
        binding.recycler.smoothScrollToPosition(index)
    }

    private fun onPlaceholderSelected(event: PlaceholderItem.Event) {
        handleIndex(event.position)
        // The adapter is refreshed and scrolled before the view model hears of the selection.
        viewModel.selectPlaceholder(event)
    }

    // Starts the postponed enter transition once the view is about to be drawn
    private fun View.startPostponedEnterTransitionOnPreDraw() {
        // doOnPreDraw runs this once, on the next pre-draw of the receiver view.
        doOnPreDraw { startPostponedEnterTransition() }
    }

    private fun scrollToPosition(pos: Int) {
        // The cast relies on the LinearLayoutManager set in onViewCreated.
        val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
        // Skips the scroll when that row is already first visible: with the first visible row at
        // 4, a request for 4 does nothing, while 6 scrolls.
        if (layoutManager.findFirstVisibleItemPosition() != pos) {
            binding.recycler.smoothScrollToPosition(pos)
        }
    }

    private companion object
}
