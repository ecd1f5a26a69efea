/*
 * Runs a live channels tab, with a player on top playing the selected channel and, below it,
 * either a legacy channel list and guide or a sectioned guide, chosen once by a feature flag.
 * ChannelsViewModel holds the state. After the view is created the fragment collects four of its
 * flows (controls, screen state, the item to play and one-off events) and turns them into view
 * updates, player calls and a location permission request. The player view comes from
 * PlayerViewManager: it is attached on start, put back on resume if detached, paused on stop or
 * when the tab is hidden, and released on destroy. Player session callbacks and taps go back to
 * the view model, which produces the next state.
 */
package com.dortano.feature.channels.ui

import com.dortano.feature.channels.ui.model.CollectionsCtaSetUiModel
import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.request.ImageRequestBuilder
import com.dortano.ui.image.CornerRadiusTransformation
import com.dortano.ui.image.ImageLoaderProvider.get as loaderFor
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.core.info.ConfigurationInfo
import com.dortano.core.info.DeviceInfo
import com.dortano.core.info.isLegacyTabletSupported
import com.dortano.core.info.isTablet
import com.dortano.core.logging.Logger
import com.dortano.feature.channels.ui.model.Channel
import com.dortano.feature.channels.ui.databinding.ChannelsRefactorFragmentBinding
import com.sky.core.player.sdk.common.PlayerState
import com.dortano.player.session.SessionProgressListener
import com.dortano.player.session.SessionStartListener
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import com.dortano.analytics.impressiontracking.ui.view.BottomNavigationValidAreaTransformer
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.client.ClientResult
import com.dortano.feature.accessibility.ui.extensions.accessibilityState
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityAction
import com.dortano.feature.chromecast.helpers.CastController
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.main.view.PlayerViewManager
import com.dortano.ui.arch.Navigator
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.core.extensions.configuration
import com.dortano.ui.core.extensions.isNightMode
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import com.dortano.feature.profiles.ui.createedit.name.ProfilesBaseFragment
import java.time.Instant
import javax.inject.Inject
import com.dortano.ui.core.permission.RequestPermissionHandler
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.core.extensions.updateOnConfigurationChange

@AndroidEntryPoint(ProfilesBaseFragment::class)
public class ChannelsFragment : Hilt_ChannelsFragment(R.layout.channels_refactor_fragment) {
    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var configurationInfo: ConfigurationInfo

    @Inject
    lateinit var playerViewManager: PlayerViewManager

    @Inject
    lateinit var viewImpressionTrackerFactory: ImpressionTracker.Factory

    @Inject
    lateinit var chromecastDrawerMenuHandler: Lazy<CastController>

    @Inject
    lateinit var bottomNavigationBarValidAreaTransformer: BottomNavigationValidAreaTransformer

    @Inject
    lateinit var requestPermissionHandler: RequestPermissionHandler

    @Inject
    lateinit var legacyNavigation: LegacyNavigation

    @Inject
    lateinit var navigator: Navigator<ChannelsNavigationDestination>

    @Inject
    lateinit var featureFlags: FeatureFlags

    private val binding by viewBinding(ChannelsRefactorFragmentBinding::bind)
    /**
     * Scoped to this fragment, unlike playerViewModel, which is shared with the hosting activity
     * through activityViewModels.
     */
    private val viewModel: ChannelsViewModel by viewModels()
    /** The screen's player: the tab's player view shows the sessions it plays. */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Set in onViewCreated. Until then it is null, so applyControls skips the content update
     * through the safe call.
     */
    private var contentViews: TemplateBindings? = null
    /**
     * Created only for the legacy layout. With guide sections enabled it stays null.
     */
    private var viewImpressionTracker: ImpressionTracker? = null
    /**
     * Lazy, so the flag is read once per fragment instance. The layout picked in onViewCreated and
     * the later checks in handleState and setOverlayVisibility therefore agree even if the flag
     * changes while the fragment lives.
     */
    private val isChannelGuideSectionsEnabled by lazy {
        featureFlags.isEnabled(FeatureFlag.ChannelGuideSections)
    }

