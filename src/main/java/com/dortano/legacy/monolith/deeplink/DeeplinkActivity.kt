/*
 * Takes the deep link URI from the launching intent, passes it to DeeplinkViewModel and reacts to
 * each DeeplinkRoute the view model emits through routeLiveData. A route can hand control back to
 * the view model, start the sign-in or startup flow for a result, relaunch this activity in a
 * fresh task, or carry a result that either opens a back stack of intents or falls back to home.
 * The `state` field records which outside flow is pending, and onActivityResult reads it to decide
 * what a cancelled result means. Only whether Launch was pending survives recreation, through the
 * saved instance state.
 */
package com.dortano.legacy.monolith.deeplink

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.legacy.deeplinks.models.DeeplinkOrigin
import com.dortano.legacy.monolith.deeplink.DeeplinkRoute.DeeplinkResult
import com.dortano.legacy.monolith.deeplink.DeeplinkRoute.DeeplinkState
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.startup.StartupIntentHandler
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeeplinkBinding
import deeplinks.DeeplinkException
import deeplinks.DeeplinkRouteNavigation
import intents.DeeplinkIntentProvider
import intents.DeeplinkIntentUtils
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Activity launched for processing Deeplink URI.
 */
@AndroidEntryPoint(BaseDeeplinkActivity::class)
class DeeplinkActivity : Hilt_DeeplinkActivity() {

    /**
     * Constants used only inside this activity.
     */
    companion object {
        /**
         * Shared by both the startup and the sign-in launches, so both their results arrive in the
         * same onActivityResult branch.
         */
        private const val STARTUP_REQUEST_CODE = 31337

        // Result code returned by the startup flow when the route should simply proceed
        private const val STARTUP_USER_SIGNED_OUT = 1

        // Whether the startup launched for the link is still awaited when the activity is made anew
        private const val KEY_LAUNCHED = "deeplinkLaunched"
    }

    @Inject
    lateinit var startupIntentHandler: StartupIntentHandler

    @Inject
    lateinit var selectProfileActivityResult: SelectProfileContract

    @Inject
    lateinit var deeplinkIntentProvider: DeeplinkIntentProvider
    /**
     * Stays null until onCreate registers it, so a Selecting state that arrives earlier would
     * launch nothing.
     */
    private var selectProfileLauncher: ActivityResultLauncher<SelectProfileContract.Input>? = null

    /**
     * Inflated on first access, which is setContentView in onCreate on the main thread, so no lock
     * is needed.
     */
    private val binding: DeeplinkBinding by lazy(LazyThreadSafetyMode.NONE) { DeeplinkBinding.inflate(layoutInflater) }
    private val viewModel: DeeplinkViewModel by viewModels()
    /**
     * Tracks the pending flow: Selecting during profile choice, SignIn during sign-in, Launch
     * while startup is awaited, and Idle otherwise.
     */
    private var state: DeeplinkState = DeeplinkState.Idle

    /**
     * Emits a single false and then completes.
     */
    override val stateFlow: Flow<Boolean> = flowOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only Launch is restored; every other state starts again as Idle. This runs before the
        // observer is attached, so a re-delivered Launch state hits the guard in handleState
        // instead of starting the startup flow a second time.
        if (savedInstanceState?.getBoolean(KEY_LAUNCHED) == true) state = DeeplinkState.Launch
        setContentView(binding.root)

        // Registered in onCreate because Activity Result launchers must be registered before the
        // activity is started.
        selectProfileLauncher = registerForActivityResult(selectProfileActivityResult) { result ->
            onSelectProfileResult(result)
        }

        viewModel.routeLiveData.observe(this) { handleRoute(it) }

