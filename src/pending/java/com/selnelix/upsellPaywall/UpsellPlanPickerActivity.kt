/*
 * Shows the upsell plan picker inside a navigation host fragment and sets up an offline
 * notification manager for this activity. In onCreate the layout is set first, because the host
 * fragment is found by its id in that layout. The host is then given the plan picker container id
 * and a bundle flagging the upsell journey. The manager's callback navigates to the offline
 * notification destination.
 */
package com.selnelix.upsellPaywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.selnelix.ContainerIds
import com.selnelix.databinding.UpsellPlanPickerBinding
import com.selnelix.navigation.NavigationDestination
import com.selnelix.navigation.NavigationProvider
import com.dortano.feature.offlinenotification.OfflineNotificationManager.OfflineNotificationManagerFactory
import javax.inject.Inject

class UpsellPlanPickerActivity : UpsellPaywallBaseActivity() {

    @Inject
    lateinit var navigationProvider: NavigationProvider

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManagerFactory

    /**
     * The binding is built on first use without synchronisation; this class reads it only from
     * onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { UpsellPlanPickerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The cast throws if no fragment with this id exists or it is not a NavHostFragment.
        val navHostFragment = (supportFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment)
        navHostFragment.Q().s0(
            ContainerIds.upsellPlanPicker,
            bundleOf(Pair("UpsellJourney", true))
        )

        // The activity itself and true are passed to the factory along with the callback below.
        offlineNotificationManagerFactory.create(
            this@UpsellPlanPickerActivity,
            true
        ) {
            // Navigation goes through the injected provider rather than the host fragment above.
            navigationProvider.navigate(NavigationDestination.OfflineNotification.Action)
        }
    }

    companion object {
        /**
         * Factory method to create an [Intent] to start the activity
         */
        fun createIntent(context: Context) = Intent(context, UpsellPlanPickerActivity::class.java)
    }
}