    /**
     * Called when the [ChannelsFragment] view is about to be visible.
     */
    override fun onStart() {
        super.onStart()
        // The session listeners are set again on every start, so session events keep reaching the
        // view model after a stop.
        playerViewManager.attachTo(binding.containerPlayer)
        observePlayerSessions()

        viewModel.setControlViews(
            listOf(
                binding.btnCast,
                binding.btnSound,
                binding.btnFullscreen,
                binding.gradient,
                binding.loadingIndicator
            )
        )
    }

    /**
     * Called when the [ChannelsFragment] view is about to be hidden.
     */
    override fun onStop() {
        // Pauses the shared player before the fragment stops; onResume and onHiddenChanged start
        // playback again.
        playerViewManager.playerView.pausePlayback()
        super.onStop()
    }

    /**
     * Called when the [ChannelsFragment] is about to be destroyed.
     */
    override fun onDestroy() {
        // Released on destroy, not on stop, so the player survives stop/start cycles and only gets
        // re-parented in onResume.
        playerViewManager.release()
        super.onDestroy()
    }

    /**
     * Called when the [ChannelsFragment] will begin interacting with the user.
     */
    override fun onResume() {
        super.onResume()
        // The player view is added back only when it has no parent. Adding a view that already has
        // a parent throws, so a view still in the container is left alone.
        if (playerViewManager.playerView.parent == null) {
            binding.containerPlayer.addView(playerViewManager.playerView)
            playerViewManager.attachTo(binding.containerPlayer)
        }
        // Mirrors onPause, which marks the screen paused and resets playback. Here the paused flag
        // is cleared before the state is refreshed.
        viewModel.setPaused(false)
        viewModel.refreshState()
        viewModel.onScreenResumed()
    }

