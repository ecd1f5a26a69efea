package com.dortano.legacy.monolith.collection.grid

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dortano.core.logging.Logger
import com.dortano.feature.actionsmenu.mapper.ActionsMenuRoute
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.feature.browse.model.BrowseTile
import com.dortano.feature.chromecast.helpers.CastController
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.monolith.collection.CollectionActivity
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.dortano.legacy.monolith.pdp.pdpIntent
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The arguments of a collection screen: its [CollectionIntentParams]. */
internal object GridFragmentArguments {
    const val PARAMS = "collectionIntentParams"

    fun create(params: CollectionIntentParams?): Bundle = bundleOf(PARAMS to params)
}

/**
 * A collection screen: reads the collection its params name (the backend's rail of its
 * collection id) into its [getCollectionView], loading meanwhile; a tile opens its details page
 * (as the app's screens open it), a collection tile that collection's screen.
 */
abstract class BaseCollectionFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    @Inject
    lateinit var pages: BrowsePageRemoteDataSource

    @Inject
    lateinit var castController: CastController

    abstract fun getCollectionView(): GridCollectionView

    abstract fun hideLoading()

    abstract fun showLoading(isNavigating: Boolean)

    internal fun intentParams(): CollectionIntentParams? =
        arguments?.let { BundleCompat.getParcelable(it, GridFragmentArguments.PARAMS, CollectionIntentParams::class.java) }

    /** The cast button shows the cast drawer. */
    fun setupChromecastButton(button: View) {
        button.setOnClickListener { castController.showDrawer() }
    }

    fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getCollectionView().onTileClicked = ::open
        load()
    }

    private fun load() {
        val collectionId = intentParams()?.collectionId ?: return
        showLoading(false)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                getCollectionView().tiles = pages.fetchRail(collectionId).tiles
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.warn(TAG, e) { "collection $collectionId failed to load" }
            }
            hideLoading()
        }
    }

    private fun open(tile: BrowseTile) {
        val context = requireContext()
        when (val route = tile.route) {
            is ActionsMenuRoute.Collection -> startActivity(
                CollectionActivity.newGridIntent(context, CollectionIntentParams(tile.title, null, null, null, null, route.atomId, alias = null)),
            )
            is ActionsMenuRoute.Group, null -> tile.slug?.let { slug ->
                startActivity(pdpIntent(context, PdpItemDetails.ofRoute(slug, tile.type)))
            }
        }
    }

    private companion object {
        const val TAG = "Collection"
    }
}
