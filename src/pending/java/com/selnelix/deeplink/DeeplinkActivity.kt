/*
 * Resolves an incoming deep link through DeeplinkViewModel and reacts to each state it emits. The
 * observer checks the route first, where Startup and Internal return early and ClearStack restarts
 * the activity, then the result, where Success launches a task stack and Failure finishes or falls
 * back to MainActivity, then the pending step, a startup redirect or a permission request.
 * pendingState records which redirect is in flight so onActivityResult can choose between exiting
 * the process, relaunching startup or refreshing the view model. Everything begins with
 * viewModel.start in onCreate.
 */
package com.selnelix.deeplink

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import com.selnelix.databinding.DeeplinkBinding
import com.selnelix.deeplink.DeeplinkState.Pending
import com.selnelix.deeplink.DeeplinkState.Result
import com.selnelix.deeplink.PermissionContract.PermissionRequest
import com.selnelix.startup.StartupIntentHandler
import com.selnelix.view.activity.manhattan.MainActivity
import com.dortano.legacy.deeplinks.attachData
import com.dortano.legacy.deeplinks.models.DeeplinkError.DeeplinkException
import com.dortano.legacy.deeplinks.models.DeeplinkOrigin
import com.dortano.legacy.deeplinks.models.DeeplinkRoute
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class DeeplinkActivity : BaseActivity() {
    /**
     * Lazy without locking, because every access comes from lifecycle callbacks or the LiveData
     * observer, which run on the main thread.
     */
    private val binding: DeeplinkBinding by lazy(LazyThreadSafetyMode.NONE) {
        DeeplinkBinding.inflate(layoutInflater)
    }

    override val loadingFlow: Flow<Boolean> = flowOf(false)

    private val viewModel: DeeplinkViewModel by viewModels()

    /**
     * Idle means no redirect is in flight, and a cancelled startup result only closes the app when
     * this is not Idle.
     */
    private var pendingState: Pending = Pending.Idle

    private var activityResultLauncher: ActivityResultLauncher<PermissionRequest>? = null

    private val launchContract: PermissionContract = PermissionContract()

    @Inject
    lateinit var startupIntentHandler: StartupIntentHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Registered in onCreate, since launchers must exist before the activity is started; the
        // Boolean result from PermissionContract is passed on as the grant outcome.
        activityResultLauncher = registerForActivityResult(launchContract) {
            onPermissionResult(granted = it)
        }

        viewModel.state.observe(this) { state ->
            when (state.route) {
                DeeplinkRoute.Startup -> {
                    onStartupRouteState()
                    return@observe
                }
                // ClearStack does not return, so the result and pending branches below still run
                // for the same state.
                DeeplinkRoute.ClearStack -> restartWithData()
                DeeplinkRoute.Internal -> {
                    onInternalRouteState()
                    return@observe
                }
                else -> Unit
            }

            when (val result = state.result) {
                is Result.Loading -> hideLoadingView()
                is Result.Success -> handleSuccess(result)
                is Result.Failure -> handleError(result.error)
            }

            when (val pending = state.pending) {
                is Pending.StartupRedirect -> {
                    this.pendingState = pending
                    // The result comes back to onActivityResult under STARTUP_REQUEST_CODE.
                    startActivityForResult(Intent(startupIntentHandler.createIntent(this, null)), STARTUP_REQUEST_CODE)
                }

                is Pending.Permission -> {
                    pendingState = pending
                    activityResultLauncher?.launch(PermissionRequest(pending.permission, pending.rationale, pending.action))
                }

                is Pending.Idle -> refreshViewModel()

                else -> Unit
            }
        }

        // intent.data may be null, and isTaskRoot tells the view model whether this activity
        // started its own task.
        viewModel.start(isTaskRoot, intent.data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is not read; the restart reuses the URI already held by the view model.
        restartWithData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == STARTUP_REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED) {
                // A cancel with nothing pending is ignored, and the activity stays as it is.
                if (pendingState != Pending.Idle) {
                    // Cancelled while a redirect was pending: close the whole app
                    finishAffinity()
                    exitProcess(0)
                }
            } else if (resultCode == RESULT_OK) {
                // Relaunches startup with the isComingFromDeeplink flag and marks the redirect as
                // pending again, so a later cancel still exits.
                lifecycleScope.launch {
                    pendingState = Pending.StartupRedirect
                    startActivityForResult(
                        Intent(startupIntentHandler.createIntent(this@DeeplinkActivity, null)).apply {
                            putExtra("isComingFromDeeplink", true)
                        },
                        STARTUP_REQUEST_CODE,
                    )
                }
            } else if (resultCode == RESULT_FIRST_USER) {
                // The first user-defined result code clears the pending step and asks the view
                // model to continue resolving.
                pendingState = Pending.Idle
                refreshViewModel()
            }
        }
    }

    private fun cancelNotification() {
        // -1 means the intent carried no notificationId extra.
        val notificationId = intent.getIntExtra("notificationId", -1)
        if (notificationId != -1) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }
    }

    private fun restartWithData() {
        val restartIntent = Intent(this, DeeplinkActivity::class.java)
        restartIntent.data = viewModel.uri
        // Clears every activity in the task before starting a fresh instance with the same URI.
        finishAffinity()
        startActivity(restartIntent)
    }

    private fun handleSuccess(result: Result.Success) {
        showLoadingSpinner()
        if (result.data?.origin == DeeplinkOrigin.Downloads) {
            cancelNotification()
        }
        // Each intent gets the result data attached and is pushed in order, so the last one ends
        // up on top with the earlier ones as its back stack.
        TaskStackBuilder.create(this).apply {
            result.intents.forEach { intent ->
                intent.attachData(result.data)
                addNextIntent(intent)
            }
        }.run { startActivities() }
        finish()
    }

    private fun handleError(failure: Throwable) {
        showLoadingSpinner()
        if (failure.isDownloadsError) {
            cancelNotification()
        }
        // As task root, finishing alone would leave an empty task, so MainActivity is opened with
        // FROM_DEEPLINK; otherwise finishing returns to the caller.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java).putExtra("FROM_DEEPLINK", true))
            finish()
        } else {
            finish()
        }
    }

    private fun refreshViewModel() {
        viewModel.refresh()
    }

    private fun hideLoadingView() {
        binding.viewLoading.hide()
    }

    private val Throwable.isDownloadsError: Boolean
        get() = this is DeeplinkException && this.origin == DeeplinkOrigin.Downloads

    private fun showLoadingSpinner() {
        binding.viewLoading.setLoading()
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            viewModel.onPermissionGranted()
        } else {
            viewModel.onPermissionDenied()
        }
    }

    private fun onInternalRouteState() {
        pendingState = Pending.Idle
        refreshViewModel()
    }

    private fun onStartupRouteState() {
        // Shares STARTUP_REQUEST_CODE with the startup redirect, and because MainRedirect is not
        // Idle, a cancelled result here exits the app.
        pendingState = Pending.MainRedirect
        startActivityForResult(Intent(this, MainActivity::class.java), STARTUP_REQUEST_CODE)
    }

    companion object {
        private const val STARTUP_REQUEST_CODE = 31337
    }
}