    /**
     * Called when the main screen shows this tab again (its tabs are hidden and shown, not paused):
     * the selected channel's programme is worked out again for the time now.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.refreshState()
        // Another tab shown pauses the channel, as leaving the screen does; this one shown plays it again.
        if (hidden) playerViewManager.playerView.pausePlayback() else play(viewModel.playback.value)
    }

    /**
     * Called when the [ChannelsFragment] will stop interacting with the user.
     */
    override fun onPause() {
        viewModel.onScreenPaused()
        viewModel.resetPlayback()
        viewModel.setPaused(true)
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets with legacy tablet support, the landscape gradient is hidden in
        // picture-in-picture and shown otherwise.
        if (deviceInfo.isTablet() && configurationInfo.isLegacyTabletSupported()) {
            // Unwrap the context until the hosting activity is reached
            var currentContext: Context? = context
            // A fragment's context may be a ContextWrapper around the activity. The loop unwraps
            // until it reaches an Activity or a context that is no wrapper. If no Activity is
            // found, isPipMode falls back to false.
            while (currentContext is ContextWrapper && currentContext !is Activity) {
                currentContext = currentContext.baseContext
            }
            val isPipMode = (currentContext as? Activity)?.isInPictureInPictureMode ?: false
            binding.gradientLandTablet.isVisible = !isPipMode
        }
        // The same unwrap, done for every device. In picture-in-picture the method returns early,
        // so the layout is not updated for the small window.
        var hostContext: Context? = context
        while (hostContext is ContextWrapper && hostContext !is Activity) {
            hostContext = hostContext.baseContext
        }
        if ((hostContext as? Activity)?.isInPictureInPictureMode == true) {
            return
        }
        updateOnConfigurationChange(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setupClickListeners()
        // The accessibility action is registered only if accessibility is enabled when the view is
        // created. It resets playback to its initial state.
        context?.accessibilityState()?.let { accessibilityState ->
            if (accessibilityState.isEnabled()) {
                binding.root.setAccessibilityAction { onAccessibilityAction() }
            }
        }
        // Exactly one of the two guide views is visible, as the cached flag decides.
        binding.legacyChannelGuideViews.isVisible = !isChannelGuideSectionsEnabled
        binding.channelsGuideSections.isVisible = isChannelGuideSectionsEnabled

        // The impression tracker has to exist before the listener setup, because both setup
        // methods hand it to their views. Called earlier, they would pass null.
        if (!isChannelGuideSectionsEnabled) {
            viewImpressionTracker =
                viewImpressionTrackerFactory.create(
                    lifecycleOwner = viewLifecycleOwner,
                    rootView = binding.root,
                    listOf(bottomNavigationBarValidAreaTransformer)
                )
            setupChannelGuideListeners()
            setupLegacyChannelListeners()
        } else {
            binding.channelsGuideSections.navigator = navigator
            // The sectioned guide gets its landscape constraints only on tablets with legacy
            // tablet support.
            if (deviceInfo.isTablet() && configurationInfo.isLegacyTabletSupported()) applyLandscapeConstraints()
        }
        // Picks the views that change with the controls. The sectioned layout has one; the legacy
        // layout has the list, the guide and the two header texts.
        val contentElements = if (isChannelGuideSectionsEnabled) {
            listOf(binding.channelsGuideSections)
        } else {
            listOf(binding.channelListView, binding.channelGuideView, binding.channelListTitle, binding.channelListDescription)
        }
        // Groups the buttons, the gradient and the content views so that applyControls can update
        // them together from each ControlsState.
        contentViews =
            TemplateBindings(
                binding.btnSound,
                binding.btnFullscreen,
                binding.btnPlayOnChromecast,
                binding.btnCast,
                binding.gradient,
                contentElements
            )
        // contentViews is set above, so the first controls state already finds the bindings. Each
        // flow is collected against viewLifecycleOwner, not the fragment.
        viewModel.controlsState.collectWithLifecycle(viewLifecycleOwner) { applyControls(it) }
        viewModel.state.collectWithLifecycle(viewLifecycleOwner) { handleState(it) }
        viewModel.playback.collectWithLifecycle(viewLifecycleOwner) { play(it) }
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { handleEvent(it) }
    }

    /**
     * Plays [item] (the selected channel) in the tab's player while the tab shows: the session that
     * plays it goes on, any other stops and a new one is asked of the play server; sound as the
     * controls say.
     */
    private fun play(item: CoreSessionItem?) {
        // A null item or a hidden tab plays nothing. When the tab is shown again, onHiddenChanged
        // replays the current playback value.
        if (item == null || isHidden) return
        // The selected channel reaches the shared player as an intent built by
        // PlayerActivity.createIntent, the same way the player activity receives it.
        playerViewModel.onNewIntent(PlayerActivity.createIntent(requireContext(), item))
        playerViewModel.play()?.apply {
            // Sound follows the current controls state: 0 when muted, 1 otherwise.
            setVolume(if (viewModel.controlsState.value.isMuted) 0f else 1f)
            play()
        }
    }

    /** The controls as [state] says: the player's sound, and full screen the player over the whole screen. */
    private fun applyControls(state: ControlsState) {
        contentViews?.update(state)
        // If there is no session yet, the volume is not set here; play sets it when a session
        // starts.
        playerViewModel.session?.setVolume(if (state.isMuted) 0f else 1f)
        binding.containerPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Full screen drops the 16:9 ratio and pins the container's bottom to the parent, so
            // it fills the screen. Otherwise the bottom is unset and the height follows from the
            // width at 16:9.
            dimensionRatio = if (state.isFullscreen) null else "16:9"
            bottomToBottom = if (state.isFullscreen) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
        }
    }

    private fun handleEvent(event: ChannelsEvent) {
        // Only location permission requests arrive as events.
        when (event) {
            is ChannelsEvent.RequestLocationPermission -> {
                var currentContext: Context? = context
                while (currentContext is ContextWrapper && currentContext !is Activity) {
                    currentContext = currentContext.baseContext
                }
                val activity = currentContext as? Activity
                // The activity found by unwrapping the context is passed only if it is a
                // ComponentActivity; otherwise null is passed.
                requestPermissionHandler.requestPermission(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    activity as? ComponentActivity
                ) {
                    onLocationPermissionResult(it)
                }
            }
        }
    }

    private fun onLocationPermissionResult(result: ClientResult<Unit>) {
        // The result is not inspected; the view model is told the request is finished whatever the
        // outcome.
        viewModel.onLocationPermissionHandled()
    }

