/*
 * A full-size player view that inflates the video layout, builds its presenter, and turns the
 * presenter's state, HUD type and event streams into on-screen changes. Those changes are video
 * sizing, the mobile-data dialog, HUD swapping and error dialogs. The host activity's lifecycle
 * drives everything: its create step binds the player, start and stop move the current HUD's
 * lifecycle, and destroy tears down the HUD and presenter. Styled attributes are read once during
 * construction and recycled in applyFitMode, so any attribute read has to happen before that call.
 * The host context must resolve to an Activity that is also a LifecycleOwner.
 */
package com.dortano.player.ui.main.view

import com.dortano.player.ui.hud.AdOverlayView
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dortano.feature.pictureinpicture.PictureInPictureSupport
import com.dortano.feature.pictureinpicture.PictureInPictureIntegration
import com.dortano.feature.webpage.ui.WebPageActivity
import com.dortano.feature.webpage.ui.navigation.InfoWebPageType
import com.dortano.player.ui.hud.linear.LinearHud
import com.dortano.player.ui.hud.linearmini.LinearMiniHud
import com.dortano.player.ui.hud.pictureinpicture.PictureInPictureHud
import com.dortano.player.ui.hud.playlist.PlaylistHud
import com.dortano.player.ui.hud.preview.PreviewHud
import com.dortano.player.ui.hud.previewmini.PreviewMiniHud
import com.dortano.player.ui.hud.sle.SleHud
import com.dortano.player.ui.hud.vod.VodHud
import com.dortano.player.ui.hud.vodchannel.VodChannelHud
import com.dortano.player.ui.hud.vodchannelmini.VodChannelMiniHud
import com.dortano.player.ui.main.GestureListener
import com.dortano.player.ui.main.HudLifecycleRegistry
import com.dortano.player.ui.main.MobileDataRestrictedDialogBuilder
import com.dortano.player.ui.main.MobileDataRestrictedDialogCallbacks
import com.dortano.player.ui.main.PlayerLifecycleObserver
import com.dortano.player.ui.main.R
import com.dortano.player.ui.main.StatsForNerdsScreenBuilder
import com.dortano.ui.core.compose.ComposeHudView
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.core.extensions.screenHeight
import com.dortano.ui.core.extensions.screenWidth
import com.dortano.player.ui.databinding.PlayerViewBinding
import com.dortano.core.info.DeviceInfo
import com.dortano.player.ui.main.PlayerEvent
import com.dortano.player.ui.hud.HudType
import com.dortano.player.ui.hud.HudView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import player.session.PlayerListener
import com.dortano.player.session.SessionProgressListener
import com.dortano.player.session.SessionStartListener
import com.dortano.ui.core.permission.RequestPermissionHandler
import com.dortano.player.model.error.PlayerError
import com.dortano.player.model.error.PlayerErrorAction
import dagger.Lazy
import com.sky.core.player.sdk.ui.VideoSizeMode

/**
 * The generated base class injects the fields below from its constructor, before this class's init
 * block runs, and the init block relies on presenterFactory, onGestureListener and the lifecycle
 * observers already being set.
 */
