/*
 * Hosts the upsell plan picker screen. createIntent turns a PlanPickerConfiguration into intent
 * extras. onCreate inflates the layout, starts the nav graph named by the injected provider with
 * those extras as arguments, and attaches the offline notification manager. That manager's
 * callback goes through launchNavigation, which asks the injected navigator to go to Close. The
 * injected fields are read only after super.onCreate returns.
 */
package com.dortano.legacy.monolith.upsellpaywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.offlinenotification.OfflineNotificationManager.Factory as OfflineNotificationManagerFactory
import com.dortano.feature.planpicker.ui.PlanPickerConfiguration
import com.dortano.legacy.monolith.main.BundleMapper
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.databinding.UpsellPlanPickerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.launch

@AndroidEntryPoint(UpsellBaseActivity::class)
class UpsellPlanPickerActivity : Hilt_UpsellPlanPickerActivity() {
    companion object {
        fun createIntent(
            context: Context,
            planPickerConfiguration: PlanPickerConfiguration,
        ) = Intent(context, UpsellPlanPickerActivity::class.java).apply {
            // Always set to show footnotes.
            planPickerConfiguration.copy(showFootnotes = true)
                .let(BundleMapper::toBundle)
                .let { putExtras(it) }
        }

        private fun launchNavigation(
            activity: UpsellPlanPickerActivity,
        ) = activity.run {
            // The call runs in lifecycleScope, so a pending navigate is cancelled once the
            // activity is destroyed.
            lifecycleScope.launch {
                navigator.navigate(UpsellPlanPickerDestination.Close)
            }
        }
    }

    @Inject
    lateinit var upsellPlanPickerNavGraphProvider: NavGraphProvider

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManagerFactory

    @Inject
    lateinit var navigator: Navigator<UpsellPlanPickerDestination>

    /**
     * NONE skips locking; the binding is read only from onCreate here.
     */
    private val binding: UpsellPlanPickerBinding by lazy(NONE) { UpsellPlanPickerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val navHost: NavHostFragment = binding.navHostContainer.getFragment()
        // The intent extras become the start destination's arguments, so the configuration built
        // by createIntent reaches the graph.
        navHost.navController.setGraph(
            upsellPlanPickerNavGraphProvider.graphId(),
            intent.extras,
        )
        // The trailing lambda routes the manager's callback into launchNavigation.
        offlineNotificationManagerFactory.attach(this, true) { launchNavigation(this) }
    }
}
