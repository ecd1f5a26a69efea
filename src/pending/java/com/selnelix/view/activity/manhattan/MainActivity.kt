/*
 * Hosts the app's main navigation graph and routes incoming intents to screens inside it. onCreate
 * inflates the layout, configures transitions and the back handler, and sets the graph with
 * startup arguments read from the launching intent. Once the view model reports that init is done,
 * the current intent is replayed through onNewIntent, and the view model's loading,
 * profile-redirect and notification-permission streams are wired to the UI. onResume and
 * onNewIntent read intent extras and actions, consume them, and forward navigation requests to the
 * shared destination events or the nav controller. The intent factories in the companion object
 * write the same keys and actions that these handlers read.
 */
package com.selnelix.view.activity.manhattan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.view.Gravity
import android.view.KeyEvent
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.selnelix.ContainerIds
import com.selnelix.ViewIds
import com.selnelix.databinding.ActivityMainBinding
import com.selnelix.navigation.coordinators.NavigationCoordinator
import com.selnelix.startup.StartupFragmentArgs
import com.dortano.analytics.api.AnalyticsTracker
import com.dortano.configs.Configs
import com.dortano.core.deeplinks.DeeplinkProfilesParams
import com.dortano.core.deeplinks.StartupNotification
import com.dortano.core.info.AppInfo
import com.dortano.core.logging.Logger
import com.dortano.core.tracing.TraceSpan
import com.dortano.core.tracing.Tracer
import com.dortano.feature.inappnotifications.InAppNotification
import com.dortano.feature.mainnavigation.ui.MainNavigationDirections
import com.dortano.feature.mainnavigation.ui.shared.R
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestination
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.dortano.feature.pictureinpicture.PictureInPictureIntegration
import com.dortano.feature.pictureinpicture.PictureInPictureSupport
import com.dortano.feature.pushnotification.analytics.PushNotificationPermissionEvent
import com.dortano.feature.template.ui.models.Template
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.inappreview.ui.InAppReviewListener
import com.dortano.legacy.deeplinks.getDeeplinkData
import com.dortano.ui.core.ContextUtils
import com.dortano.ui.core.extensions.collectWithLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Hosts the main navigation graph of the app.
 */
