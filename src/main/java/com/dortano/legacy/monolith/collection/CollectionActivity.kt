/*
 * Hosts a collection screen. It reads CollectionIntentParams from the launching intent and has
 * CollectionNavigationProvider build the matching fragment. It also sets up an offline
 * notification manager whose callback navigates to CollectionDestination.Initial, and it shows a
 * loading view while the Chromecast use case emits true. The companion builds the launch intents.
 */
package com.dortano.legacy.monolith.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.commitNow
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dortano.feature.chromecast.usecase.ChromecastPlayingMediaUseCase
import com.dortano.feature.offlinenotification.OfflineNotificationManager
import com.dortano.ui.arch.Navigator
import com.dortano.ui.core.extensions.collectIn
import com.selnelix.domain.collection.CollectionType
import dagger.hilt.android.AndroidEntryPoint
import databinding.CollectionBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(FragmentActivity::class)
internal class CollectionActivity : Hilt_CollectionActivity() {
    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManager.Factory
    @Inject
    lateinit var collectionNavigationProvider: CollectionNavigationProvider
    @Inject
    lateinit var navigator: Navigator<CollectionDestination>
    @Inject
    lateinit var isChromecastPlayingMediaUseCase: ChromecastPlayingMediaUseCase

    /**
     * Created lazily on first use by setContentView; the unsynchronized lazy assumes access from a
     * single thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CollectionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Missing params abort creation with an exception, yet newIntent and newGridIntent
        // silently omit the extra when given null params.
        val params: CollectionIntentParams = IntentCompat.getParcelableExtra(
            intent,
            EXTRA_COLLECTION_PARAMS,
            CollectionIntentParams::class.java
        ) ?: throw UnsupportedOperationException("Collection Activity must have params")
        // The fragment is built on every creation but added only when savedInstanceState is null;
        // after recreation the restored fragment keeps its place.
        val fragment = collectionNavigationProvider.createFragment(params)
        if (savedInstanceState == null) supportFragmentManager.commitNow {
            add(
                binding.fragmentContainer.id,
                fragment,
                COLLECTION_FRAGMENT_TAG
            )
        }
        // The trailing lambda is the manager's callback, and it triggers navigation to the initial
        // destination.
        offlineNotificationManagerFactory.create(this, true) {
            launchNavigation(this)
        }
        // Each emitted Boolean sets the loading view's visibility: true shows it and false hides
        // it.
        isChromecastPlayingMediaUseCase().collectIn(this) {
            binding.loading.isVisible = it
        }
    }

    private fun launchNavigation(activity: CollectionActivity) {
        // Launched in lifecycleScope, so the navigation coroutine is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            navigator.navigate(CollectionDestination.Initial)
        }
    }


    companion object {
        private const val EXTRA_COLLECTION_PARAMS = "extra_collection_params"
        private const val COLLECTION_FRAGMENT_TAG = "collectionFragmentTag"

        @JvmStatic
        fun newGridIntent(context: Context, params: CollectionIntentParams?): Intent {
            return Intent(
                context,
                CollectionActivity::class.java
            ).apply {
                if (params != null) {
                    // Mutates the caller's params object, so that same instance keeps
                    // COLLECTION_GRID afterwards.
                    params.collectionType = CollectionType.COLLECTION_GRID
                    putExtra(
                        EXTRA_COLLECTION_PARAMS,
                        params
                    )
                }
            }
        }

        @JvmStatic
        fun newIntent(context: Context, params: CollectionIntentParams?): Intent {
            return Intent(
                context,
                CollectionActivity::class.java
            ).apply { if (params != null) putExtra(EXTRA_COLLECTION_PARAMS, params) }
        }
    }
}
