/*
 * A grid of seasons built on PdpRecyclerBase. init reads the styled attributes for the item layout
 * and the current-season text colour, installs a GridLayoutManager and a spacing decoration, and
 * records the orientation. The adapter is created lazily on the first updateSeasons or
 * setClickListener call, so labels must be assigned before either call. deviceInfo must be set
 * before the decoration first runs. When the orientation changes, a fresh layout manager is built
 * so the span count resource is read again.
 */
package com.selnelix.pdp.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.AppDimens
import com.selnelix.IntegerRes
import com.selnelix.LayoutIds
import com.selnelix.corecomponents.SeasonSelectorStyleable
import com.selnelix.domain.pdp.entity.Season
import com.selnelix.pdp.adapter.SeasonAdapter
import com.selnelix.pdp.adapter.model.SeasonItem
import com.dortano.core.info.DeviceInfo
import com.dortano.core.info.DeviceInfoUtils
import com.dortano.ui.labels.Labels

class SeasonSelectorListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PdpRecyclerBase(context, attrs, defStyleAttr) {
    /**
     * This stays null until init reads the configuration. It is also the value
     * onConfigurationChanged compares against before it rebuilds the layout.
     */
    private var lastOrientation: Int? = null

    lateinit var deviceInfo: DeviceInfo

    lateinit var labels: Labels

    /**
     * This reads the lateinit deviceInfo, so the decoration throws if items are laid out before
     * deviceInfo has been assigned.
     */
    private val isLandscapeTablet: Boolean
        get() = DeviceInfoUtils.isTablet(deviceInfo) && lastOrientation == Configuration.ORIENTATION_LANDSCAPE

    private lateinit var seasonAdapter: SeasonAdapter

    private var seasonItemId = LayoutIds.season_selector_item

    private var currentSeasonTextColour = true

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, SeasonSelectorStyleable.SeasonSelectorListView, defStyleAttr, 0)

        seasonItemId =
            attributes.getResourceId(
                SeasonSelectorStyleable.SeasonSelectorListView_seasonItemId,
                LayoutIds.season_selector_item
            )
        currentSeasonTextColour =
            attributes.getBoolean(SeasonSelectorStyleable.SeasonSelectorListView_currentSeasonTextColour, true)

        setLayoutManager(getCustomLayoutManager())

        addItemDecoration(createItemDecoration())

        // The TypedArray is recycled only after both attribute values have been copied into
        // fields.
        attributes.recycle()

        lastOrientation = resources.configuration?.orientation
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        val horizontalSpacing = resources.getDimension(AppDimens.season_selector_horizontal_spacing).toInt()
        val verticalSpacing = resources.getDimension(AppDimens.season_selector_vertical_spacing).toInt()

        // spacing between the columns and below each row
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // With a span count of 3, position 4 is in column 1 and gets a left gap of
                // horizontalSpacing, while position 3 is in column 0 and gets none. On a landscape
                // tablet every left gap is 0.
                val column = parent.getChildAdapterPosition(view) % getSpanCount()
                outRect.left = if (column == 0 || isLandscapeTablet) 0 else horizontalSpacing
                outRect.bottom = verticalSpacing
            }
        }
    }

    private fun getCustomLayoutManager() =
        GridLayoutManager(context, getSpanCount())

    private fun getSpanCount(): Int {
        return resources.getInteger(IntegerRes.season_selector_span_count)
    }

    // The adapter needs labels, so it is created on first use rather than in init.
    private fun requireSeasonAdapter(): SeasonAdapter {
        if (!::seasonAdapter.isInitialized) {
            seasonAdapter = SeasonAdapter(
                seasonItemId,
                currentSeasonTextColour,
                labels
            )
            // The adapter is attached to the RecyclerView only once, when it is first created;
            // later calls reuse the same instance.
            adapter = seasonAdapter
        }
        return seasonAdapter
    }

    fun updateSeasons(seasonList: List<SeasonItem>, selectedSeason: Season?) =
        requireSeasonAdapter().submitSeasons(seasonList, selectedSeason)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation

        // The layout manager is rebuilt only on a real orientation change. The new
        // GridLayoutManager reads season_selector_span_count again from the current resources.
        if (lastOrientation == null || orientation != lastOrientation) {
            lastOrientation = newConfig.orientation
            setLayoutManager(getCustomLayoutManager())
        }
    }

    fun setClickListener(listener: SeasonAdapter.SeasonClickListener) =
        requireSeasonAdapter().setClickListener(listener)
}
