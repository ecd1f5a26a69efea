package com.dortano.legacy.monolith.collection.group

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.analytics.impressiontracking.ui.view.ViewPagerImpressionTracker
import com.dortano.core.info.DeviceInfo
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.collectionadapter.models.CollectionGroupUiModel
import com.dortano.legacy.collectionadapter.models.CollectionSectionUiModel
import com.dortano.ui.core.ItemPickerView
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R
import com.selnelix.corecomponents.view.collections.CollectionAssetListener
import com.selnelix.corecomponents.view.collections.CollectionCellSize
import com.selnelix.corecomponents.view.collections.CollectionCellSizeProvider
import com.selnelix.corecomponents.view.collections.GroupRailAdapter
import com.selnelix.corecomponents.view.collections.Recyclable
import com.selnelix.corecomponents.view.collections.createCollectionRailParams
import com.selnelix.corecomponents.view.collections.rail.ClickLocation
import com.selnelix.corecomponents.view.collections.rail.CollectionRailView
import com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.ImmersiveHighlightsCallbacks
import com.selnelix.player.model.VideoMetaData
import templates.RailTemplate

/** What a rail's watch-now and watchlist buttons do. */
class WatchNowCallbacks(
    val watchlistState: (CollectionAssetUiModel) -> LiveData<Set<String>>,
    val isInWatchlist: (CollectionAssetUiModel) -> Boolean,
    val onWatchlistClick: (CollectionAssetUiModel) -> Unit,
    val onPlay: (VideoMetaData) -> Unit,
    val onOpenDetails: (PdpItemDetails) -> Unit,
    val onPaywall: (PdpItemDetails) -> Unit,
    val onAssetClick: (CollectionAssetUiModel, ClickLocation) -> Unit,
    val onRailEvent: (Any) -> Unit,
    val onWatchNow: () -> Unit,
    val onAssetRequested: (CollectionAssetUiModel) -> Unit,
)

/** A collection group's rails: a section's header (its title), or a rail of its assets' tiles. */
internal class CollectionGroupAdapter(
    private val listener: CollectionAssetListener,
    private val cellSizeProvider: CollectionCellSizeProvider,
    private val pageSource: String?,
    private val railScrollPositions: MutableMap<Int, Int>,
    private val railIndices: MutableMap<String, Int>,
    private val labels: Labels,
    private val isMyStuff: Boolean,
    private val deviceInfo: DeviceInfo,
    private val hasEntitlement: Boolean,
    private val itemPickerView: ItemPickerView,
    private val watchNowCallbacks: WatchNowCallbacks,
    private val immersiveHighlightsCallbacks: ImmersiveHighlightsCallbacks,
    private val lifecycleOwner: LifecycleOwner,
    private val impressionTracker: ImpressionTracker,
    private val viewPagerImpressionTracker: ViewPagerImpressionTracker,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rails: List<CollectionGroupUiModel> = emptyList()
    private var screenWidth = 0
    private var focusPosition: Int? = null

    fun bind(rails: List<CollectionGroupUiModel>, screenWidth: Int, savedPosition: Int?, railFocus: RailFocus) {
        this.rails = rails
        this.screenWidth = screenWidth
        focusPosition = savedPosition.takeIf { railFocus.shouldScroll }
        rails.forEachIndexed { index, rail -> rail.id?.let { railIndices[it] = index } }
        notifyDataSetChanged()
    }

    /** Drops a pending scroll to the focused rail. */
    fun cancel() {
        focusPosition = null
    }

    fun onScreenWidthChanged(width: Int) {
        screenWidth = width
        notifyDataSetChanged()
    }

    fun onResume() {
        focusPosition?.let { railScrollPositions.remove(it) }
    }

    fun release() {
        rails = emptyList()
        railScrollPositions.clear()
    }

    override fun getItemCount(): Int = rails.size

    override fun getItemViewType(position: Int): Int = if (rails[position] is CollectionSectionUiModel) SECTION else RAIL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == SECTION) {
            TextView(parent.context).apply { id = R.id.section_header }
        } else {
            CollectionRailView(parent.context)
        }
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rail = rails[position]
        when (val view = holder.itemView) {
            is CollectionRailView -> {
                val params = createCollectionRailParams(rail.template ?: RailTemplate.DEFAULT.value, screenWidth, cellSizeProvider, deviceInfo, hasEntitlement)
                view.setGroupRailAdapter(AssetRailAdapter(listener, position, impressionTracker, pageSource.orEmpty()))
                view.bindRail(rail.railCollectionListUiModel, params, rail.title, rail.sectionNavigation, rail.id)
            }
            is TextView -> {
                view.text = rail.title
                view.setOnClickListener { listener.onHeaderClick(rail, holder.bindingAdapterPosition) }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView as? Recyclable)?.recycle()
    }

    private companion object {
        const val SECTION = 0
        const val RAIL = 1
    }
}

/** One rail's tiles: each asset's title in a cell of the rail's size; a tile clicked goes to [listener]. */
internal class AssetRailAdapter(
    private val listener: CollectionAssetListener,
    private val rowIndex: Int,
    private val impressionTracker: ImpressionTracker,
    private val pageName: String,
) : GroupRailAdapter<CollectionAssetUiModel>() {
    private var assets: List<CollectionAssetUiModel> = emptyList()
    private var size = CollectionCellSize(null, null)

    override fun submitAssets(assets: List<CollectionAssetUiModel>, size: CollectionCellSize) {
        this.assets = assets
        this.size = size
        notifyDataSetChanged()
    }

    override fun clear() {
        assets = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = assets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = assetHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val asset = assets[position]
        holder.itemView.layoutParams = RecyclerView.LayoutParams(size.cellWidth ?: RecyclerView.LayoutParams.WRAP_CONTENT, size.cellHeight ?: RecyclerView.LayoutParams.WRAP_CONTENT)
        bindAsset(holder, asset) { listener.onAssetClick(asset, position, rowIndex, position) }
        asset.id?.let { impressionTracker.track(holder.itemView, pageName, it, position) }
    }
}

/** A grid collection's tiles, [spanCount] to a row; a tile clicked goes to [listener] with its row and column. */
internal class GridAdapter(
    private val itemPickerView: ItemPickerView,
    private val listener: CollectionAssetListener,
    private val impressionTracker: ImpressionTracker,
    private val deviceInfo: DeviceInfo,
    private val spanCount: () -> Int,
) : ListAdapter<CollectionAssetUiModel, RecyclerView.ViewHolder>(AssetDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = assetHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val asset = getItem(position)
        bindAsset(holder, asset) {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                val columns = spanCount()
                listener.onAssetClick(asset, current, current / columns, current % columns)
            }
        }
        asset.id?.let { impressionTracker.track(holder.itemView, itemPickerView.toString(), it, position) }
    }

    private object AssetDiff : DiffUtil.ItemCallback<CollectionAssetUiModel>() {
        override fun areItemsTheSame(oldItem: CollectionAssetUiModel, newItem: CollectionAssetUiModel) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CollectionAssetUiModel, newItem: CollectionAssetUiModel) = oldItem.title == newItem.title
    }
}

private fun assetHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
    TextView(parent.context).apply {
        val padding = resources.getDimensionPixelSize(R.dimen.collection_grid_tile_padding)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.color.collection_grid_tile_background)
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    },
) {}

private fun bindAsset(holder: RecyclerView.ViewHolder, asset: CollectionAssetUiModel, onClick: () -> Unit) {
    (holder.itemView as TextView).text = asset.title.orEmpty()
    holder.itemView.setOnClickListener { onClick() }
}