        // The view model gets the task-root flag and the raw URI, which may be null, and answers
        // through routeLiveData.
        viewModel.load(isTaskRoot, intent.data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LAUNCHED, state == DeeplinkState.Launch)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new link replaces the whole task. The fresh intent carries only the URI, so extras
        // such as notificationId are dropped.
        val relaunchIntent = Intent(this, DeeplinkActivity::class.java).apply {
            data = intent.data
        }
        finishAffinity()
        startActivity(relaunchIntent)
    }

    @Suppress("NestedBlockDepth", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            STARTUP_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // After a successful startup, the activity marks Launch and runs the
                        // startup flow again, with a navigation chosen from the link text.
                        lifecycleScope.launch {
                            state = DeeplinkState.Launch

                            val deeplinkDestination = intent.data.toString()
                            val navigation = when {
                                // First match wins. For example, a URI containing "MY_ACCOUNT"
                                // gives Commerce even when the last route asked for SignIn.
                                deeplinkDestination.contains("PLAN_PICKER") ||
                                    deeplinkDestination.contains("MY_ACCOUNT") -> DeeplinkNavigation.Commerce
                                viewModel.routeLiveData.value?.navigation == DeeplinkRouteNavigation.SignIn -> DeeplinkNavigation.SignIn
                                else -> DeeplinkNavigation.Default
                            }
                            startActivityForResult(
                                startupIntentHandler.createIntent(this@DeeplinkActivity, navigation, null),
                                STARTUP_REQUEST_CODE
                            )
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        // On cancel, a pending Launch opens MainActivity with the link. Selecting
                        // or SignIn closes the task and ends the process. Idle does nothing.
                        if (state == DeeplinkState.Launch) {
                            openMainActivity(intent.data)
                        } else if (state != DeeplinkState.Idle) {
                            finishAffinity()
                            exitProcess(0)
                        }
                    }
                    // This custom result code resets to Idle and lets the view model continue
                    // routing.
                    STARTUP_USER_SIGNED_OUT -> {
                        state = DeeplinkState.Idle
                        proceed()
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun cancelNotification() {
        // The default of -1 marks the extra as absent, and takeIf turns it into null so nothing is
        // cancelled.
        val notificationId = intent.getIntExtra("notificationId", -1).takeIf { it != -1 }
        if (null != notificationId) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(notificationId)
        }
    }

    private fun relaunchWithData() {
        val relaunchIntent = Intent(this, DeeplinkActivity::class.java).apply {
            // Uses the view model's URI rather than the current intent's data.
            data = viewModel.getDeeplinkUri()
        }
        finishAffinity()
        startActivity(relaunchIntent)
    }

    private fun handleRoute(route: DeeplinkRoute) {
        if (route.navigation == DeeplinkRouteNavigation.Internal) {
            onInternalRoute()
            return
        } else if (route.navigation == DeeplinkRouteNavigation.Startup || route.navigation == DeeplinkRouteNavigation.SignIn) {
            startSignInFlow()
            return
        } else if (route.navigation == DeeplinkRouteNavigation.ClearStack) {
            // There is no return here, so the route's result and state are still handled after the
            // relaunch has started.
            relaunchWithData()
        }

        when (val result = route.result) {
            is DeeplinkResult.Loading -> stopLoading()
            is DeeplinkResult.Success -> handleSuccess(result)
            is DeeplinkResult.Failure -> handleError(result.error)
        }

        // The state is handled after the result, so a Success route has already called finish
        // before any state change is applied.
        route.state?.let { handleState(it) }
    }

    private fun handleSuccess(result: DeeplinkResult.Success) {
        hideLoadingView()
        if (result.data?.origin == DeeplinkOrigin.Downloads) {
            cancelNotification()
        }

        // Each prepared intent is stacked in order, and the last one ends up on top. This activity
        // then finishes.
        val builder = TaskStackBuilder.create(this)
        result.intents.forEach { intent ->
            DeeplinkIntentUtils.prepare(intent)
            builder.addNextIntent(intent)
        }
        builder.startActivities()
        finish()
    }

    private fun handleState(state: DeeplinkState) {
        when (state) {
            is DeeplinkState.Selecting -> {
                this.state = state
                selectProfileLauncher?.launch(SelectProfileContract.Input(state.request, state.options))
            }
            DeeplinkState.Idle -> proceed()
            is DeeplinkState.Launch -> {
                // Skips a second startup launch when Launch is already pending, for example after
                // recreation.
                if (this.state == state) return
                this.state = state
                startActivityForResult(
                    startupIntentHandler.createIntent(this, DeeplinkNavigation.Default, null),
                    STARTUP_REQUEST_CODE
                )
            }
            // No action is taken here; sign-in is started from handleRoute.
            DeeplinkState.SignIn -> {
            }
        }
    }

    private fun handleError(error: Throwable) {
        hideLoadingView()
        if (isDownloadsError(error)) {
            cancelNotification()
        }

        // As the task root, the activity opens home before finishing, so the task is not left with
        // no activity.
        if (isTaskRoot) {
            startActivity(deeplinkIntentProvider.createHomeIntent(this))
            finish()
        } else {
            finish()
        }
    }

    private fun proceed() {
        viewModel.proceedWithRoute()
    }

    private fun stopLoading() {
        // Runs for a Loading result and shows the loading view.
        binding.loadingView.show()
    }

    private fun isDownloadsError(e: Throwable): Boolean {
        // Returns true only for a DownloadsError whose origin is Downloads. Any other throwable
        // gives false.
        return (e as? DeeplinkException.DownloadsError)?.origin == DeeplinkOrigin.Downloads
    }

    private fun onSelectProfileResult(result: Boolean) {
        if (result) {
            viewModel.onProfileSelected()
        } else {
            viewModel.onProfileCancelled()
        }
    }

    private fun hideLoadingView() {
        binding.loadingView.hide()
    }

    private fun openMainActivity(data: Uri?) {
        val mainIntent = Intent(this, MainActivity::class.java)
        // The link is passed to MainActivity as its intent data.
        mainIntent.data = data
        startActivity(mainIntent)
    }

    private fun onInternalRoute() {
        // An internal route resets to Idle and hands the next step back to the view model.
        state = DeeplinkState.Idle
        proceed()
    }

    private fun startSignInFlow() {
        // Recorded as SignIn so that a cancelled result takes the branch that ends the process.
        state = DeeplinkState.SignIn
        startActivityForResult(
            deeplinkIntentProvider.createSignInIntent(this),
            STARTUP_REQUEST_CODE
        )
    }
}
