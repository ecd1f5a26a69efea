/*
 * Shows a profile picker: a carousel of profile items with account and edit buttons, a logo and a
 * title, over a background whose color follows the focused profile. onViewCreated binds the views,
 * sets up the enter and return transitions, then observes the view model's state and destination
 * streams before asking it to load profiles. Each state is submitted to a DelegatesAdapter built
 * from two delegates, a page transformer and a carousel adapter, which call back into the view
 * model on select, focus and add. Each destination turns into one navigation call or finishes the
 * activity. The enter transition is postponed in bindBackground and is only started once a list
 * has been submitted.
 */
package com.selnelix.profiles.whoswatching

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.l
import androidx.transition.t
import com.selnelix.R
import com.selnelix.databinding.WhosWatchingFragmentBinding
import com.selnelix.profiles.navigation.whoswatching.WhosWatchingNavigation
import com.selnelix.profiles.views.carousel.ProfilesCarouselAdapter
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.applyAccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.clearAccessibilityFocus
import com.dortano.feature.applogo.entity.LogoLocation
import com.dortano.feature.applogo.ui.LogoValues
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.Dimens
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfileTransitionHelper
import com.dortano.feature.profiles.ui.ProfileTransitions
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.feature.profiles.ui.model.ProfileItem
import com.dortano.feature.settings.ui.datasettings.DataSettingsOriginPage
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.colors.ColorKeys
import com.dortano.ui.core.ContextUtils
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.core.extensions.deviceSize
import com.dortano.ui.core.extensions.isBigScreen
import com.dortano.ui.core.extensions.isSmallScreen
import com.dortano.ui.core.extensions.screenSize
import com.dortano.ui.core.util.adapter.AdapterDelegate
import com.dortano.ui.core.util.adapter.DelegatesAdapter
import com.dortano.ui.core.util.fragment.invalidate
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.iconography.IconKeys
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class WhosWatchingFragment : BaseWhosWatchingFragment(R.layout.whos_watching_fragment) {

    private companion object

    /**
     * Bound to the fragment's root view, so the methods that read it need a created view.
     */
    private val binding: WhosWatchingFragmentBinding by viewBinding(
        WhosWatchingFragmentBinding::bind
    )

    /**
     * Computed once, on first access, by blocking the calling thread on the suspend check. Because
     * lazy caches the result, every later read returns the first answer.
     */
    private val isTablet: Boolean by lazy {
        runBlocking {
            isTabletLayoutSuspend()
        }
    }

    /**
     * Read when pageTransformer is first built; cached in the same way as isTablet.
     */
    private val isLandscape: Boolean by lazy {
        runBlocking {
            isLandscapeSuspend()
        }
    }

    /**
     * Cached like isTablet. When false, updateCarouselState and restoreSelection return at once,
     * and handleState skips its selection update.
     */
    private val isFirstLoad: Boolean by lazy {
        runBlocking {
            isFirstLoadSuspend()
        }
    }

    /**
     * animateBackground decides which view starts the background-to-avatar transition in
     * bindBackground.
     */
    private val navigationArgs by navArgs<WhosWatchingFragmentArgs>()

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Set by the back callback registered in onCreate. It is read in onMapSharedElements to hide
     * the account button during the launch flow.
     */
    private var isBackPressed = false

    @Inject
    lateinit var whosWatchingNavigation: WhosWatchingNavigation

    /**
     * Set from the first submitted state. It is the second fallback in currentPosition and decides
     * whether the shared element is kept.
     */
    private var selectedPosition: Int? = null

    /**
     * Turns each destination emitted by the view model into one action. The persona destinations
     * also pass the focused item's avatar view, which may be null, to the navigation helper.
     */
    private fun handleDestination(destination: WhosWatchingDestination) {
        when (destination) {
            WhosWatchingDestination.Account -> navigateToAccount()
            WhosWatchingDestination.ProfileEdit -> navigateToProfileEdit()
            WhosWatchingDestination.FinishWithResult -> finishWithResult()
            WhosWatchingDestination.FinishActivity -> finishActivity()
            WhosWatchingDestination.AddProfile -> navigateToAddProfile()
            WhosWatchingDestination.DataSettings -> navigateToDataSettings()
            is WhosWatchingDestination.PersonaId -> navigateToPersonaId(destination.personaId)
            is WhosWatchingDestination.PersonaEdit -> navigateToPersonaEdit(
                destination.profile
            )

            is WhosWatchingDestination.PersonaPin -> navigateToPersonaPin(
                destination.profile
            )

            is WhosWatchingDestination.PersonaAction -> navigateToPersonaAction(
                destination.profile
            )

            WhosWatchingDestination.NavigateBack -> navigateBack()
        }
    }

    /**
     * The local isFirstLoad is true only when the adapter was empty before this submit, so the
     * scroll to the saved position happens once per adapter. The later check reads the cached
     * property through this.
     */
    private fun handleState(state: WhosWatchingState) {
        val isFirstLoad = adapter.itemCount == 0
        adapter.submitList(state.items) {
            // The commit callback can arrive after the view is destroyed; returning here keeps it
            // from touching binding.
            if (view == null) return@submitList
            // On the first list the postponed enter transition waits until the carousel has
            // scrolled to the state's selectedPosition, so it starts from the right page. Later
            // lists start it straight away.
            if (isFirstLoad) {
                selectedPosition = state.selectedPosition
                binding.carousel.setCurrentPosition(state.selectedPosition) {
                    startPostponedEnterTransition()
                }
            } else {
                startPostponedEnterTransition()
            }

            // Called after every committed list, not only the first.
            activity?.reportFullyDrawn()
        }
        if (state.isSelectionActive && this.isFirstLoad) {
            updateCarouselState(currentPosition)
        }
    }

    private fun navigateBack() {
        // The activity is finished when the a0 call on the nav controller returns false.
        if (!findNavController().a0()) {
            requireActivity().finish()
        }
    }

    private fun navigateToAccount() {
        whosWatchingNavigation.navigateToAccount()
    }

    private fun navigateToProfileEdit() {
        whosWatchingNavigation.navigateToProfileEdit()
    }

    private fun navigateToDataSettings() {
        // The data settings screen receives the view model's dataSettingsOrigin wrapped as the
        // WhosWatching origin page.
        whosWatchingNavigation.navigateToDataSettings(
            DataSettingsOriginPage.WhosWatching(viewModel.dataSettingsOrigin)
        )
    }

    private fun navigateToPersonaAction(profile: PersonaModel) {
        whosWatchingNavigation.navigateToPersonaAction(profile, getSelectedAvatarView())
    }

    private fun navigateToPersonaEdit(profile: PersonaModel) {
        whosWatchingNavigation.navigateToPersonaEdit(profile, getSelectedAvatarView())
    }

    private fun navigateToPersonaPin(profile: PersonaModel) {
        whosWatchingNavigation.navigateToPersonaPin(profile, getSelectedAvatarView())
    }

    private fun navigateToAddProfile() {
        whosWatchingNavigation.navigateToAddProfile()
    }

    private fun navigateToPersonaId(personaId: String) {
        whosWatchingNavigation.navigateToPersona(personaId)
    }

    /**
     * The listener removes itself on the first layout pass, so the background is shown once,
     * centered at gradient position (0.5, 0.5), after the root has its size.
     */
    private fun addLayoutListener() {
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                backgroundController.showBackground(binding.viewBackground, GradientPosition(0.5f, 0.5f))
            }
        })
    }

    /**
     * Called from the reveal transition step, the page transformer's savingStatusListener and the
     * PIN result listener. It hides the selection at currentPosition and the item actions.
     */
    private fun restoreSelection() {
        if (!isFirstLoad) return
        updateCarouselState(currentPosition, false)
        viewModel.setItemActionsVisible(false)
    }

    private fun bindAccessibility() {
        binding.lblTitle.applyAccessibilityRole(AccessibilityRole.Header)

        binding.btnAccount.contentDescription = labels.getString(LabelKeys.AddProfile)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateCarouselState(position: Int, visible: Boolean = true) {
        if (isFirstLoad.not()) return

        updateButtonStates(visible)
        pageTransformer.setSelectionVisible(visible, position)

        if (context.deviceSize().isBigScreen()) {
            adapter.notifyItemChanged(position)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Every control gets the inverse of visible: for example visible = true gives setState(false),
     * isEnabled = false and no user input on the carousel. The tablet-only buttons are nullable
     * bindings and are skipped when the layout lacks them.
     */
    private fun updateButtonStates(visible: Boolean) {
        val b = binding
        b.btnAccount.setState(visible.not())

        binding.btnEditProfiles?.also { button ->
            button.setState(visible.not())
        }

        binding.btnAccountTablet?.also { button ->
            button.isEnabled = visible.not()
        }

        binding.btnEditProfilesTablet?.also { button ->
            button.isEnabled = visible.not()
        }

        b.carousel.setUserInputEnabled(visible.not())
    }

    private fun bindIcons() {
        val b = binding
        b.btnAccount.setIconPainter(IconKeys.Plus24)

        b.btnEditProfiles?.setIconPainter(IconKeys.Lock24)
    }

    private fun bindTexts() {
        val b = binding
        // Narrow screens get a fixed-width, square account button without text
        if (resources.configuration.screenWidthDp <= 320) {
            val accountButton = b.btnAccount
            val accountParams = accountButton.layoutParams as ConstraintLayout.LayoutParams
            // The compact width is resolved through the themed context, not the fragment's plain
            // context.
            val context = ContextUtils.themedContext(requireContext())
            accountParams.width =
                context.resources.getDimension(Dimens.accountButtonCompactWidth).toInt()
            accountButton.layoutParams = accountParams
            b.btnAccount.setModifier(Modifier.aspectRatio(1f))
        } else {
            b.btnAccount.setText(labels.getString(LabelKeys.ProfilesAccountAction))
            b.btnEditProfiles?.setText(labels.getString(LabelKeys.ProfilesTitle))
        }

        // Tablet buttons get their texts whatever the screen width is.
        if (isTablet) {
            b.btnAccountTablet?.text = labels.getString(LabelKeys.ProfilesAccountAction)
            b.btnEditProfilesTablet?.text = labels.getString(LabelKeys.ProfilesEditAction)
        }
    }

    /**
     * The phone edit button and the two tablet buttons never show together. btnAccount is hidden
     * only on a big screen that also counts as a tablet; for example, a big-screen non-tablet
     * device keeps it visible.
     */
    private fun updateVisibility() {
        val b = binding
        b.btnEditProfiles?.setVisibility(
            if (isTablet.not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        b.btnAccountTablet?.setVisibility(
            if (isTablet) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        b.btnEditProfilesTablet?.setVisibility(
            if (isTablet) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        if (context.deviceSize().isBigScreen()) {
            b.btnAccount.setVisibility(
                if (isTablet.not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
        } else {
            b.btnAccount.setVisibility(View.VISIBLE)
        }

        b.btnAccountTablet?.setClipToOutline(true)
        b.btnEditProfilesTablet?.setClipToOutline(true)
    }

    /**
     * The containers, the phone buttons and the tablet buttons all end in one of two view model
     * calls: onAccountClicked or onEditProfilesClicked.
     */
    private fun bindClickListeners() {
        val b = binding
        b.accountContainer.setOnClickListener { view ->
            onAccountClick(view)
        }

        b.btnAccount.setOnClickListener {
            viewModel.onAccountClicked()
        }

        b.btnEditProfiles?.setOnClickListener {
            viewModel.onEditProfilesClicked()
        }

        b.editProfilesContainer?.setOnClickListener { view ->
            onProfileClick(view)
        }

        b.btnAccountTablet?.setOnClickListener { view ->
            onAddClick(view)
        }

        b.btnEditProfilesTablet?.setOnClickListener { view ->
            onEditClick(view)
        }
    }

    private fun onAccountClick(view: View) {
        viewModel.onAccountClicked()
    }

    private fun onProfileClick(view: View) {
        viewModel.onEditProfilesClicked()
    }

    private fun onAddClick(view: View) {
        viewModel.onAccountClicked()
    }

    private fun onEditClick(view: View) {
        viewModel.onEditProfilesClicked()
    }

    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // They are registered before loadProfiles is called in onViewCreated.
        viewModel.state.observe(viewLifecycleOwner) {
            handleState(it)
        }
        viewModel.destination.observe(viewLifecycleOwner) {
            handleDestination(it)
        }
    }

    private fun setupCarousel() {
        val carouselView = binding.carousel
        carouselView.setAdapter(adapter)

        // Each page transform goes to both delegates, so both item types animate with the same
        // position value.
        carouselView.setOnPageTransformListener { page, position ->
            pageTransformer.onPageTransform(page, position)

            carousel.onPageTransform(page, position)
        }

        // The background blends the focused item's color with the next item's color by the scroll
        // offset. For example, position 2 with offset 0.3 blends items 2 and 3 at 0.3. The last
        // item and items that are not ProfileItem give null keys.
        carouselView.setOnFocusChangedListener { position, positionOffset ->
            val adapterItems = adapter.currentList
            // Indexed directly, so position must lie within currentList.
            val item = adapterItems[position]
            val currentColorKey = (item as? ProfileItem)?.persona?.avatar?.backgroundColor

            val nextColorKey =
                (adapterItems.getOrNull(position + 1) as? ProfileItem)?.persona?.avatar?.backgroundColor
            binding.viewBackground.blendColors(
                currentColor = currentColorKey,
                nextColor = nextColorKey,
                offset = positionOffset
            )

            viewModel.onBackgroundColorChanged(currentColorKey)
        }

        // Lines the last holder up with the avatar of the holder before it. For example, with 4
        // items and item 3 visible, holder 3 is aligned to the y and height of holder 2's
        // profile_avatar.
        carouselView.setOnTabletItemLayoutDrawnListener {
            // Fewer than two items leaves nothing to align against.
            if (adapter.itemCount <= 1) return@setOnTabletItemLayoutDrawnListener
            if (!binding.carousel.isItemVisible(adapter.itemCount - 1)) return@setOnTabletItemLayoutDrawnListener
            val items = carouselView.findViewHolder(adapter.itemCount - 2)
            if (items !is ProfileItemPageTransformer.ViewHolder) return@setOnTabletItemLayoutDrawnListener
            val avatarView = pageTransformer.getAvatarView(items)?.findViewById<View>(R.id.profile_avatar)
            avatarView?.let { av ->
                binding.carousel.findViewHolder(adapter.itemCount - 1)?.also { item ->
                    if (item !is ProfilesCarouselAdapter.ViewHolder) return@setOnTabletItemLayoutDrawnListener
                    item.alignWith(av.y, av.height)
                }
            }
        }

        // On each page change, accessibility focus is cleared from the new page's item_consumer
        // container.
        carouselView.setOnPageChangedListener { position ->
            binding.carousel.findViewHolder(position)?.itemView?.findViewById<ScaledClickContainer>(R.id.item_consumer)?.let { item ->
                item.clearAccessibilityFocus()
            }
        }
    }

    private fun bindLogo() {
        binding.logoTopBar.apply {
            setLogoLocation(LogoLocation.BrowseNav2dot0)
            setLogoVerticalPadding(LogoValues.logoTopPadding, LogoValues.logoBottomPadding)
            setLogoHeight(LogoValues.logoHeight)
            setLogoHorizontalPadding(LogoValues.logoHorizontalPadding)
        }
    }

    /**
     * The title's text and content description use the same label, and the description is
     * announced as soon as it is bound.
     */
    private fun bindTitle() {
        binding.lblTitle.also { titleView ->
            titleView.text = labels.getString(LabelKeys.ProfileQualifyingTitle)
            titleView.contentDescription = labels.getString(LabelKeys.ProfileQualifyingTitle)
            titleView.announceForAccessibility(titleView.contentDescription)
        }
    }

    private fun updateBottomMargin() {
        val b = binding
        // Small screens set H to 0.4f on the carousel's constraint params before layout.
        if (context.screenSize().isSmallScreen()) {
            val carouselView = binding.carousel
            val carouselLP = carouselView.layoutParams as ConstraintLayout.LayoutParams
            carouselLP.H = 0.4f
            carouselView.layoutParams = carouselLP
        }

        // Posted so that adjustCarouselMargin reads measured heights rather than the zeros a view
        // has before its first layout.
        b.root.post {
            adjustCarouselMargin(b)
        }
    }

    private fun adjustCarouselMargin(thisWith: WhosWatchingFragmentBinding) {
        // Enlarge the carousel's bottom margin when its container is more than 100px shorter than the layout
        val spaceBetween = 100
        // Missing containers count as height 0. For example, container 500 and content 700 give
        // 600 < 700, so the margin is applied. A missing contentLayout makes the check false.
        val carouselHeight = (thisWith.carouselContainer?.height ?: 0) + spaceBetween
        if (carouselHeight < (thisWith.contentLayout?.height ?: 0)) {
            val carouselView = thisWith.carousel
            val carouselMarginLP =
                (carouselView.layoutParams as ViewGroup.MarginLayoutParams)
            carouselMarginLP.bottomMargin =
                resources.getDimensionPixelSize(Dimens.carouselBottomMargin)
            carouselView.layoutParams = carouselMarginLP
            // On tablets only, a ConstraintSet is run over contentLayout for the carousel id.
            if (isTablet) {
                ConstraintSet().apply {
                    p(thisWith.contentLayout)
                    n(thisWith.carousel.id, 4)
                    i(thisWith.contentLayout)
                }
            }
        }
    }

    /**
     * Postpones the enter transition; handleState starts it once a list has been committed.
     */
    private fun bindBackground() {
        postponeEnterTransition()
        ProfileTransitionHelper.prepareEnterTransition(this, 0L)
        addLayoutListener()

        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>,
                sharedElements: MutableMap<String, View>
            ) {
                // Nothing is mapped when no shared element names arrive, so names[0] below is
                // never read on an empty list.
                if (names.isEmpty()) return
                // Drop the shared element when the selected item isn't visible in the carousel
                selectedPosition?.let { position ->
                    if (!binding.carousel.isItemVisible(position)) {
                        sharedElements.remove(names[0])
                    }
                } ?: sharedElements.remove(names[0])
                // Only a back press during the launch flow hides the account button while shared
                // elements are being mapped.
                if (viewModel.isLaunchFlow && isBackPressed) {
                    binding.btnAccount.setVisibility(View.GONE)
                }
            }
        })

        // This step animates the status bar color when its f callback runs, which takes effect
        // only in the launch flow.
        val backgroundStep = object : t() {
            override fun f(transition: l) {
                animateStatusBarColor(
                    ContextCompat.getColor(requireContext(), ColorKeys.statusBarFrom),
                    ContextCompat.getColor(requireContext(), ColorKeys.statusBarTo)
                )
            }
        }

        // Hides the background, then plays the carousel's entry animation over 400 ms with the
        // entry interpolator, then restores the selection.
        val revealStep = object : t() {
            override fun f(transition: l) {
                hideBackgroundView()
                binding.carousel.prepareEntryAnimation()
                binding.carousel.animateIn(true, 400L, ProfileTransitions.entryInterpolator)
                restoreSelection()
            }
        }

        // With animateBackground the background view starts the transition and the logo, title and
        // carousel follow. Otherwise the logo starts it and only the title and carousel follow.
        val backgroundTargets = if (navigationArgs.animateBackground) {
            ProfileTransitions.TransitionTargetSet(
                startView = binding.viewBackground,
                targetViews = arrayOf(binding.logoTopBar, binding.lblTitle, binding.carousel)
            )
        } else {
            ProfileTransitions.TransitionTargetSet(
                startView = binding.logoTopBar,
                targetViews = arrayOf(binding.lblTitle, binding.carousel)
            )
        }
        val backgroundToAvatar = ProfileTransitions.TransitionPlan(
            targets = backgroundTargets,
            containerEntry = object : t() {
                override fun f(transition: l) {
                    hideBackgroundView()
                }

                // Sets every target view in the chosen set back to full alpha in the l callback.
                override fun l(transition: l) {
                    for (view in backgroundTargets.targetViews) {
                        view.alpha = 1f
                    }
                }
            }
        )

        // Registers four plans. Enter runs backgroundStep, reveal-remaining runs revealStep, and
        // return and reveal-remaining both start from the logo.
        ProfileTransitions.setupTransitions(
            this,
            entryTransitionRequired = true,
            backgroundToAvatarPlan = backgroundToAvatar,
            enterPlan = ProfileTransitions.TransitionPlan(
                targets = ProfileTransitions.TransitionTargetSet(
                    startView = binding.viewBackground,
                    targetViews = arrayOf(binding.logoTopBar, binding.lblTitle)
                ),
                containerEntry = backgroundStep
            ),
            returnPlan = ProfileTransitions.TransitionPlan(
                targets = ProfileTransitions.TransitionTargetSet(
                    startView = binding.logoTopBar,
                    targetViews = arrayOf(binding.lblTitle, binding.carousel)
                )
            ),
            revealRemainingPlan = ProfileTransitions.TransitionPlan(
                targets = ProfileTransitions.TransitionTargetSet(
                    startView = binding.logoTopBar,
                    targetViews = arrayOf(binding.lblTitle, binding.carousel)
                ),
                containerEntry = revealStep
            )
        )
    }

    private fun hideBackgroundView() {
        backgroundController.hideBackground(binding.viewBackground)
    }

    /**
     * Only a ProfileItem that has an avatar background color changes the background and informs
     * the view model; any other item leaves them as they are.
     */
    private fun updateBackgroundColor(position: Int) {
        val item = adapter.currentList[position]
        val color = (item as? ProfileItem)?.persona?.avatar?.backgroundColor
        color?.let {
            binding.viewBackground.setColor(it)
            viewModel.onBackgroundColorChanged(it)
        }
    }

    /**
     * Runs only in the launch flow. The ArgbEvaluator interpolates each color channel over 300 ms
     * instead of counting through the integers between the two colors.
     */
    private fun animateStatusBarColor(from: Int, to: Int) {
        if (viewModel.isLaunchFlow) {
            val animator = ValueAnimator.ofInt(from, to)
            animator.setEvaluator(ArgbEvaluator())
            animator.duration = 300L
            animator.addUpdateListener { updatedAnimator ->
                activity?.window?.statusBarColor = updatedAnimator.animatedValue as Int
            }
            animator.start()
        }
    }

    /**
     * Delegates are passed in the order page transformer, then carousel. Being lazy, the adapter
     * also creates both delegates on first use.
     */
    private val adapter: DelegatesAdapter by lazy {
        DelegatesAdapter(
            arrayOf<AdapterDelegate>(pageTransformer, carousel)
        )
    }

    /**
     * The carousel delegate's callback reports the add-profile tap to the view model.
     */
    private val carousel: ProfilesCarouselAdapter by lazy {
        ProfilesCarouselAdapter(labels) {
            viewModel.onAddProfileClicked()
        }
    }

    /**
     * Selection goes to the view model, focus recolors the background, and the saving status
     * restores the selection.
     */
    private val pageTransformer: ProfileItemPageTransformer by lazy {
        ProfileItemPageTransformer(
            labels = labels,
            selectedListener = { profile -> viewModel.onProfileSelected(profile) },
            focusListener = { position -> updateBackgroundColor(position) },
            savingStatusListener = { restoreSelection() },
            isLandscape = isLandscape
        )
    }

    private val viewModel: WhosWatchingViewModel by viewModels()

    private val profilesViewModel: ProfilesViewModel by activityViewModels()

    /**
     * Shares the activity-scoped ProfilesViewModel, so its state outlives this fragment.
     */
    private val backgroundController: BackgroundController by lazy {
        BackgroundController(profilesViewModel)
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun finishWithResult() {
        requireActivity().apply {
            // The result is set before finish so the calling activity receives RESULT_FIRST_USER.
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback lives as long as this fragment and takes over the back press; the view
        // model then chooses the destination.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            isBackPressed = true
            viewModel.onBackPressed()
        }
        // A successful PIN result with an id verifies that persona and then restores the
        // selection. A failed result restores it straight away. A success without an id does
        // nothing.
        setFragmentResultListener("verifyProfilePinResultKey") { _, bundle ->
            if (bundle.getBoolean("verifiedPersonaSuccess")) {
                val personaId =
                    bundle.getString("verifiedPersonaIdKey")
                personaId?.let {
                    viewModel.onPersonaVerified(it) { restoreSelection() }
                }
            } else {
                restoreSelection()
            }
        }
    }

    /**
     * Falls back in order. For example, a null focusedPosition and a selectedPosition of 2 give 2;
     * if both are null, the result is 0.
     */
    private val currentPosition: Int
        get() = viewModel.focusedPosition ?: selectedPosition ?: 0

    /**
     * Unlike currentPosition there is no fallback here: with no focused position it returns null,
     * and navigation gets no avatar view.
     */
    private fun getSelectedAvatarView(): ProfileAvatarView? {
        val currentPosition = viewModel.focusedPosition
        return currentPosition?.let { validPosition ->
            val viewHolder =
                binding.carousel.findViewHolder(validPosition)
            pageTransformer.getAvatarView(viewHolder)
        }
    }

    /**
     * bindBackground runs before any data arrives so the enter transition is postponed in time.
     * The state observers are registered before loadProfiles, and updateBottomMargin comes last so
     * its posted work runs after the first layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindIcons()
        bindBackground()
        bindTexts()
        bindLogo()
        bindAccessibility()
        updateVisibility()
        bindClickListeners()
        bindTitle()
        setupCarousel()
        observeViewModel()
        viewModel.loadProfiles()
        updateBottomMargin()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.invalidate()
    }
}
