/*
 * Shows search results in a RecyclerView grid, together with a title and a no-results message. The
 * injected members are lateinit and are read only by setUpList, so injection has to happen before
 * it is called. setUpList must also run before setData, because setData is ignored while there is
 * no adapter. setUpList builds a GridAdapter with an optional impression tracker and a grid layout
 * manager whose column count comes from resources. It then adds either the span config's item
 * decoration or a default spacing decoration. Dragging the list hides the soft keyboard.
 */
package com.selnelix.corecomponents.view.collections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.corecomponents.R
import com.selnelix.corecomponents.databinding.SearchCollectionViewBinding
import com.selnelix.corecomponents.view.collections.grid.GridAdapter
import com.selnelix.corecomponents.view.presenter.PresenterFactory
import com.dortano.analytics.impressiontracking.ui.view.ValidAreaTransformer
import com.dortano.analytics.impressiontracking.ui.view.ViewImpressionTracker
import com.dortano.core.info.DeviceInfo
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.core.list.ItemDiffCallback
import com.dortano.ui.core.util.itemdecoration.GridRecyclerViewItemDecoration
import javax.inject.Inject

class SearchCollectionView(
    context: Context,
    attributeSet: AttributeSet
) : BaseSearchCollectionView(context, attributeSet) {

    /**
     * Lets a caller set per-item span widths and list spacing; returning null from
     * getItemDecoration falls back to the default grid spacing.
     */
    interface SpanConfig {
        fun getItemDecoration(vSpacing: Int, hSpacing: Int): RecyclerView.ItemDecoration?

        fun getSpanSize(itemType: Int, columnCount: Int): Int
    }

    @Inject
    lateinit var presenterFactory: PresenterFactory

    @Inject
    lateinit var viewImpressionTrackerFactory: ViewImpressionTracker.Factory

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var bottomNavigationBarValidAreaTransformer: ValidAreaTransformer

    /**
     * Inflated with this view as the parent, so the layout's children are attached during
     * construction.
     */
    private val binding: SearchCollectionViewBinding =
        SearchCollectionViewBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: GridAdapter? = null

    private class SpanSizeLookup(
        private val spanConfig: SpanConfig,
        private val view: SearchCollectionView,
        private val manager: GridLayoutManager
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * The span width comes from spanConfig, given this position's adapter view type and the
         * column count; when there is no adapter, the column count is passed as the type.
         */
        override fun getSpanSize(position: Int): Int {
            return spanConfig.getSpanSize(
                view.adapter?.getItemViewType(position) ?: manager.spanCount,
                manager.spanCount
            )
        }
    }

    /**
     * Read from resources on every access rather than cached, so each use sees the current
     * configuration's value.
     */
    private val gridColumnsNumber: Int
        get() = resources.getInteger(com.dortano.ui.core.R.integer.grid_columns_number)

    private fun createLayoutManager(spanConfig: SpanConfig?): GridLayoutManager {
        val columns = gridColumnsNumber
        val layoutManager = GridLayoutManager(context, columns)
        // Without a span config, the layout manager's default lookup gives each item a single
        // span.
        spanConfig?.let {
            layoutManager.spanSizeLookup = SpanSizeLookup(it, this, layoutManager)
        }

        return layoutManager
    }

    fun setData(collection: List<CollectionAssetUiModel>) {
        // Does nothing until setUpList has created the adapter.
        adapter?.submitList(collection)
    }

    fun setNoResultMessage(message: String) {
        binding.txtNoResults.text = message
    }

    fun setNoResultsVisibility(visible: Boolean) {
        binding.txtNoResults.isVisible = visible
    }

    fun setTitle(title: String) {
        binding.tvSearchTitle.apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    fun setUpList(
        listener: CollectionListener,
        spanLayoutManager: SpanConfig? = null
    ) {
        // The tracker is null when the view has no lifecycle owner yet, for example before it is
        // attached, and the adapter then receives null.
        val impressionTracker = findViewTreeLifecycleOwner()?.let {
            viewImpressionTrackerFactory.create(
                it,
                binding.rvSearchItems,
                listOf(
                    bottomNavigationBarValidAreaTransformer
                )
            )
        }

        // The last argument reads the span count on demand from the list's layout manager, which
        // is assigned just below; the cast requires that it stay a GridLayoutManager.
        adapter = GridAdapter(
            ItemDiffCallback,
            presenterFactory,
            listener,
            impressionTracker,
            deviceInfo,
            {
                (binding.rvSearchItems.layoutManager as GridLayoutManager).spanCount
            }

        )

        binding.rvSearchItems.apply {
            layoutManager = createLayoutManager(spanLayoutManager)
            adapter = this@SearchCollectionView.adapter
            val hSpacing = resources.getDimensionPixelSize(R.dimen.ll_spacing_h)
            val vSpacing = resources.getDimensionPixelSize(R.dimen.ll_spacing_v)
            val itemDecoration = spanLayoutManager?.getItemDecoration(vSpacing, hSpacing)
                ?: GridRecyclerViewItemDecoration(
                    hSpacing,
                    vSpacing,
                    gridColumnsNumber,
                    false
                )

            // Every call to setUpList adds another decoration and another scroll listener, so
            // calling it twice stacks the spacing.
            addItemDecoration(itemDecoration)
            // A zero change duration makes updated items swap in place without a cross-fade.
            itemAnimator?.changeDuration = 0L

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Hides the soft keyboard once the user starts dragging the results.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val inputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        // Uses the RecyclerView's window token with no flags, which closes the
                        // keyboard opened by any field in the same window.
                        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
                    }
                }
            })
        }
    }
}
