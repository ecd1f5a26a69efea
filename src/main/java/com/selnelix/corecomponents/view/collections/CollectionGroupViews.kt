package com.selnelix.corecomponents.view.collections

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dortano.core.info.DeviceInfo
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.fenrario.dortano.R
import com.selnelix.domain.collection.CollectionRailParams
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import templates.RailTemplate

/** Where a collection's header or tile clicks go. */
interface CollectionAssetListener {
    fun onHeaderClick(header: Any, position: Int)

    fun onAssetClick(asset: CollectionAssetUiModel, position: Int, rowIndex: Int?, columnIndex: Int?)
}

/** The size of a rail's cells: as many cells of the template's width as fit the screen (a tablet fits more). */
class CollectionCellSizeProvider @Inject constructor(@ApplicationContext private val context: Context) {
    fun cellSize(template: RailTemplate?, screenWidth: Int, isTablet: Boolean): CollectionCellSize {
        val columns = when (template) {
            RailTemplate.COLLECTION_GRID -> context.resources.getInteger(R.integer.grid_span_count)
            else -> if (isTablet) TABLET_CELLS else PHONE_CELLS
        }
        val width = screenWidth / columns
        return CollectionCellSize(width, width * 9 / 16)
    }

    private companion object {
        const val PHONE_CELLS = 2
        const val TABLET_CELLS = 4
    }
}

/** The window the collection's rails lay out in: its size and the system bars' heights. */
data class LayoutMetrics(val windowHeight: Int, val windowWidth: Int, val navigationBarHeight: Int, val statusBarHeight: Int)

/** A rail's params for [template] on a screen of [screenWidth]: its cells' size and the spacing between and around them. */
fun createCollectionRailParams(
    template: String,
    screenWidth: Int,
    cellSizeProvider: CollectionCellSizeProvider,
    deviceInfo: DeviceInfo,
    hasEntitlement: Boolean,
): CollectionRailParams {
    val size = cellSizeProvider.cellSize(RailTemplate.fromValue(template), screenWidth, deviceInfo.isTablet)
    val spacing = screenWidth / SPACING_DIVISOR
    return CollectionRailParams(spacing, size.cellWidth ?: 0, size.cellHeight ?: 0, spacing)
}

private const val SPACING_DIVISOR = 40

/**
 * The secondary navigation (the sections' tabs) of a collection group: shown while the screen is, and told which rail
 * the list has scrolled to ([updates]).
 */
class SecondaryNavigationManager @Inject constructor() {
    /** The rail [position] the list has scrolled to ([scrolledDown] when scrolled downwards). */
    data class Update(val position: Int, val scrolledDown: Boolean)

    private val visible = MutableStateFlow(false)
    private val updatesFlow = MutableSharedFlow<Update>(extraBufferCapacity = 1)
    private var pageState: Any? = null

    val state: StateFlow<Boolean> = visible
    val updates: SharedFlow<Update> = updatesFlow

    fun onRailsScrolled(recyclerView: RecyclerView, position: Int, dy: Int) {
        if (dy != 0 && recyclerView.isLaidOut) updatesFlow.tryEmit(Update(position, dy > 0))
    }

    fun update(state: Any) {
        pageState = state
    }

    fun reset() {
        pageState = null
    }

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }
}
