/*
 * Drives the screen that lists the account's profiles in a paged carousel with a channels entry,
 * along with account and secondary actions. onViewCreated runs the setup steps in a fixed order:
 * it postpones transitions, fills in labels and visibility, sets the carousel's adapter, then
 * observes the view model and calls start(). Each state submits its item list to one adapter
 * shared by the persona and channels plugins, and that submission releases the postponed enter
 * transition. Clicks go to the view model, and its destinations become calls on the injected
 * navigation.
 */
package com.dortano.feature.profiles.ui.setupyourprofiles

import adapter.PluginAdapter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import channels.ChannelsPlugin
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setupAccessibilityFocus
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityTraversalAfter
import com.dortano.feature.applogo.ui.LogoDimens
import com.dortano.feature.profiles.ui.BackgroundController
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfileDimens
import com.dortano.feature.profiles.ui.ProfileLayoutIds
import com.dortano.feature.profiles.ui.ProfilesFragmentLayouts
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionConfig
import com.dortano.feature.profiles.ui.ProfilesSharedElementTransitions.TransitionTargets
import com.dortano.feature.profiles.ui.ProfilesViewModel
import com.dortano.feature.profiles.ui.createedit.name.ProfilesBaseFragment
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.components.GradientPosition
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.core.extensions.ContextExtensions
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import configchange.ConfigChangeHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.YourProfilesFragmentBinding
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import icons.WatchListIcons
import javax.inject.Inject
import logo.LogoLocation
import com.dortano.ui.core.util.viewBinding

/**
 * Set up your profiles: the account's profiles in a carousel (a tap opens one to set it up), the
 * way to watch channels without one, the account, and done.
 */
@AndroidEntryPoint(ProfilesBaseFragment::class)
class YourProfilesFragment : Hilt_YourProfilesFragment(ProfilesFragmentLayouts.yourProfilesFragment) {

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var navigation: YourProfilesNavigation

    /**
     * Read once per fragment instance on first access, so a flag change after that point is not
     * picked up by updateVisibility.
     */
    private val isDisplayDataEnabled: Boolean by lazy {
        featureFlags.isEnabled(FeatureFlag.ProfileSelectorDisplayData)
    }

    /**
     * The profile-specific view model is scoped to this fragment, while ProfilesViewModel is
     * shared through the activity and feeds the background controller.
     */
    private val binding: YourProfilesFragmentBinding by viewBinding(YourProfilesFragmentBinding::bind)
    private val viewModel: YourProfilesViewModel by viewModels()
    private val profilesViewModel: ProfilesViewModel by activityViewModels()

    /**
     * Lazy because labels is an injected lateinit field that is not yet set when the fragment is
     * constructed. A tap first scrolls the carousel to the tapped page. Only after that scroll
     * does it record the position and report the profile. currentAvatarView reads
     * selectedPosition, so a NavigateFromAvatar destination that follows the selection finds the
     * holder at pos.
     */
    private val personaPlugin by lazy {
        PersonaPlugin(
            labels,
            onAddClick = { profile, pos ->
                binding.carousel.scrollToPage(pos) {
                    viewModel.setSelectedPosition(pos)
                    viewModel.onProfileSelected(profile)
                }
            },
        )
    }
    private val channelsPlugin by lazy { ChannelsPlugin(labels) { viewModel.onChannelsClicked() } }
    /**
     * One adapter serves both plugins, so carousel positions index a single mixed list of persona
     * and channels items.
     */
    private val pluginAdapter by lazy {
        PluginAdapter(personaPlugin, channelsPlugin)
    }
    private val backgroundController by lazy {
        BackgroundController(profilesViewModel)
    }

    /**
     * State and destinations are observed with the view lifecycle, so no callbacks reach a
     * destroyed view binding.
     */
    private fun observeViewModel(view: View) {
        viewModel.state().observe(viewLifecycleOwner) { state ->
            pluginAdapter.submitList(state.items()) {
                startPostponedTransitionOnDraw(view)
            }
        }

        viewModel.destination().observe(viewLifecycleOwner) { destination ->
            handleDestination(destination)
        }
    }

