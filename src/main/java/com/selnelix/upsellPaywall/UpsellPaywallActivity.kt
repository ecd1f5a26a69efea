/*
 * Hosts the upsell paywall: it reads the required params from the launch intent and, on first
 * creation, adds UpsellPaywallFragment with those params under the same "upsellIntentParams" key.
 * The activity and the fragment share one activity-scoped UpsellPaywallViewModel. The activity
 * finishes on a Close event from that view model, and its back handling depends on the view
 * model's state. It also registers an offline-notification manager whose callback navigates back.
 * createIntent stores the params where intentParams reads them.
 */
package com.selnelix.upsellPaywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.selnelix.corecomponents.util.fitSystemWindow
import com.selnelix.databinding.UpsellPaywallActivityBinding
import com.selnelix.models.UpsellPaywallIntentParams
import com.selnelix.navigation.NavigationEvents.Destinations.NavigationDestination
import com.selnelix.navigation.NavigationProvider
import com.dortano.feature.offlinenotification.OfflineNotificationManager.Factory as OfflineNotificationManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(UpsellPaywallHostActivity::class)
class UpsellPaywallActivity : Hilt_UpsellPaywallActivity() {
    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManagerFactory

    @Inject
    lateinit var navigationProvider: NavigationProvider

    private val viewModel: UpsellPaywallViewModel by viewModels()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { UpsellPaywallActivityBinding.inflate(layoutInflater) }

    /**
     * The params are read lazily, when the fragment is first added, and a missing extra throws, so
     * creating this activity without that extra crashes on first creation.
     */
    private val intentParams by lazy {
        intent?.let { IntentCompat.getParcelableExtra(it, "upsellIntentParams", UpsellPaywallIntentParams::class.java) }
            ?: throw IllegalStateException("Upsell Params must be passed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.root.fitSystemWindow(window)

        // The callback is always enabled, so back finishes only when a branch allows it: after a
        // completed purchase, only while no purchase is in progress; otherwise, only when there is
        // no action or the action is Dismiss. Any other action ignores the back press.
        onBackPressedDispatcher.addCallback(this, true) {
            val action = viewModel.state.value?.action?.value

            val state = viewModel.state.value
            when {
                state != null && state.isPurchaseComplete ->
                    if (!viewModel.uiState.value.isPurchaseInProgress) finish()
                action == null || action is UpsellPaywallState.Action.Dismiss -> finish()
            }
        }

        viewModel.events.observe(this) { event ->
            when (event) {
                is UpsellPaywallEvent.Close -> finish()
                else -> Unit
            }
        }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(
                    binding.fragmentContainer.id,
                    UpsellPaywallFragment::class.java,
                    bundleOf("upsellIntentParams" to intentParams)
                )
            }
        }

        offlineNotificationManagerFactory.register(
            this,
            true
        ) {
            navigationProvider.navigate(NavigationDestination.Back)
        }
    }

    companion object IntentLauncher {
        fun createIntent(context: Context, params: UpsellPaywallIntentParams) =
            Intent(context, UpsellPaywallActivity::class.java).apply {
                putExtra("upsellIntentParams", params)
            }
    }
}
