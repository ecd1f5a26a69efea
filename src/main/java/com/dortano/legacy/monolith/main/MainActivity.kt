/*
 * Hosts the app's main navigation graph and turns launch and new intents into navigation. In
 * onCreate, setupNavHost builds the graph from intent extras. Once the LegacyNavigation view model
 * reports ready, the activity replays its intent and starts observing the view model for profile
 * redirection, delayed loading, rotation loading and the notification prompt. Destinations read
 * from intents go to MainNavigationDestinationEvents on readiness, in onNewIntent and in onResume.
 * The IntentFactory companion writes the extras that these paths read back.
 */
package com.dortano.legacy.monolith.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dortano.configs.Configs
import com.dortano.analytics.api.Analytics
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.core.deeplinks.DeeplinkProfilesParams
import com.dortano.core.deeplinks.StartupNotification
import com.dortano.feature.inappnotifications.InAppNotification
import com.dortano.feature.pictureinpicture.PictureInPictureIntegration
import com.dortano.feature.pictureinpicture.PictureInPictureSupport
import com.dortano.feature.pushnotification.analytics.PushNotificationPermissionEvent
import com.dortano.feature.template.ui.models.Template
import com.dortano.inappreview.ui.InAppReviewListener
import com.dortano.ui.core.extensions.collectWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import db.Tracker
import db.TrackingEvent
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.dortano.core.logging.Logger
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import dagger.Lazy
import store.StoreInfo

