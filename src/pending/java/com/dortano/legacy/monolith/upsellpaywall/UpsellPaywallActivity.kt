/*
 * Hosts the upsell paywall screen: on first creation it adds UpsellPaywallFragment to the layout's
 * container and passes the launching intent's extras as the fragment's arguments, so the params
 * bundled by createIntent reach the fragment. On every creation it also sets up an offline
 * notification manager with the banner shown. A premium click on that banner starts navigation to
 * AvatarSelectorNavigation.Start.
 */
package com.dortano.legacy.monolith.upsellpaywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.dortano.feature.offlinenotification.manager.OfflineNotificationManagerFactory
import com.dortano.legacy.monolith.databinding.UpsellPaywallActivityBinding
import com.dortano.ui.arch.Navigator
import javax.inject.Inject
import kotlinx.coroutines.launch
import params.UpsellPaywallParams
import systembars.setupSystemBars

class UpsellPaywallActivity : UpsellPaywallBaseActivity() {
    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManagerFactory

    @Inject
    internal lateinit var navigator: Navigator<AvatarSelectorNavigation>

    /**
     * The binding is inflated lazily on its first read in onCreate, and no locking is used, so it
     * should only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { UpsellPaywallActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupSystemBars(view = binding.root, window = window)

        // A restored activity gets its fragment back from the fragment manager, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = true) {
                setReorderingAllowed(true)
                add(
                    binding.fragmentContainer.id,
                    UpsellPaywallFragment::class.java,
                    intent.extras
                )
            }
        }

        offlineNotificationManagerFactory.create(
            activity = this,
            showOfflineBanner = true,
            onPremiumClick = { launchNavigation(wrappedActivity = this@UpsellPaywallActivity) }
        )
    }

    private fun launchNavigation(wrappedActivity: UpsellPaywallActivity) {
        // Navigation runs in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed before it runs.
        wrappedActivity.lifecycleScope.launch {
            navigator.navigate(AvatarSelectorNavigation.Start)
        }
    }

    companion object {
        fun createIntent(context: Context, params: UpsellPaywallParams): Intent {
            return Intent(context, UpsellPaywallActivity::class.java).apply {
                putExtras(toBundle(params))
            }
        }
    }
}
