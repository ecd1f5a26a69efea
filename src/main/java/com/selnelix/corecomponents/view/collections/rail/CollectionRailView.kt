/*
 * A horizontal RecyclerView rail shows collection assets through a GroupRailAdapter. bindRail
 * stores the rail's title, id, navigation and params. For non-empty data it also turns snapping on
 * or off, sets the side padding and submits the assets with a cell size. The custom layout manager
 * and item decoration read the same params field on every layout pass, so sizes and spacing follow
 * the latest bind. setGroupRailAdapter must run before bindRail or nothing is submitted.
 * onScrolled reports reaching the end to analytics, and recycle clears the adapter and recycles
 * attached cells.
 */
package com.selnelix.corecomponents.view.collections.rail

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.corecomponents.view.collections.CollectionCellSize
import com.selnelix.corecomponents.view.collections.GroupRailAdapter
import com.selnelix.corecomponents.view.collections.Recyclable
import com.selnelix.domain.collection.CollectionRailParams
import com.dortano.analytics.api.Analytics
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import dagger.hilt.android.AndroidEntryPoint
import events.RailEvents
import snap.RailSnapHelper
import templates.RailTemplate
import javax.inject.Inject

@AndroidEntryPoint(RecyclerView::class)
class CollectionRailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_CollectionRailView(context, attrs, defStyleAttr), Recyclable {

    /**
     * Filled by Hilt; onScrolled reads it, so a scroll before injection would throw on this
     * lateinit property.
     */
    @Inject
    lateinit var analytics: Analytics

    private var railTitle: String? = null
    private var railId: String? = null
    private var sectionNavigation: String? = null

    /**
     * Shared with the layout manager and decoration; while null, cells keep their own layout
     * params and item offsets are left unset.
     */
    private var params: CollectionRailParams? = null

    private var groupRailAdapter: GroupRailAdapter<CollectionAssetUiModel>? = null

    /**
     * Replaced only by non-empty data, so an empty bind keeps the previous rail's assets.
     */
    private var railAssets: List<CollectionAssetUiModel> = emptyList()

    /**
     * Derived from the first asset only, while bindRail checks every asset for HIGHLIGHT.
     */
    val railTemplate: RailTemplate?
        get() = railAssets.getOrNull(0)?.railTemplate?.let { RailTemplate.fromValue(it) }

    /**
     * The typed reference is kept because bindRail, recycle and the layout manager call
     * GroupRailAdapter methods that the plain adapter property lacks.
     */
    fun setGroupRailAdapter(railAdapter: GroupRailAdapter<CollectionAssetUiModel>) {
        groupRailAdapter = railAdapter
        adapter = railAdapter
    }

    /**
     * @param decorator Decorator to be used instead of the default. Optional.
     */
    fun setItemDecorator(decorator: ItemDecoration? = null) {
        // Each call adds another decoration rather than replacing one, so offsets from repeated
        // calls add up.
        addItemDecoration(decorator ?: createItemDecoration())
    }

    // region Assets management.

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // canScrollHorizontally(1) is false once the rail can scroll no further to the end, so the
        // event is sent when a scroll toward the end reaches it, not on layout passes.
        if (dx > 0 && canScrollHorizontally(1).not()) {
            analytics.track(
                RailEvents.RailScrolled(
                    shelfName = railTitle, navigation = sectionNavigation, shelfId = railId
                )
            )
        }
    }

    fun bindRail(
        data: List<CollectionAssetUiModel>?,
        params: CollectionRailParams?,
        railTitle: String?,
        sectionNavigation: String?,
        railId: String?
    ) {
        this.params = params
        this.railTitle = railTitle
        this.sectionNavigation = sectionNavigation
        this.railId = railId
        // Null or empty data still replaces title, id, navigation and params but leaves assets,
        // snapping and adapter contents as they were.
        if (!data.isNullOrEmpty()) {
            railAssets = data
            // Snapping is enabled as soon as at least one asset uses the HIGHLIGHT template.
            if (data.any { RailTemplate.fromValue(it.railTemplate) == RailTemplate.HIGHLIGHT }) {
                // Attaching happens only while no fling listener is set, so a rebind with
                // highlight data does not attach the helper again.
                if (onFlingListener == null) {
                    snapHelper.attachToRecyclerView(this)
                }
            } else {
                // Non-highlight data hands null to the helper so a reused rail that snapped before
                // is not left attached.
                snapHelper.attachToRecyclerView(null)
            }
            // Only left and right padding is set; clipToPadding is off in init so edge cells
            // scroll into it.
            params?.let { setPadding(it.railPadding, 0, it.railPadding, 0) }
            // Width and height become null inside CollectionCellSize when params is null.
            groupRailAdapter?.submitAssets(
                assets = data, size = CollectionCellSize(params?.cellWidth, params?.cellHeight)
            )
        }
    }

    /**
     * Only currently attached children are visited, and only holders that implement Recyclable are
     * recycled.
     */
    override fun recycle() {
        groupRailAdapter?.clear()

        (0 until childCount).forEach {
            (findContainingViewHolder(getChildAt(it)) as? Recyclable)?.recycle()
        }
    }

    // endregion

    // region Initialization and view configuration.

    init {
        // The rail's own size is treated as independent of adapter content changes.
        setHasFixedSize(true)
        layoutManager = createLayoutManager()
        setClipToPadding(false)
        // Splitting is disabled so a multi-touch gesture stays with one cell.
        setMotionEventSplittingEnabled(false)
    }

    private fun createLayoutManager() =
        object : LinearLayoutManager(context, HORIZONTAL, false) {
            // This override rewrites every child's params during layout and always reports them
            // valid. For example, with cellWidth 300 and cellHeight 200, a view type 5 cell gets
            // 300x200, while type 16 gets WRAP_CONTENT width and MATCH_PARENT height.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // View types 16 and 17 wrap their width and match the parent height.
                try {
                    lp?.let {
                        when (groupRailAdapter?.getItemViewType(it.viewLayoutPosition)) {
                            16, 17 -> {
                                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                                return true
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Fall back to the rail cell size when the view type can't be resolved.
                }

                // With null params the layout params stay as they came.
                params?.let {
                    lp?.width = it.cellWidth
                    lp?.height = it.cellHeight
                }
                // Always accept the layout params.
                return true
            }
        }

    private fun createItemDecoration(): RecyclerView.ItemDecoration =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Positions other than 0 get spacing, including NO_POSITION (-1) for views being
                // removed.
                val viewPosition = parent.getChildAdapterPosition(view)
                params?.let {
                    outRect.bottom = 0
                    outRect.top = 0
                    outRect.right = 0
                    // For example, leftRightSpacing 8 gives 16 px before every item except the
                    // first; the other sides are zeroed.
                    outRect.left = (if (viewPosition == 0) 0 else it.leftRightSpacing * 2)
                }
            }
        }

    /**
     * Lazy, so one helper per rail is created on the first bindRail.
     */
    private val snapHelper by lazy { RailSnapHelper() }

    // endregion

}
