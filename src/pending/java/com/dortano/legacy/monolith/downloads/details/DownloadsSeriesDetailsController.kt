/*
 * Builds an Epoxy list of downloaded episodes. setDownloadInfo stores the items and a season label
 * and requests a rebuild. buildModels then walks the items in order, adding a season header
 * whenever an item's season number differs from the previous item's, followed by a tile for the
 * item. A constructor flag picks horizontal or grid tiles, and each tile gets its list index.
 * Headers only mark changes between consecutive items, so a list not grouped by season gets
 * repeated headers for the same season.
 */
package com.dortano.legacy.monolith.downloads.details

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.selnelix.corecomponents.view.widget.manhattanDownloadButton.presenter.ManhattanDownloadButtonPresenterFactory
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.labels.Labels

@Suppress("LongParameterList")
class DownloadsSeriesDetailsController(
    private val listeners: Listeners,
    private val isHorizontalLayout: Boolean,
    private val manhattanDownloadButtonPresenterFactory: ManhattanDownloadButtonPresenterFactory,
    private val viewImpressionTracker: ImpressionTracker,
    private val labels: Labels,
) : EpoxyController() {

    /**
     * Season of the last tile added during the current build, read by handleTileHeader to decide
     * whether a new header is needed.
     */
    private var currentSeasonNumber: Int? = null
    private var downloadInfo: List<DownloadInfo>? = null
    private var seasonLongForm: String? = null

    private fun handleTileContent(downloadInfo: DownloadInfo, index: Int) {
        val tile: EpoxyModel<*>

        if (isHorizontalLayout) {
            val assetHorizontalTile = DownloadHorizontalTileModel(
                listeners,
                manhattanDownloadButtonPresenterFactory,
                viewImpressionTracker,
                labels,
                index
            ).also {
                it.setDownloadItem(downloadInfo.item.downloadItem)
                it.setDownloadInfo(downloadInfo)
            }
            tile = assetHorizontalTile
        } else {
            val assetGridTile = DownloadTileModel(
                listeners,
                manhattanDownloadButtonPresenterFactory,
                viewImpressionTracker,
                labels,
                index
            ).also {
                it.setDownloadItem(downloadInfo.item.downloadItem)
                it.setDownloadInfo(downloadInfo)
            }
            tile = assetGridTile
        }
        add(tile)

        currentSeasonNumber = downloadInfo.asset.seasonNumber
    }

    private fun handleTileHeader(downloadInfo: DownloadInfo) {
        val asset = downloadInfo.asset

        // If we're still in the same season, nothing to do
        if (currentSeasonNumber == asset.seasonNumber) {
            return
        }

        // We're in a different season, create a season header view
        val header = SeasonHeaderModel()
        // The id and title are the same string, e.g. label "Season" and season 2 give "Season 2";
        // a null label gives "null 2".
        val headerId = "$seasonLongForm ${asset.seasonNumber}"
        header.setId(headerId)
        header.setTitle(headerId)
        add(header)

        // record the new season number
        currentSeasonNumber = asset.seasonNumber
    }

    override fun buildModels() {
        // Cleared so the previous build's last season cannot suppress the first header.
        currentSeasonNumber = null

        // Before setDownloadInfo is called the list is null and no models are built.
        downloadInfo?.forEachIndexed { index, episodeInfo ->
            handleTileHeader(episodeInfo)
            handleTileContent(episodeInfo, index)
        }
    }

    fun setDownloadInfo(data: List<DownloadInfo>, seasonLongForm: String) {
        downloadInfo = data
        this.seasonLongForm = seasonLongForm
        // Schedules a rebuild so buildModels runs with the new list and label.
        requestModelBuild()
    }

    interface Listeners {
        val downloadItemAction: (DownloadItem) -> Unit
        val assetAction: (CollectionAssetUiModel) -> Unit
    }
}