@AndroidEntryPoint(BasePlayerView::class)
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_PlayerView(context, attrs, defStyleAttr) {
    private companion object {
        /**
         * Builds the mobile-data dialog and wires its buttons to the presenter: positive accepts
         * mobile data, while both negative and a plain dismiss report the dialog as dismissed.
         */
        private fun buildMobileDataDialog(view: PlayerView, context: Context) = view.mobileDataRestrictedDialogBuilder.build(
            context,
            MobileDataRestrictedDialogCallbacks(
                onPositiveCallback = { view.presenter.onMobileDataAccepted() },
                onNegativeCallback = { view.presenter.onDialogDismissed() },
                onDismissCallback = { view.presenter.onDialogDismissed() },
            ),
        )
    }

    @Inject
    internal lateinit var presenterFactory: PlayerViewPresenterImpl.PresenterFactory

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    internal lateinit var onGestureListener: GestureListener

    @Inject
    internal lateinit var statsForNerdsScreenBuilder: StatsForNerdsScreenBuilder

    @Inject
    internal lateinit var mobileDataRestrictedDialogBuilder: MobileDataRestrictedDialogBuilder

    @Inject
    internal lateinit var pictureInPictureIntegration: Lazy<PictureInPictureIntegration>

    @Inject
    internal lateinit var playerLifecycleObserver: PlayerLifecycleObserver

    @Inject
    lateinit var requestPermissionHandler: RequestPermissionHandler

    /**
     * Holds the HUD currently added as a child, or null when the presenter asked for HudType.None.
     */
    private var hudView: HudView? = null
    /**
     * Each HUD gets a fresh registry; the previous one is moved to DESTROYED before it is
     * replaced.
     */
    private var hudLifecycle: HudLifecycleRegistry? = null

    /**
     * Zero both when the fitMode attribute is absent and when it cannot be read, and zero is the
     * only value that lets presenter state change the video size mode later.
     */
    private var fitMode: Int = 0

    private val presenter: PlayerPresenterContract

    /**
     * Built lazily on the first state emission, because the state collector touches it on every
     * emission to show or dismiss it.
     */
    private val mobileDataRestrictedDialog: Dialog by lazy { buildMobileDataDialog(this, context) }
    /**
     * Despite the name, this holds the player error dialog currently shown, not the mobile-data
     * dialog above.
     */
    private var mobileDataDialog: AlertDialog? = null

    private val binding: PlayerViewBinding
    /**
     * Resolved again on every access; the cast throws if the context wraps no Activity or one that
     * is not a LifecycleOwner.
     */
    private val lifecycleOwner get() = context.findActivity() as LifecycleOwner
    private val attributes: TypedArray

    private val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        // When the observer is added to an already created activity, the lifecycle replays this
        // callback immediately, so it can run inside the init block.
        override fun onCreate(owner: LifecycleOwner) {
            presenter.bindPlayer(
                video = binding.videoPlayer,
                activity = context.findActivity() as Activity,
                lifecycle = owner.lifecycle,
            )

            context.findActivity().let {
                // The picture-in-picture integration is attached only inside a
                // PictureInPictureSupport; other hosts skip it.
                if (it is PictureInPictureSupport) {
                    pictureInPictureIntegration.get().attachTo(binding.videoPlayer.videoContainer.rootView)
                }
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            // A HUD follows the host only between RESUMED and CREATED here; the initial state
            // comes from handleHudType.
            hudLifecycle?.moveTo(Lifecycle.State.RESUMED)
        }

        override fun onStop(owner: LifecycleOwner) {
            hudLifecycle?.moveTo(Lifecycle.State.CREATED)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            destroy()
        }
    }

    init {
        attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerView, 0, 0)
        // Must run before applyFitMode, which recycles the attributes.
        presenter = presenterFactory.create(attributes.getBoolean(R.styleable.PlayerView_isLegacy, false))
        // The binding has to exist before the observer is registered below, since a replayed
        // onCreate reads binding.videoPlayer.
        binding = PlayerViewBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        // Registered before playerLifecycleObserver, so on the same event this observer's callback
        // is dispatched first.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        lifecycleOwner.lifecycle.addObserver(playerLifecycleObserver)

        setOnTouchListener(onGestureListener)
        applyFitMode()
        observeViewModel()
    }

    private fun applyFitMode() {
        // The finally block recycles the TypedArray on both success and failure, so attributes
        // cannot be read after this point.
        fitMode = try {
            attributes.getInteger(R.styleable.PlayerView_fitMode, 0)
        } catch (e: Exception) {
            0
        } finally {
            attributes.recycle()
        }

        val video = binding.videoPlayer

        // The XML integer is matched against FitMode ordinals, so reordering that enum changes
        // what each attribute value means; a value that matches no ordinal leaves layout and size
        // mode untouched.
        when (fitMode) {
            FitMode.Default.ordinal -> {
                (video.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.dimensionRatio = "16:9"
                    video.layoutParams = this
                }
            }
            FitMode.FitWidth.ordinal -> {
                (video.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.dimensionRatio = "16:9"
                    video.layoutParams = this
                }
                video.setVideoSizeMode(VideoSizeMode.FIT_WIDTH)
            }
            FitMode.FitHeight.ordinal -> {
                (video.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Clearing the ratio lets the view's own constraints size it, while FIT_HEIGHT
                    // fits the video within that height.
                    this.dimensionRatio = null
                    video.layoutParams = this
                }
                video.setVideoSizeMode(VideoSizeMode.FIT_HEIGHT)
            }
        }
    }

    private fun observeViewModel() {
        // Presenter video modes apply only when fitMode is 0; for example, fitMode 1 keeps the
        // attribute-driven sizing whatever the state says.
        presenter.state.collectWithLifecycle(lifecycleOwner) { state ->
            state.videoSizeMode?.takeIf { fitMode == 0 }?.let { videoMode ->
                val video = binding.videoPlayer
                // FIT_WIDTH keeps a 16:9 box, and any other mode drops the ratio so the view fills
                // its constraints.
                if (videoMode == VideoSizeMode.FIT_WIDTH) {
                    (video.layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.dimensionRatio = "16:9"
                        video.layoutParams = this
                    }
                } else {
                    (video.layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.dimensionRatio = null
                        video.layoutParams = this
                    }
                }

                binding.videoPlayer.setVideoSizeMode(videoMode)
            }

            // Show and dismiss run on every emission, so the dialog always mirrors
            // showMobileDataDialog in the latest state.
            mobileDataRestrictedDialog.run {
                if (state.showMobileDataDialog) show()
                else dismiss()
            }
        }

        presenter.hudType.collectWithLifecycle(lifecycleOwner, ::handleHudType)

        presenter.playerEvents.collectWithLifecycle(lifecycleOwner, ::handlePlayerEvents)
    }

    private fun handlePlayerEvents(playerEvent: PlayerEvent) {
        when (playerEvent) {
            is PlayerEvent.ShowError ->
                showPlayerError(playerEvent.error)

            // Only the error dialog is closed here; the mobile-data dialog is driven by state
            // instead.
            PlayerEvent.CloseError -> mobileDataDialog?.dismiss()

            PlayerEvent.OpenAppSettings -> openAppSettings()

            // If the activity is not a ComponentActivity, null is passed on; the presenter hears
            // back only through the granted callback.
            PlayerEvent.RequestPermission -> requestPermissionHandler.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                context.findActivity() as? ComponentActivity,
            ) {
                presenter.onPermissionGranted()
            }
        }
    }

    private fun openAppSettings() {
        Intent().also {
            it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package URI for this app opens its own details screen; if no Activity is found,
            // nothing starts.
            it.data = Uri.fromParts("package", context.packageName, null)
            context.findActivity()?.startActivity(it)
        }
    }

    private fun handleHudType(hudTypeInfo: PlayerViewPresenterImpl.HudTypeInfo) {
        val type = hudTypeInfo.hudType
        // Skips the teardown and rebuild when there is no HUD and none is wanted, so repeated None
        // values cost nothing.
        if (type == HudType.None && hudView == null) return

        // The old HUD is destroyed before its views are removed, and a new registry is assigned,
        // so the non-null assertions below always see the fresh instance.
        hudLifecycle?.moveTo(Lifecycle.State.DESTROYED)
        hudLifecycle = HudLifecycleRegistry()
        clearHudViews()

        statsForNerdsScreenBuilder.attach(
            hudContainer = this,
            statsKey = type.statsKey,
        )

        hudView = when (type) {
            HudType.Preview -> PreviewHud(context, hudLifecycle!!)
            HudType.Vod -> VodHud(context, hudLifecycle!!, hudTypeInfo.isMiniPlayer)
            HudType.Sle -> SleHud(context, hudLifecycle!!)
            HudType.Linear -> LinearHud(context, hudLifecycle!!)
            HudType.LinearMini -> LinearMiniHud(context, hudLifecycle!!)
            HudType.VodChannel -> VodChannelHud(context, hudLifecycle!!)
            HudType.VodChannelMini -> VodChannelMiniHud(context, hudLifecycle!!)
            HudType.Playlist -> PlaylistHud(context, hudLifecycle!!)
            HudType.PictureInPicture -> PictureInPictureHud(context, hudLifecycle!!)
            HudType.PreviewMini -> PreviewMiniHud(context, hudLifecycle!!)
            // No view is added, and an empty overlay list is sent to the presenter further down.
            HudType.None -> null
            else -> throw IllegalArgumentException("Hud type not yet supported")
        }.also {
            it?.let {
                this.addView(it, ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }

        // The gesture listener is given the new HUD, or null, so touches never reach a removed
        // HUD.
        onGestureListener.setHudView(hudView)
        // Brings the new HUD up to the host's current state; for example, a HUD created while the
        // activity is started begins at STARTED, and the next onStart moves it to RESUMED.
        hudLifecycle!!.moveTo(lifecycleOwner.lifecycle.currentState)

        val adOverlays: List<AdOverlayView> = hudView?.adOverlayViewList ?: emptyList()
        presenter.setAdOverlays(adOverlays)
    }

    private fun clearHudViews() {
        binding.clear()
        // Only HudView children are removed; the inflated video layout and other children stay.
        children.filter { it is HudView }.forEach { removeView(it) }
    }

    private fun showPlayerError(playerError: PlayerError) {
        // Only one error dialog is kept: a previous one is closed before the replacement is built.
        mobileDataDialog?.dismiss()
        mobileDataDialog = AlertDialog.Builder(context)
            .setTitle(playerError.title)
            .setMessage(playerError.message)
            .setNegativeButton(android.R.string.ok) { _, _ -> presenter.onErrorActionClicked(playerError.id) }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setCancelable(false)
            .setOnDismissListener { dialog -> if (mobileDataDialog === dialog) mobileDataDialog = null }
            .create()
            .apply {
                // The negative OK button always reports the error id, and the action only decides
                // whether a positive button is added.
                when (val action = playerError.action) {
                    is PlayerErrorAction.Close -> {
                        setButton(AlertDialog.BUTTON_POSITIVE, action.label) { _, _ ->
                            dismiss()
                            // The Close action dismisses first, then tells the presenter the error
                            // was dismissed.
                            presenter.onErrorDismissed()
                        }
                    }

                    is PlayerErrorAction.OpenLink -> {
                        setButton(AlertDialog.BUTTON_POSITIVE, action.label) {
                                _, _ ->
                            openWebPage(action.slug)
                            // OpenLink leaves the dialog open and reports a dismissal once the web
                            // page has been started.
                            presenter.onDialogDismissed()
                        }
                    }

                    PlayerErrorAction.None -> Unit
                }
            }

        mobileDataDialog?.show()
    }
    private fun openWebPage(slug: String?) {
        // A null slug opens nothing, and the presenter is still told the dialog was dismissed.
        slug?.let {
            val intent = WebPageActivity.createIntent(
                context,
                InfoWebPageType.Widget,
                null,
                slug,
            )
            context.findActivity()?.startActivity(intent)
        }
    }

    fun addListeners(vararg listeners: PlayerListener) {
        presenter.addListeners(*listeners)
    }

    /** [startListener] hears the session start playing; [progressListener] its status changes and end. */
    fun setSessionListeners(startListener: SessionStartListener, progressListener: SessionProgressListener) {
        presenter.setSessionListeners(startListener, progressListener)
    }

    fun pausePlayback() {
        presenter.pausePlayback()
    }

    /**
     * Destroys the current HUD lifecycle and the presenter.
     */
    fun destroy() {
        // Reached from the host's onDestroy as well as by direct calls; the HUD lifecycle is ended
        // before the presenter.
        hudLifecycle?.moveTo(Lifecycle.State.DESTROYED)
        presenter.destroy()
    }

    fun disableTouch() {
        // Undone only by enableTouch, which puts back the same injected gesture listener.
        setOnTouchListener(null)
    }

    fun enableTouch() {
        setOnTouchListener(onGestureListener)
    }

    fun disposeComposeHud() {
        // Has no effect when the current HUD is absent or not a Compose-based HUD.
        hudView.takeIf { it is ComposeHudView }
            ?.let { (it as ComposeHudView).disposeComposition() }
    }

    fun onResume() {
        presenter.onResume()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Screen size is sent on attach and again on every configuration change, so the presenter
        // always holds the current dimensions.
        presenter.setScreenSize(context.screenWidth(), context.screenHeight())
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        presenter.setScreenSize(context.screenWidth(), context.screenHeight())

        // Up to API 32 the shown error dialog gets the configuration change forwarded manually.
        if (deviceInfo.platform.sdkVersion <= Build.VERSION_CODES.S_V2) {
            mobileDataDialog?.window?.decorView?.dispatchConfigurationChanged(newConfig)
        }
    }
}

// Unwraps ContextWrappers until an Activity is reached, or returns null if there is none.
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper && current !is Activity) {
        current = current.baseContext
    }
    return current as? Activity
}
