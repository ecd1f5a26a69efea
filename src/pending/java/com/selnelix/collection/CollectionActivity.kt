/*
 * Hosts a collection screen in a single container view. The companion builders put
 * CollectionIntentParams into the intent under one extra key, and onCreate reads them back, asks
 * collectionNavigationProvider for the fragment and adds it to the container. onCreate also
 * creates an offline notification manager whose callback navigates elsewhere. It then shows or
 * hides the Chromecast mini controller from the use case's playing state.
 */
package com.selnelix.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selnelix.databinding.CollectionBinding
import com.selnelix.domain.collection.CollectionType
import com.selnelix.navigation.NavigationEvents
import com.selnelix.navigation.NavigationProvider
import com.dortano.feature.chromecast.usecase.ChromecastPlayingMediaUseCase
import com.dortano.feature.offlinenotification.manager.OfflineNotificationManagerFactory
import com.dortano.ui.core.extensions.launchEach
import javax.inject.Inject

class CollectionActivity : BaseCollectionActivity() {
    companion object {
        /** Builds an intent that shows the collection as a grid. */
        @JvmStatic
        fun createIntent(context: Context, params: CollectionIntentParams?): Intent = Intent(context, CollectionActivity::class.java).apply {
            // With null params the intent gets no extra, and onCreate then throws. Because
            // collectionType is a var, this also overwrites the type on the caller's own params
            // object.
            params?.let {
                it.collectionType = CollectionType.COLLECTION_GRID
                putExtra("extra_collection_params", it)
            }
        }

        /**
         * Unlike createIntent, this keeps whatever collectionType the caller already set.
         */
        @JvmStatic
        fun createIntentWithParams(
            context: Context,
            params: CollectionIntentParams?
        ): Intent = Intent(context, CollectionActivity::class.java).apply {
            params?.let { putExtra("extra_collection_params", it) }
        }
    }

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        CollectionBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManagerFactory
    @Inject
    lateinit var collectionNavigationProvider: CollectionNavigationProvider
    @Inject
    lateinit var navigationProvider: NavigationProvider
    @Inject
    lateinit var isChromecastPlayingMediaUseCase: ChromecastPlayingMediaUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // The key must match the one used by both companion builders.
        val params = intent.getParcelableExtra<CollectionIntentParams>("extra_collection_params")
            ?: throw UnsupportedOperationException("Collection Activity must have params")
        // The fragment is built on every onCreate. Only a fresh start adds it, because after
        // recreation the fragment manager restores the earlier one under the tag.
        val fragment = collectionNavigationProvider.createFragment(params)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(viewBinding.collectionContainer.id, fragment, "collectionFragmentTag")
            commit()
        }

        offlineNotificationManagerFactory.create(
            this,
            true
        ) {
            navigationProvider.navigate(
                NavigationEvents.Screen.NavigationDestination
            )
        }

        // Each emitted value sets the mini controller's visibility, so it follows playback changes
        // for the activity's lifetime.
        isChromecastPlayingMediaUseCase().launchEach(this) { isChromecastPlaying ->
            viewBinding.chromecastMiniController.setVisible(isChromecastPlaying)
        }
    }
}
