/*
 * Hosts the auth journey. onCreate shows the inflated layout, starts the navigation graph with
 * options taken from the launching intent, and observes the view model's state. Each state
 * emission may size and load the full-screen background image, show or hide the loading view, and,
 * once a result arrives, either return to a calling activity or restart the main screen in a fresh
 * task. onStart attaches a layout listener, hides the tab gradient on devices that need it, and
 * notifies the view model; onStop detaches that same listener.
 */
package com.selnelix.authJourney.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.selnelix.ContainerIds
import com.selnelix.ViewIds
import com.selnelix.authJourney.AuthJourneyResult
import com.selnelix.authJourney.immersive.ImmersiveOptions
import com.selnelix.databinding.ActivityAuthJourneyBinding
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.core.info.DeviceInfo
import com.dortano.core.info.DeviceInfoUtils
import com.dortano.core.logging.Logger
import com.dortano.ui.image.CornerRadiusTransformation
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.request.ImageRequestBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The sign-in journey: its screens (the immersive welcome screen first, then the e-mail, sign in, no
 * password, sign up and the sign-up's data capture) over the journey's background image; back goes
 * back one screen. Signed in, it returns to the
 * activity that started it for a result, else it opens the main screen anew.
 */
@AndroidEntryPoint(FragmentActivity::class)
class AuthJourneyActivity : Hilt_AuthJourneyActivity() {

    companion object

    /**
     * Filled by Hilt field injection; onStart reads it to decide whether the tab gradient is
     * hidden.
     */
    @Inject
    lateinit var deviceInfo: DeviceInfo

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so touch
     * it only from the main thread.
     */
    private val binding: ActivityAuthJourneyBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAuthJourneyBinding.inflate(layoutInflater)
    }

    /**
     * Activity-scoped, so the same instance and its state survive configuration changes.
     */
    private val viewModel: AuthJourneyViewModel by viewModels()

    private var lastRootHeight = -1

    // Attached in onStart and detached in onStop; performs no work on layout changes.
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { }

    /**
     * Returns full-window pixels as width to height. On API 30 and up this is the current window
     * bounds; older versions read the default display's real metrics, which include the system
     * bars.
     */
    private fun getScreenSize(windowManager: WindowManager): Pair<Int, Int> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            bounds.width() to bounds.height()
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            val display = windowManager.defaultDisplay
            @Suppress("DEPRECATION")
            display?.getRealMetrics(displayMetrics)
            displayMetrics.widthPixels to displayMetrics.heightPixels
        }
    }

    /**
     * Does nothing when windowManager is null; otherwise the background view is sized to the
     * screen, e.g. 1080x2400 on such a device, before the URL is loaded with rounded corners.
     */
    private fun loadImage(imageUrl: String) {
        binding.layoutBackground.imageBackground.apply {
            windowManager?.let { manager ->
                val (width, height) = getScreenSize(manager)
                // A new ConstraintLayout.LayoutParams replaces the view's previous params,
                // including any constraints they held.
                layoutParams = ConstraintLayout.LayoutParams(width, height)
                val builder = ImageRequestBuilder(this)
                builder.url = imageUrl
                builder.transformation = CornerRadiusTransformation(100)
                val imageLoader = ImageLoaderProvider.get(this)
                builder.url?.let { url ->
                    imageLoader.loadUrl(
                        this,
                        builder.target,
                        url,
                        ImageRequestOptions(builder.callbacks, builder.requestOptions, builder.fallbackUrls, builder.width, builder.placeholder, builder.transformation)
                    )
                } ?: Logger.log { "Invalid builder ${builder.javaClass}" }
            }
        }
    }

    private fun showLoading() {
        binding.viewLoading.show()
    }

    private fun hideLoading() {
        binding.viewLoading.hide()
    }

    /**
     * callingActivity is non-null only when this activity was started for a result; that caller
     * gets RESULT_FIRST_USER with no data, whatever the result.
     */
    private fun handleNavigation(result: AuthJourneyResult) {
        if (callingActivity != null) {
            setResult(RESULT_FIRST_USER)
            finish()
        } else {
            val intent = when (result) {
                is AuthJourneyResult.NotificationResult -> {
                    Intent(this, MainActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK drops the existing task, so back from the main
                        // screen cannot return here.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("isComingFromAuthJourney", true)
                        // Only a notification result carries its notification on to the main
                        // screen.
                        putExtra("notificationExtra", result.notification)
                    }
                }
                else -> {
                    Intent(this, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("isComingFromAuthJourney", true)
                    }
                }
            }
            // finish only schedules teardown, so the following startActivity still launches.
            finish()
            startActivity(intent)
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    /**
     * Called only for configuration changes the activity handles itself rather than by being
     * recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onConfigurationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Defaults to false when the launching intent lacks the deeplink extra.
        val immersiveOptions =
            ImmersiveOptions(intent.getBooleanExtra("isComingFromDeeplink", false))

        // The cast throws if the navigation host fragment is missing from the layout.
        val navHostFragment = supportFragmentManager
            .findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        // The bundle becomes the arguments of the graph's start destination.
        navHostFragment.navController
            .setGraph(ContainerIds.authJourneyGraph, immersiveOptions.toBundle())

        // Delivered only while the activity is at least started. Null fields are skipped, and
        // navigation runs last, after the image and loading updates.
        viewModel.state.observe(this) { state ->
            state.imageUrl?.let { loadImage(it) }
            state.isLoading?.let { updateLoading(it) }
            state.event
            state.result?.let { handleNavigation(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Added on every start and removed on every stop, so listeners do not pile up across
        // restarts.
        binding.root.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        if (DeviceInfoUtils.shouldHideTabGradient(deviceInfo)) {
            binding.layoutBackground.viewTabGradient.visibility = View.GONE
        }
        // Called after the view setup above, on each return to the foreground.
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.root.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