    private fun handleState(state: ChannelsState) {
        state.isLoading.let { isLoading ->
            if (isLoading) binding.loadingIndicator.show() else binding.loadingIndicator.hide()
        }
        // The header and the error presentation change only while a channel is selected. With no
        // selection they keep what they last showed.
        state.selectedChannel?.let {
            if (!isChannelGuideSectionsEnabled) updateChannelHeader(it)
            updateErrorState(state.error, it)
        }
        if (!isChannelGuideSectionsEnabled) {
            // Only the legacy list takes the channel list from state.
            binding.channelListView.setChannels(state.channels)
        }
    }

    private fun setupLegacyChannelListeners() {
        binding.channelListView.setViewImpressionTracker(viewImpressionTracker)

        // The legacy list and the legacy guide both forward selections to the same view model
        // methods.
        binding.channelListView.onChannelSelected = { channel ->
            viewModel.onChannelSelected(channel)
        }
        binding.channelListView.onChannelScheduleItemSelected = { channel, scheduleItem ->
            viewModel.onChannelScheduleItemSelected(channel, scheduleItem)
        }
    }

    private fun setupClickListeners() {
        binding.btnSound.setOnClickListener { viewModel.onSoundButtonClicked() }
        binding.btnFullscreen.setOnClickListener { viewModel.onFullscreenButtonClicked() }
        binding.btnPlayOnChromecast.setOnClickListener { viewModel.onPlayOnChromecastClicked() }
        // Lazy.get creates the cast controller on the first tap, not when the fragment is
        // injected.
        binding.btnCast.setOnClickListener { chromecastDrawerMenuHandler.get().showDrawer() }
    }

    private fun setupChannelGuideListeners() {
        binding.channelGuideView.setViewImpressionTracker(viewImpressionTracker)
        binding.channelGuideView.setOnChannelSelected { channel ->
            viewModel.onChannelSelected(channel)
        }
        binding.channelGuideView.setOnChannelScheduleItemSelected { channel, scheduleItem ->
            viewModel.onChannelScheduleItemSelected(channel, scheduleItem)
        }

        binding.channelGuideView.setOnSubscribeClicked { channel, ctaType ->
            openUpsellPlanPicker(channel, ctaType)
        }
    }

    private fun openUpsellPlanPicker(channel: Channel, ctaType: CollectionsCtaSetUiModel.CtaType) {
        // Only UpsellPlanPicker CTAs open the picker, with their product and offer ids; any other
        // CTA type is ignored.
        if (ctaType is CollectionsCtaSetUiModel.CtaType.UpsellPlanPicker) {
            val productId = ctaType.productId
            val offerId = ctaType.offerId
            viewModel.openUpsellPlanPicker(channel, productId, offerId, legacyNavigation)
        }
    }

    private fun onAccessibilityAction() {
        // Unlike onPause, this resets playback with initialState = true.
        viewModel.resetPlayback(initialState = true)
    }

    private fun observePlayerSessions() {
        playerViewManager.playerView.setSessionListeners(
            object : SessionStartListener {
                override fun onSessionStart(
                    currentTime: Instant,
                    shouldBlockSkipping: Boolean?
                ) {
                    viewModel.onSessionStarted(currentTime, shouldBlockSkipping)
                }
            },
            object : SessionProgressListener {
                // The player state argument is dropped; the view model gets only the origin,
                // duration and position.
                override fun onPlaybackUpdate(
                    sessionOrigin: PlaybackOrigin,
                    playbackDuration: Long,
                    playbackPosition: Long,
                    status: PlayerState
                ) {
                    viewModel.onPlaybackProgress(sessionOrigin, playbackDuration, playbackPosition)
                }

                override fun onSessionEnd() {
                    viewModel.onSessionEnded()
                }
            }
        )
    }