class MainActivity :
    BaseMainActivity(),
    PictureInPictureSupport {
    /**
     * Shared channel for switching the main navigation destination, used for downloads and
     * jump-to-screen requests.
     */
    @Inject
    lateinit var mainNavigationDestinationEvents: MainNavigationDestinationEvents

    /**
     * Held lazily, so configurations are only resolved when the no-access roadblock is actually
     * shown.
     */
    @Inject
    lateinit var configs: dagger.Lazy<Configs>

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var pictureInPictureIntegration: PictureInPictureIntegration

    /**
     * Assigned in setupNavHost during onCreate; the later lifecycle callbacks and the navigation
     * helpers assume it is already set.
     */
    private lateinit var navHostFragment: NavHostFragment

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var inAppReviewListener: InAppReviewListener

    /**
     * Inflated on first access, which happens in setContentView inside onCreate; NONE skips
     * synchronisation because only the main thread touches it.
     */
    private val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    private val viewModel: ViewModelType by viewModels()

    /**
     * Registered in onResume and removed in onPause, so it only fires while the activity is
     * resumed and is never registered twice.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        onNavigationDestinationChanged(destination)
    }

    /**
     * Every destination except the main one is reported to the change handler.
     */
    private fun onNavigationDestinationChanged(destination: NavDestination) {
        if (destination.id != ViewIds.mainDestination) {
            destinationChangeHandler.onDestinationChanged(this)
        }
    }

    /**
     * Only installed on API 30 and below: back sends the task to the background instead of
     * destroying the activity, and finishes only when moving the task back fails. Newer versions
     * keep the default back behaviour.
     */
    private fun setupBackHandler() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            onBackPressedDispatcher.addCallback {
                if (!moveTaskToBack(false)) {
                    finish()
                }
            }
        }
    }

    /**
     * Unlike handleRotation, this also switches the loader's delayed background on or off, so the
     * two callers can show the same loader with different looks.
     */
    private fun handleDelayedLoading(isLoadingDelayed: Boolean) {
        if (isLoadingDelayed) {
            binding.loading.setDelayedBackground(true)
            binding.loading.show()
        } else {
            binding.loading.setDelayedBackground(false)
            binding.loading.hide()
        }
    }

    /**
     * Observed only on the Amazon platform and driven by onConfigurationChanged.
     */
    private fun handleRotation(isLoading: Boolean) {
        if (isLoading) {
            binding.loading.show()
        } else {
            binding.loading.hide()
        }
    }

    /**
     * The start destination receives its arguments from the launching intent, so the graph must be
     * set after the intent is available and after setContentView has created the host fragment.
     */
    private fun setupNavHost() {
        navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController

        // callingActivity is non-null only when this activity was started for a result, which is
        // treated as the bottom-sheet case.
        val isBottomSheet = callingActivity != null
        val isComingFromAuthJourney =
            intent.getBooleanExtra(ARG_COMING_FROM_AUTH_JOURNEY, false)
        val fromDeepLink = intent.getBooleanExtra(ARG_FROM_DEEPLINK, false)
        val startupNotification = getDeeplinkData(intent)
        val isKidsJourney = intent.getBooleanExtra(ARG_IS_KIDS_JOURNEY, false)
        var abortIfFailover = intent.getBooleanExtra(ARG_ABORT_IF_FAILOVER, false)
        val startupParams = StartupFragmentArgs(
            isBottomSheet,
            isComingFromAuthJourney,
            fromDeepLink,
            startupNotification,
            isKidsJourney,
            abortIfFailover
        )

        navController.setGraph(
            ContainerIds.mainNavGraph,
            startupParams.toBundle()
        )
    }

    /**
     * Does nothing unless the NoAccessTemplate flag is on. Posting to the root view defers the
     * navigation until the view hierarchy has processed its current work.
     */
    private fun navigateToTemplate() {
        if (!featureFlags.isEnabled(FeatureFlag.NoAccessTemplate)) return
        binding.root.post {
            showNoAccessRoadblock()
        }
    }

    /**
     * runBlocking waits on the calling thread until the roadblock config is loaded, then navigates
     * to the template with it.
     */
    private fun showNoAccessRoadblock() {
        runBlocking {
            configs.get().getConfigurations().templates.roadblock
                .noAccess
        }.let { roadblock ->
            NavigationCoordinator.navigate(
                navHostFragment.navController,
                MainNavigationDirections.actionToTemplate(
                    Template.NoAccessRoadblock(roadblock)
                )
            )
        }
    }

    /**
     * Posted to the root view so the navigation to profiles runs after the current frame instead
     * of inside the observer callback.
     */
    private fun openProfilesRedirect() {
        val params = DeeplinkProfilesParams(
            destination = StartupNotification.Deeplink.ProfilesRedirection
        )
        binding.root.post {
            showProfiles(params)
        }
    }

    private fun showProfiles(
        params: DeeplinkProfilesParams,
    ) {
        // restartApp is passed as true along with the redirection params.
        NavigationCoordinator.navigate(
            navHostFragment.navController,
            MainNavigationDirections.actionToProfiles(
                restartApp = true,
                deeplinkProfilesParams = params
            )
        )
    }

    /**
     * One slide-from-bottom transition, starting after 150 ms and running for 500 ms, serves as
     * both the exit and the re-enter transition. It targets the view whose transition name matches
     * a localized string resource.
     */
    private fun setupTransitions() {
        val slide = Slide(Gravity.BOTTOM)
        slide.startDelay = 150
        slide.duration = 500
        slide.addTarget(ContextUtils.getLocalizedContext(this).getString(R.string.outgoing_navigation_host_fragment_container))

        window.exitTransition = slide

        window.reenterTransition = slide
    }

    /**
     * On Amazon, rotating is set to true before super handles the change and reset to false in a
     * task posted 1 ms later. This lets handleRotation show the loader around the change. Other
     * platforms go straight to super.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (appInfo.platform == AppInfo.Platform.Amazon) {
            viewModel.setRotating(true)
            super.onConfigurationChanged(newConfig)
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.setRotating(false)
            }, 1)
        } else {
            super.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The back callback and the window transitions are set before setContentView, so they are
        // already in place when the content appears.
        setupBackHandler()

        Tracer.startSpan(TraceSpan.MainScreen)

        setupTransitions()

        setContentView(binding.root)

        setupNavHost()

        // Set transparent status bar
        window.statusBarColor = Color.TRANSPARENT

        // Each true emission runs the whole block, so the intent replay, the observers and
        // onInitDone depend on init having finished first.
        lifecycleScope.launch {
            viewModel.isInitDone.collect { isInitDone ->
                if (!isInitDone) return@collect
                inAppReviewListener.onMainScreenReady()
                // Replays the launching intent so that a download or template action from the
                // initial launch is handled like one delivered later.
                onNewIntent(intent)
                if (appInfo.platform == AppInfo.Platform.Amazon) {
                    viewModel.rotating.observe(this@MainActivity, this@MainActivity::handleRotation)
                }
                viewModel.profilesRedirect.observe(this@MainActivity) { openProfilesRedirect() }
                viewModel.delayedLoading.observe(this@MainActivity, this@MainActivity::handleDelayedLoading)
                // A true value triggers the system permission prompt, which returns through
                // onRequestPermissionsResult.
                viewModel.notificationPermissionRequest.collectWithLifecycle(
                    this@MainActivity
                ) {
                    if (it) requestNotificationPermission()
                }
                viewModel.onInitDone()
            }
        }
    }

    /**
     * Below API 33 (TIRAMISU) POST_NOTIFICATIONS is not a runtime permission, so nothing is
     * tracked or requested there.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        analytics.track(
            PushNotificationPermissionEvent.Requested
        )
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            NOTIFICATION_PERMISSION_REQUEST_CODE
        )
    }

    override fun getPictureInPictureFlow(): Flow<Boolean> = viewModel.pictureInPictureState

    /**
     * The key code is passed to the view model, but the return value still comes from super, so
     * the event is not consumed here. onKeyUp follows the same pattern.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        viewModel.onKeyDown(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        viewModel.onKeyUp(keyCode)
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent current, so onResume reads the extras of the newest intent and not the
        // original launch intent.
        setIntent(intent) // this allows us to get the last intent coming from onNewIntent
        if (intent.action == ACTION_OPEN_DOWNLOADS) {
            mainNavigationDestinationEvents.navigateTo(MainNavigationDestination.DOWNLOADS)
        } else if (intent.action == ACTION_OPEN_TEMPLATE) {
            navigateToTemplate()
        }
    }

    override fun onPause() {
        super.onPause()
        navHostFragment.navController.removeOnDestinationChangedListener(destinationChangedListener)
    }

    /**
     * The view model is told about the result before it is classified. An empty grantResults array
     * gives firstOrNull a null value, which falls into the denied branch like an explicit denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            viewModel.onNotificationPermissionResult()
            when (grantResults.firstOrNull()) {
                PERMISSION_GRANTED -> {
                    analytics.track(
                        PushNotificationPermissionEvent.Granted
                    )
                    Logger.info {
                        "notifications permission granted ${grantResults[0]}"
                    }
                }
                else -> {
                    analytics.track(
                        PushNotificationPermissionEvent.Denied
                    )
                    Logger.warn {
                        "notifications permission denied"
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        navHostFragment.navController.addOnDestinationChangedListener(destinationChangedListener)

        // Extras are removed after being read, so a later resume with the same intent does not
        // repeat the action. A notification extra takes priority, and the jump extras are ignored
        // on that pass.
        intent?.run {
            if (hasExtra(NOTIFICATION_EXTRA_KEY) == true) {
                (
                    IntentCompat.getParcelableExtra(
                        this,
                        NOTIFICATION_EXTRA_KEY,
                        InAppNotification::class.java
                    )
                    )?.run {
                        removeExtra(NOTIFICATION_EXTRA_KEY)
                        viewModel.showInAppNotification(this)
                    }
            } else if (hasExtra(JUMP_TO_SCREEN_EXTRA_KEY)) {
                // The extra holds an enum ordinal written by createIntent. If it is missing,
                // HOME's ordinal is used. getOrNull drops out-of-range values: if the enum has 4
                // entries, a value of 7 navigates nowhere, but the extra is still removed.
                val mainNavigationIntExtra = intent.getIntExtra(
                    JUMP_TO_SCREEN_EXTRA_KEY,
                    MainNavigationDestination.HOME.ordinal
                )
                MainNavigationDestination.entries.getOrNull(mainNavigationIntExtra)?.also { destination ->
                    mainNavigationDestinationEvents.navigateTo(destination)
                }
                intent.removeExtra(JUMP_TO_SCREEN_EXTRA_KEY)
                // The inner-navigation flag is only honoured alongside a jump-to-screen extra,
                // matching how createIntent writes it.
                if (hasExtra(JUMP_TO_INNER_NAVIGATION_EXTRA_KEY)) {
                    intent.removeExtra(JUMP_TO_INNER_NAVIGATION_EXTRA_KEY)
                    viewModel.jumpToInnerNavigation()
                }
            }
        }
    }

    /**
     * Gives the picture-in-picture integration the chance to react before the default handling
     * when the user leaves the activity.
     */
    override fun onUserLeaveHint() {
        pictureInPictureIntegration.onUserLeaveHint()
        super.onUserLeaveHint()
    }

    companion object {
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 31422020

        private const val ACTION_OPEN_DOWNLOADS = "com.showmax.showmax.google.open.downloads"

        private const val ACTION_OPEN_TEMPLATE = "TO_TEMPLATE"

        private const val ARG_COMING_FROM_AUTH_JOURNEY = "isComingFromAuthJourney"

        private const val NOTIFICATION_EXTRA_KEY = "notificationExtra"

        private const val JUMP_TO_SCREEN_EXTRA_KEY = "jumpToScreen"

        private const val JUMP_TO_INNER_NAVIGATION_EXTRA_KEY = "jumpToInnerNavigation"

        /**
         * The public ARG_ constants are keys that callers put on the intent; setupNavHost reads
         * them with false as the default.
         */
        const val ARG_FROM_DEEPLINK = "FROM_DEEPLINK"

        const val ARG_IS_KIDS_JOURNEY = "isKidsContent"

        const val ARG_ABORT_IF_FAILOVER = "PARAM_ABORT_IF_FAILOVER"

        /**
         * The destination is stored as its ordinal, which onResume maps back through
         * MainNavigationDestination.entries. Passing no destination adds no extra.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            destination: MainNavigationDestination? = null,
            hasInnerNavigation: Boolean = false,
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            destination?.run { intent.putExtra(JUMP_TO_SCREEN_EXTRA_KEY, ordinal) }
            if (hasInnerNavigation) intent.putExtra(JUMP_TO_INNER_NAVIGATION_EXTRA_KEY, true)
            return intent
        }

        @JvmStatic
        fun createDownloadsIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = ACTION_OPEN_DOWNLOADS
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top of the task and
            // delivers this intent through onNewIntent instead of creating a new activity.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        /**
         * Carries only the template action. navigateToTemplate still checks the feature flag
         * before showing anything.
         */
        @JvmStatic
        fun createTemplateIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = ACTION_OPEN_TEMPLATE
            return intent
        }
    }
}
