/*
 * Hosts the legacy My Account screen: it inflates its layout, shows or hides a loading view for
 * settings callers and uses injected app-wide services. On create it sets the content view and
 * insets, ties consent updates to analytics startup, and registers an offline-notification handler
 * whose action opens Downloads. Each resume reports the screen view.
 */
package com.selnelix.myaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selnelix.corecomponents.util.applyWindowInsets
import com.selnelix.databinding.ActivityMyAccountBinding
import com.selnelix.navigation.NavigationEvents
import com.selnelix.navigation.NavigationProvider
import com.selnelix.startupv2.MParticleStartupInitializer
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.analytics.usertracking.UserTrackingEvent
import com.dortano.feature.inappnotifications.InAppNotificationManager
import com.dortano.feature.offlinenotification.OfflineNotificationManager
import com.dortano.feature.settings.ui.SettingsLoadingHandler
import com.dortano.framework.kochava.KochavaAppInitializer
import com.dortano.lib.onetrust.OneTrustManager
import com.dortano.ui.core.extensions.collectIn
import javax.inject.Inject
import kotlinx.coroutines.launch

class LegacyMyAccountActivity : BaseLegacyMyAccountActivity(), SettingsLoadingHandler {
    @Inject
    lateinit var inAppNotificationManager: InAppNotificationManager

    @Inject
    lateinit var userTracking: UserTracking

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManager.Factory

    @Inject
    lateinit var navigationProvider: NavigationProvider

    @Inject
    lateinit var oneTrustManager: OneTrustManager

    @Inject
    lateinit var mParticleStartupInitializer: MParticleStartupInitializer

    @Inject
    lateinit var kochavaAppInitializer: KochavaAppInitializer

    /**
     * Inflated on first access without locking, so it must be touched only from the main thread;
     * onCreate forces it before setContentView, and an earlier showLoading call would inflate it
     * then.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMyAccountBinding.inflate(layoutInflater) }

    override fun showLoading() {
        binding.viewLoading.show()
    }

    override fun hideLoading() {
        binding.viewLoading.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        applyWindowInsets(binding.root, window)

        // Each OneTrust emission starts mParticle first, then Kochava
        oneTrustManager.consentChanges()
            .collectIn(this) {
                // Each emission gets its own coroutine, which keeps the two initializers in
                // sequence inside it, but emissions close together can run overlapping launches
                // bound to the activity's lifecycle.
                lifecycleScope.launch {
                    mParticleStartupInitializer.initialize()
                    kochavaAppInitializer.initialize()
                }
            }

        offlineNotificationManagerFactory.create(this, true) {
            navigationProvider.navigate(NavigationEvents.Offline.NavigationDestination.Downloads)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one records the screen
        // again.
        userTracking.track(UserTrackingEvent.Screen.MyAccount)
    }

    companion object {
        /**
         * Carries no extras; the activity reads nothing from the caller.
         */
        fun createIntent(context: Context): Intent = Intent(context, LegacyMyAccountActivity::class.java)
    }
}