    private fun startPostponedTransitionOnDraw(view: View) {
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    /**
     * Must run before observeViewModel, so the adapter is attached before the first list is
     * submitted.
     */
    private fun setupCarousel() {
        binding.carousel.apply {
            setAdapter(pluginAdapter)

            // Every page is passed to both plugins, whatever type of item it holds.
            setOnPageTransformListener { view, pos ->
                personaPlugin.transformPage(view, pos)
                channelsPlugin.transformPage(view, pos)
            }

            // Blends the ambient colors of the focused item and the next one by the scroll offset.
            // For example, pos 2 with posOffset 0.3 mixes item 2's color with item 3's. A color is
            // null when its item is not a PersonaModel, and the next color is also null when pos
            // is the last index.
            setOnFocusChangedListener { pos, posOffset ->
                val itemList = pluginAdapter.currentList
                val currentColor = (itemList[pos] as? PersonaModel)?.getAvatar()?.getAmbientColor()
                val nextColor = (itemList.getOrNull(pos + 1) as? PersonaModel)?.getAvatar()?.getAmbientColor()
                binding.viewBackground.updateColors(currentColor, nextColor, posOffset)
                viewModel.onFocusedColorChanged(currentColor)
            }

            // Moves accessibility focus to the click container of the newly selected page, when
            // its view holder is currently bound.
            setOnPageChangedListener { position ->
                itemView(position)
                    ?.findViewById<ScaledClickContainer>(ProfileLayoutIds.itemClickContainer)
                    ?.let {
                        setupAccessibilityFocus(it)
                    }
            }

            // Runs only with at least two items and the last one visible. For example, with 5
            // items the holder at index 4, when it is a ChannelsPlugin.Holder, is aligned to the y
            // and height of the persona content at index 3. Each missing holder or view ends the
            // listener without changes.
            setOnTabletItemLayoutDrawnListener listener@{
                if (pluginAdapter.itemCount <= 1) {
                    return@listener
                }
                if (!binding.carousel.isItemVisible(pluginAdapter.itemCount - 1)) {
                    return@listener
                }
                val personaHolder = binding.carousel.findViewHolderAt(pluginAdapter.itemCount - 2) as? PersonaPlugin.Holder ?: return@listener
                val holderView = personaPlugin.getContentView(personaHolder) ?: return@listener
                (binding.carousel.findViewHolderAt(pluginAdapter.itemCount - 1) as? ChannelsPlugin.Holder)
                    ?.alignTo(holderView.y, holderView.height)
            }
        }
    }

    private fun setupLogo() {
        binding.logoTopBar.apply {
            setLogoLocation(LogoLocation.BrowseNav2dot0)
            configureLogoSize(LogoDimens.logoWidth, LogoDimens.logoHeight)
            setLogoHeight(LogoDimens.logoHeight)
            setLogoHorizontalPadding(LogoDimens.logoHorizontalPadding)
        }
    }

    /**
     * Must be the first setup step: it postpones the enter transition that
     * startPostponedTransitionOnDraw later starts.
     */
    private fun setupTransitions() {
        postponeEnterTransition()

        // Relies on requireView, which is valid here because this runs from onViewCreated.
        addBackgroundLayoutListener()

        // For entering this screen, the background is the main target and the logo, titles and
        // carousel move with it.
        val currentScreenGroup = TransitionTargets(
            main = binding.viewBackground,
            views = arrayOf(
                binding.logoTopBar,
                binding.lblTitle,
                binding.lblSubtitle,
                binding.carousel,
            ),
        )
        val currentScreenTransition = TransitionConfig(
            targets = currentScreenGroup,
            excluded = arrayOf(),
            listener = object : TransitionListenerAdapter() {
                // The background is bound when the enter animation starts. Once it ends,
                // accessibility focus moves to the title.
                override fun onTransitionStart(transition: Transition) {
                    bindBackground()
                }

                override fun onTransitionEnd(transition: Transition) {
                    binding.lblTitle.setupAccessibilityFocus()
                }
            },
        )

        val previousScreenGroup = TransitionTargets(
            main = binding.logoTopBar,
            views = arrayOf(
                binding.lblTitle,
                binding.lblSubtitle,
                binding.carousel,
            ),
        )
        val previousScreenTransition = TransitionConfig(
            targets = previousScreenGroup,
            excluded = arrayOf(),
            listener = object : TransitionListenerAdapter() {
                // Tells the view model when the back transition has finished.
                override fun onTransitionEnd(transition: Transition) {
                    viewModel.onReturnTransitionEnd()
                }
            },
        )

        val nextScreenGroup = TransitionTargets(
            main = binding.logoTopBar,
            views = arrayOf(
                binding.lblTitle,
                binding.lblSubtitle,
                binding.carousel,
            ),
        )
        val nextScreenTransition = TransitionConfig(
            targets = nextScreenGroup,
            excluded = arrayOf(),
            listener = object : TransitionListenerAdapter() {
                // The same config serves both exit and reenter. At its start, the background is
                // rebound, the pager is reset, and a 400 ms animator runs with the shared page
                // interpolator.
                override fun onTransitionStart(transition: Transition) {
                    bindBackground()
                    binding.carousel.resetPager()
                    binding.carousel.createAnimator(true, 400L, ProfilesSharedElementTransitions.pageInterpolator())?.start()
                }

                override fun onTransitionEnd(transition: Transition) {
                    binding.lblTitle.setupAccessibilityFocus()
                }
            },
        )

        // The exit and reenter slots share nextScreenTransition, and back uses
        // previousScreenTransition.
        ProfilesSharedElementTransitions.setTransitions(
            fragment = this@YourProfilesFragment,
            isEnter = true,
            isShared = false,
            enter = currentScreenTransition,
            exit = nextScreenTransition,
            back = previousScreenTransition,
            reenter = nextScreenTransition,
        )
    }

    private fun bindBackground() {
        backgroundController.bind(binding.viewBackground)
    }

    /**
     * Returns null when no position is selected, and it hands the plugin whatever holder the
     * carousel finds at the selected position.
     */
    private fun currentAvatarView(): ProfileAvatarView? =
        viewModel.selectedPosition()?.let { position ->
            personaPlugin.getAvatarView(binding.carousel.findViewHolderAt(position))
        }

    private fun itemView(position: Int): View? =
        binding.carousel.findViewHolderAt(position)?.itemView

    /**
     * Maps each destination to one navigation call. For NavigateFromAvatar it passes the currently
     * selected avatar view, which may be null.
     */
    private fun handleDestination(destination: YourProfilesDestination) {
        when (destination) {
            YourProfilesDestination.Dismiss -> navigation.dismiss()
            is YourProfilesDestination.Navigate -> navigation.navigate(destination.target())
            is YourProfilesDestination.NavigateFromAvatar -> navigation.navigateWithAnimation(
                profile = destination.profile(),
                avatarView = currentAvatarView(),
                newMode = destination.newMode()
            )

            is YourProfilesDestination.Finish -> navigation.finish(destination.result())
        }
    }

    /**
     * The listener fires on the first layout, when the view's size is known, centers the
     * background gradient at 50% by 50%, and removes itself so later layouts leave the position
     * alone.
     */
    private fun addBackgroundLayoutListener() {
        requireView().addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    backgroundController.setPosition(
                        binding.viewBackground,
                        GradientPosition(centerHorizontalPercentage = 0.5f, centerVerticalPercentage = 0.5f)
                    )
                }
            }
        )
    }

    private fun setupTitle() {
        binding.apply {
            // Account texts are set only when the width is above NARROW_SCREEN_WIDTH_DP. At 360 dp
            // they are set, while at exactly 320 dp they stay as the layout defines them.
            val screenWidthDp = resources.configuration.screenWidthDp
            if (screenWidthDp > NARROW_SCREEN_WIDTH_DP) {
                btnAccount.text = labels.get(LabelKeys.accountButton)
                lblAccount?.text = labels.get(LabelKeys.accountLabel)
            }
        }
    }

    private fun setupIcon() {
        binding.btnAccount.setIconPainter(WatchListIcons.Account)
    }

    /**
     * Views accessed with ?. exist only in some layout variants. btnAccount is hidden only on a
     * large screen with display data enabled, and it is shown in the other three combinations.
     */
    private fun updateVisibility() = binding.apply {
        lblAccount?.isVisible = isDisplayDataEnabled
        accountContainer?.isVisible = isDisplayDataEnabled
        secondaryContainer?.isVisible = isDisplayDataEnabled

        val isTablet = ContextExtensions.isLargeScreen(ContextExtensions.formFactor(context))
        btnAccount.isVisible = !isTablet || !isDisplayDataEnabled
    }

    /**
     * The account button and account container trigger the same action, as do the secondary button
     * and container, so either layout variant reaches the same view-model calls.
     */
    private fun setupClickListeners() = binding.apply {
        btnAccount.setOnClickListener { viewModel.onAccountClicked() }
        btnSecondary?.setOnClickListener { viewModel.onSecondaryClicked() }
        accountContainer?.setOnClickListener { viewModel.onAccountClicked() }
        secondaryContainer?.setOnClickListener { viewModel.onSecondaryClicked() }
    }

    /**
     * The teen profile flag selects the title and subtitle label pair, and it is checked each time
     * this runs.
     */
    private fun updateLabels() {
        if (featureFlags.isEnabled(FeatureFlag.TeenProfileTypeSelector)) {
            binding.lblTitle.text = labels.get(LabelKeys.teenProfilesTitle)
            binding.lblSubtitle.text = labels.get(LabelKeys.teenProfilesSubtitle)
        } else {
            binding.lblTitle.text = labels.get(LabelKeys.profilesTitle)
            binding.lblSubtitle.text = labels.get(LabelKeys.profilesSubtitle)
        }
    }

    private fun setupAccessibility() {
        // The subtitle is read after the title, which is announced as a header.
        binding.lblTitle.setAccessibilityRole(AccessibilityRole.Header)
        binding.lblSubtitle.setAccessibilityTraversalAfter(binding.lblTitle)
        binding.btnAccount.contentDescription = labels.get(LabelKeys.accountButtonDescription)
    }

    // Once laid out, moves the carousel up or adds bottom margin so it fits on screen.
    private fun scheduleCarouselAdjustment() {
        // Reads the binding once, and the posted block, which runs after the current layout pass,
        // uses that instance.
        val binding = binding
        binding.root.post {
            // True when the carousel's top is at or above the title's bottom. Only then is a
            // correction for the subtitle's top margin plus half its height added.
            val carouselPositionDeliberatelyOnLeft = binding.carousel.y <= binding.lblTitle.y + binding.lblTitle.height
            // This is the full display height in pixels, with 0 used when no context is available.
            val device = context?.resources?.displayMetrics?.heightPixels ?: 0

            val carouselVisibleRect = Rect()
            binding.carousel.getGlobalVisibleRect(carouselVisibleRect)
            val alignmentCorrectionRHS = (binding.lblSubtitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val alignmentCorrectionBoth = binding.lblSubtitle.height / 2

            val deliberateOffScreenOffsetb = resources.getDimensionPixelSize(ProfileDimens.carouselBottomMargin)

            val carouselYOffset = when {
                carouselPositionDeliberatelyOnLeft -> alignmentCorrectionRHS + alignmentCorrectionBoth
                else -> 0
            }

            // Example: the title has y 100 and height 120, and the carousel has y 200, so the
            // carousel is deliberately on the left. The subtitle has top margin 16 and height 40,
            // giving an offset of 16 + 20 = 36. The visible bottom is 1800 and the bottom-margin
            // dimension is 48, so 1800 + 48 + 36 = 1884, which is at least a display height of
            // 1880. The first branch is taken.
            val isRightSideAtLeftOffscreen = carouselVisibleRect.bottom + deliberateOffScreenOffsetb + carouselYOffset >= device

            val isLeftSideAtLeftOffscreen = carouselVisibleRect.bottom + binding.logoTopBar.height < device

            // This first branch sets both margins and pins the carousel's top to the title's
            // bottom with vertical bias 0. The second condition is checked only when the first is
            // false. It then adds the logo bar's height to the existing bottom margin.
            if (isRightSideAtLeftOffscreen) {
                val carouselLp = (binding.carousel.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = deliberateOffScreenOffsetb
                    topMargin = alignmentCorrectionRHS + alignmentCorrectionBoth
                }
                binding.carousel.layoutParams = carouselLp

                val params = ConstraintSet().apply {
                    clone(binding.constraintLayout)
                    connect(binding.carousel.id, ConstraintSet.TOP, binding.lblTitle.id, ConstraintSet.BOTTOM)
                    setVerticalBias(binding.carousel.id, 0f)
                }
                params.applyTo(binding.constraintLayout)
            } else if (isLeftSideAtLeftOffscreen) {
                val carouselLp = (binding.carousel.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = bottomMargin + binding.logoTopBar.height
                }
                binding.carousel.layoutParams = carouselLp
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ConfigChangeHelper.handleConfigurationChange(this)
    }

    /**
     * setupCarousel and observeViewModel come after the label and visibility steps, and
     * viewModel.start() runs last, once both observers are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTransitions()
        setupIcon()
        setupTitle()
        setupLogo()
        updateVisibility()
        setupClickListeners()
        updateLabels()
        setupAccessibility()
        scheduleCarouselAdjustment()
        setupCarousel()
        observeViewModel(view)
        viewModel.start()
    }

    companion object {
        /**
         * This width in dp is the threshold setupTitle compares against. It is exclusive, so a
         * screen exactly this wide counts as narrow.
         */
        const val NARROW_SCREEN_WIDTH_DP = 320
    }
}