@AndroidEntryPoint(BaseActivity::class)
class MainActivity :
    Hilt_MainActivity(),
    PictureInPictureSupport {

    @Inject lateinit var mainNavGraphProvider: MainNavGraphProvider
    @Inject lateinit var mainActivityNavigationFactory: MainActivityNavigation.MainActivityNavigationFactory
    @Inject lateinit var mainNavigationDestinationEvents: MainNavigationDestinationEvents
    /**
     * Wrapped in Lazy, so Configs is only resolved when a template intent is handled.
     */
    @Inject lateinit var configs: Lazy<Configs>
    @Inject lateinit var featureFlags: FeatureFlags
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var pictureInPictureIntegration: PictureInPictureIntegration
    @Inject lateinit var storeInfo: StoreInfo
    @Inject lateinit var inAppReviewListener: InAppReviewListener
    /**
     * Created in setupNavHost from the nav controller, so it exists before any posted navigation
     * call uses it.
     */
    private lateinit var mainActivityNavigation: MainActivityNavigation
    /**
     * Inflated on first access, which is setContentView in onCreate; it needs no locking because
     * it is only touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity, so its state and streams outlive configuration changes while the
     * activity's observers are set up again.
     */
    private val viewModel: LegacyNavigation by viewModels()
    private lateinit var navHostFragment: NavHostFragment

    /**
     * Mirrors the last value from handleDelayedLoading and is reported through
     * isDelayedBackground.
     */
    private var delayedBackground = false
    override fun isDelayedBackground() = delayedBackground

    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        // A destination waits through the startup for the main screen, or the kids' home (a kid persona's main screen).
        if (destination.id !in listOf(mainNavGraphProvider.mainDestinationId(), R.id.kidsMain, R.id.startup)) {
            destinationChangeHandler.onLeftMainDestination(this)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The view model gets the first chance at every key event, and the framework's handling is
        // skipped when it consumes one.
        return viewModel.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun observePictureInPicture(): Flow<Boolean> {
        return viewModel.pictureInPicture
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // On Amazon builds, the configuration-changing flag stays true for the whole super call
        // and is cleared by a main-looper message posted with a 1 ms delay. Observers therefore
        // see the change as in progress until after the current message finishes.
        if (storeInfo.store == StoreInfo.Store.Amazon) {
            viewModel.setConfigurationChanging(true)
            super.onConfigurationChanged(newConfig)
            Handler(Looper.getMainLooper()).postDelayed({ viewModel.setConfigurationChanging(false) }, 1)
        } else {
            super.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBackCallback()
        Tracker.track(TrackingEvent.MainActivityCreated)
        setContentView(binding.root)
        setupNavHost()
        @Suppress("DEPRECATION")
        window.setStatusBarColor(Color.TRANSPARENT)
        lifecycleScope.launch {
            viewModel.isReady.collect { isReady ->
                if (!isReady) return@collect
                inAppReviewListener.onAppReady()
                onNewIntent(intent)
                if (storeInfo.store == StoreInfo.Store.Amazon) {
                    viewModel.rotationLoading.observe(this@MainActivity, ::handleRotation)
                }
                viewModel.profilesRedirection.observe(this@MainActivity) {
                    redirectToProfiles()
                }
                viewModel.delayedLoading.observe(this@MainActivity, ::handleDelayedLoading)
                viewModel.showNotificationPermission.collectWithLifecycle(this@MainActivity) { showPushNotifications ->
                    if (showPushNotifications) requestNotificationPermission()
                }
                // Started for a caller (a link waiting for the app), the screen returns at once: the main screen
                // the link then opens is the one that asks for notifications.
                if (callingActivity == null) viewModel.onReady()
                if (intent.getBooleanExtra(EXTRA_SEND_TARGETED_OFFERS_EVENT, false)) {
                    viewModel.sendTargetedOffersEvent()
                }
            }
        }
    }

    override fun onResume() {
        // The activity reports itself visible only when it was not started for a result.
        viewModel.setVisible(callingActivity == null)
        super.onResume()
        // Added here and removed in onPause, so destination changes are only reacted to while the
        // activity is resumed.
        navHostFragment.navController.addOnDestinationChangedListener(destinationChangedListener)

        intent?.let { start ->
            if (start.hasExtra(NOTIFICATION_EXTRA)) {
                // Removing the extra after reading it means the notification is shown once, not
                // again on every later resume with the same intent.
                IntentCompat.getParcelableExtra(start, NOTIFICATION_EXTRA, InAppNotification::class.java)
                    ?.let { notification ->
                        start.removeExtra(NOTIFICATION_EXTRA)
                        viewModel.showInAppNotification(notification)
                    }
            } else {
                // Only the jump flag is removed here and the destination extras stay on the
                // intent, so the destination is sent again on each resume.
                getDestination(intent)?.let {
                    mainNavigationDestinationEvents.send(it)
                    if (start.hasExtra(JUMP_TO_INNER_NAVIGATION_EXTRA)) {
                        intent.removeExtra(JUMP_TO_INNER_NAVIGATION_EXTRA)
                        viewModel.jumpToInnerNavigation()
                    }
                }
            }
        }
    }

    override fun onPause() {
        viewModel.setVisible(false)
        super.onPause()
        navHostFragment.navController.removeOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only requestNotificationPermission uses this code, and it asks for a single permission,
        // so the first grant result belongs to that permission.
        if (requestCode == REQ_PERMISSION_NOTIFICATION) {
            viewModel.onNotificationPermissionResult()
            // An empty result array, as for an interrupted request, gives null from firstOrNull
            // and is treated as denied.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                analytics.track(PushNotificationPermissionEvent.Granted)
                Logger.debug { "notifications permission granted ${grantResults[0]}" }
            } else {
                analytics.track(PushNotificationPermissionEvent.Denied)
                Logger.warn { "notifications permission denied" }
            }
        }
    }

    override fun onUserLeaveHint() {
        // The picture-in-picture integration is told before the framework handles the leave hint.
        pictureInPictureIntegration.onUserLeaveHint()
        super.onUserLeaveHint()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads, such as deeplinkNavigation and the checks
        // in onResume, see this intent rather than the launch one.
        setIntent(intent)
        when (intent.action) {
            ACTION_TO_TEMPLATE -> {
                handleTemplateIntent()
            }
            else -> {
                getDestination(intent)?.let { mainNavigationDestinationEvents.send(it) }
            }
        }
    }

    private fun getDestination(intent: Intent): MainActivityDestinations? {
        // Returns null when the intent carries no destination extras, in which case no event is
        // sent.
        return ImmersiveOffersDestination.fromIntent(intent)
    }

    private fun handleDelayedLoading(isLoadingDelayed: Boolean) {
        delayedBackground = isLoadingDelayed
        if (isLoadingDelayed) {
            // The delayed-background look is set before showing and cleared before hiding, so the
            // loading view's mode always matches the flag stored above.
            binding.loadingView.delayedBackground = true
            binding.loadingView.show()
        } else {
            binding.loadingView.delayedBackground = false
            binding.loadingView.hide()
        }
    }

    private fun handleRotation(isLoading: Boolean) {
        if (isLoading) {
            // Only shows or hides the loading view and leaves delayedBackground alone, so a
            // rotation does not change what isDelayedBackground reports.
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    private fun setupNavHost() {
        // The cast throws if the layout has no NavHostFragment under this id, so the layout must
        // be set before this runs.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        mainActivityNavigation = mainActivityNavigationFactory.create(navController)
        // The second argument is true when the activity was started for a result. The three
        // booleans default to false when their extras are absent.
        val navArgs = mainNavGraphProvider.createArgs(
            deeplinkNavigation,
            callingActivity != null,
            intent.getBooleanExtra("isComingFromAuthJourney", false),
            isForKidsPlayableContent = intent.getBooleanExtra("isKidsPlayableContent", false),
            abortIfFailover = intent.getBooleanExtra("PARAM_ABORT_IF_FAILOVER", false),
        )
        navController.setGraph(mainNavGraphProvider.navGraphId(), navArgs)
    }

    private fun handleTemplateIntent() {
        if (!featureFlags.isEnabled(FeatureFlag.EntitlementValidation)) {
            return
        }
        // Posting to the root view delays the navigation until the current main-thread work is
        // done. The runBlocking call inside then blocks the main thread until the configs fetch
        // returns.
        binding.root.post {
            // A missing atom, widget or roadblock value along the chain is replaced by an empty
            // string through orEmpty.
            val useCase = runBlocking { configs.get().fetch().atom?.widget?.noAccessRoadblock.orEmpty() }
            mainActivityNavigation.navigateToTemplate(Template.NoAccessRoadblock, useCase, deeplinkNavigation)
        }
    }

    private fun redirectToProfiles() {
        val params = DeeplinkProfilesParams(notification = StartupNotification.Deeplink.ProfilesRedirection)
        // Posted like the template navigation, so it runs after the observer callback that
        // triggered it returns.
        binding.root.post {
            mainActivityNavigation.navigateToProfiles(params)
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older devices nothing is
        // tracked or requested, so no result reaches onRequestPermissionsResult from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            analytics.track(PushNotificationPermissionEvent.Requested)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQ_PERMISSION_NOTIFICATION,
            )
        }
    }

    // Handling legacy back behavior on Android 11 or below.
    private fun registerBackCallback() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // moveTaskToBack(false) only moves the task when this activity is the task root.
            // Otherwise it returns false and the activity finishes instead.
            onBackPressedDispatcher.addCallback {
                if (!moveTaskToBack(false)) finish()
            }
        }
    }

    /**
     * The getter re-reads the current intent on each access and falls back to None when the extra
     * is absent.
     */
    private val deeplinkNavigation: DeeplinkNavigation
        get() = IntentCompat.getSerializableExtra(intent, EXTRA_DEEPLINK_NAVIGATION, DeeplinkNavigation::class.java)
            ?: DeeplinkNavigation.None

    companion object IntentFactory {
        /**
         * @param context The context to use to create the intent.
         * @param deeplinkNavigation The deeplink navigation to use in the intent.
         * @param destination The destination whose extras are added to the intent.
         * @param hasInnerNavigation `true` when you want to jump to the inner navigation.
         * @param intentFlags The intent flags to be set in the new intent (null if no flags).
         *
         * @return an intent for the MainActivity deeplinking.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            deeplinkNavigation: DeeplinkNavigation = DeeplinkNavigation.None,
            destination: MainActivityDestinations? = null,
            hasInnerNavigation: Boolean = false,
            sendTargetedOffersEvent: Boolean = false,
            intentFlags: Int? = null,
        ): Intent {
            // For example, createIntent(context, hasInnerNavigation = true) gives the extras
            // deeplinkNavigation = None, jumpToInnerNavigation = true and
            // send_targeted_offers_event_key = false.
            return Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_DEEPLINK_NAVIGATION, deeplinkNavigation)
                destination?.let { putExtras(ImmersiveOffersDestination.toBundle(it)) }
                if (hasInnerNavigation) {
                    putExtra(JUMP_TO_INNER_NAVIGATION_EXTRA, true)
                }
                putExtra(EXTRA_SEND_TARGETED_OFFERS_EVENT, sendTargetedOffersEvent)
                // setFlags replaces any flags already on the intent instead of adding to them.
                intentFlags?.let { setFlags(it) }
            }
        }

        /**
         * Creates an intent with the [ACTION_TO_TEMPLATE] action.
         */
        @JvmStatic
        fun createToTemplateIntent(context: Context): Intent {
            // This intent carries no deeplink extra, so deeplinkNavigation reads None, and
            // onNewIntent routes it by action to handleTemplateIntent.
            return Intent(context, MainActivity::class.java).apply {
                action = ACTION_TO_TEMPLATE
            }
        }

        /**
         * These keys and action names are shared between the intent builders above and the readers
         * in the activity, so changing one side breaks the other.
         */
        private const val ACTION_TO_TEMPLATE = "TO_TEMPLATE"
        private const val REQ_PERMISSION_NOTIFICATION = 31422020
        private const val EXTRA_DEEPLINK_NAVIGATION = "deeplinkNavigation"
        private const val JUMP_TO_INNER_NAVIGATION_EXTRA = "jumpToInnerNavigation"
        private const val EXTRA_SEND_TARGETED_OFFERS_EVENT = "send_targeted_offers_event_key"
        private const val NOTIFICATION_EXTRA = "notificationExtra"
    }
}