    private fun updateErrorState(
        error: ChannelsError?,
        selectedChannel: SelectedChannel
    ) {
        // Two different error presentations, chosen by a flag that is read on every call rather
        // than cached.
        if (featureFlags.isEnabled(FeatureFlag.ChannelErrorNotification)) {
            if (error == null) {
                // With no error, both the error container and the player blocker overlay are
                // hidden.
                binding.errorWrapper.container.isVisible = false
                setOverlayVisibility(show = false)
            } else {
                binding.errorWrapper.container.isVisible = true
                setOverlayVisibility(show = true)
                val imageView = binding.errorWrapper.imgErrorStateOverlayBg
                val requestBuilder = ImageRequestBuilder(imageView)
                // The error image follows the theme: the dark variant in night mode, the light one
                // otherwise.
                requestBuilder.url =
                    if (context.configuration().isNightMode) {
                        error.image.dark
                    } else {
                        error.image.light
                    }
                requestBuilder.transformation = CornerRadiusTransformation(100)
                val imageLoader = loaderFor(imageView)
                val url = requestBuilder.url
                // With a null URL no image is loaded and an error is logged. The message text
                // below is still set.
                if (url != null) {
                    val options = ImageRequestOptions(
                        callbacks = requestBuilder.callbacks,
                        requestOptions = requestBuilder.requestOptions,
                        placeholder = requestBuilder.placeholder,
                        transformation = requestBuilder.transformation
                    )
                    imageLoader.loadUrl(imageView, requestBuilder.target, url, options)
                } else {
                    Logger.error { "Invalid builder ${requestBuilder.javaClass}" }
                }
                binding.errorWrapper.txtErrorMessage.text = error.message
            }
        } else {
            // With the flag off, the not-entitled overlay shows when the selected channel has a
            // CTA other than SignIn. For example, a null CTA set or a SignIn CTA hides it, and an
            // upsell CTA shows it.
            val ctaType = selectedChannel.ctaSet?.ctaType
            if (ctaType != null &&
                ctaType !is CollectionsCtaSetUiModel.CtaType.SignIn
            ) {
                binding.imgUserNotEntitledOverlay.isVisible = true
                val imageView = binding.imgUserNotEntitledOverlay
                val requestBuilder = ImageRequestBuilder(imageView)
                // The overlay image is the selected schedule item's image. The overlay stays
                // visible even when that URL is null and only the log records it.
                requestBuilder.url = selectedChannel.details?.scheduleItem?.data?.imageUrl
                val imageLoader = loaderFor(imageView)
                val url = requestBuilder.url
                if (url != null) {
                    val options = ImageRequestOptions(
                        callbacks = requestBuilder.callbacks,
                        requestOptions = requestBuilder.requestOptions,
                        placeholder = requestBuilder.placeholder,
                        transformation = requestBuilder.transformation
                    )
                    imageLoader.loadUrl(imageView, requestBuilder.target, url, options)
                } else {
                    Logger.error { "Invalid builder ${requestBuilder.javaClass}" }
                }
            } else {
                binding.imgUserNotEntitledOverlay.isVisible = false
            }
        }
    }

    private fun setOverlayVisibility(show: Boolean) {
        // The blocker overlay exists only in the legacy layout. The binding property is nullable,
        // so the safe call does nothing when it is absent.
        if (!isChannelGuideSectionsEnabled) {
            binding.playerBlockerOverlay?.isVisible = show
        }
    }

    private fun applyLandscapeConstraints() {
        ConstraintSet().apply {
            // Starts from the root's current constraints. The channels container is then anchored
            // above the player, its top constraint is cleared and its dimension ratio is set to 6,
            // meaning width six times height.
            clone(binding.root)
            connect(
                R.id.channels_container,
                ConstraintSet.BOTTOM,
                R.id.player_container,
                ConstraintSet.TOP
            )
            clear(R.id.channels_container, ConstraintSet.TOP)
            setDimensionRatio(R.id.channels_container, "6")
            // The delayed transition has to start before applyTo, so the constraint change is
            // animated rather than applied instantly.
            TransitionManager.beginDelayedTransition(binding.root)
            applyTo(binding.root)
        }
    }

    private fun updateChannelHeader(channel: SelectedChannel) {
        // An unavailable channel always gets the live header. Otherwise the header is live only
        // when details say isLive. For example, null details or isLive false give the default
        // header.
        val labelKey = when {
            (channel.channel is Channel.Unavailable) -> LabelKeys.channelsHeaderLive
            else -> if (channel.details?.isLive == true) LabelKeys.channelsHeaderLive else LabelKeys.channelsHeaderDefault
        }
        binding.channelListDescription.text = labels.getLabel(labelKey)
        // The legacy guide is moved to the selected channel at the same time as the header text
        // changes.
        binding.channelGuideView.showChannel(channel)
    }
}
