/*
 * Builds the Epoxy list for a series' downloads. Each item becomes a horizontal or vertical tile,
 * with the layout fixed per controller, and a season header is inserted whenever the season number
 * changes from the previous item. setDownloadInfo stores the data and season label, then requests
 * a rebuild. buildModels walks the list, and currentSeasonNumber carries the last season seen
 * between the header and tile steps.
 */
package com.selnelix.downloads.details

import com.airbnb.epoxy.EpoxyController
import com.selnelix.corecomponents.view.presenter.PresenterFactory
import com.selnelix.corecomponents.view.widget.manhattanDownloadButton.presenter.ManhattanDownloadButtonPresenterFactory
import com.dortano.analytics.impressiontracking.ui.view.ViewImpressionTracker
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.labels.Labels

internal class DownloadsSeriesDetailsController(
    private val listeners: DownloadsSeriesDetailsListeners,
    private val isHorizontalLayout: Boolean,
    private val presenterFactory: PresenterFactory,
    private val manhattanDownloadButtonPresenterFactory: ManhattanDownloadButtonPresenterFactory,
    private val viewImpressionTracker: ViewImpressionTracker,
    private val labels: Labels,
) : EpoxyController() {

    /**
     * Null until setDownloadInfo is first called; while it is null, buildModels adds no models.
     */
    private var downloadInfo: List<DownloadInfo>? = null
    private var seasonLongForm: String? = null
    private var currentSeasonNumber: Int? = null

    /**
     * index is the item's position in downloadInfo, not in the Epoxy list, because headers are not
     * counted. Each tile is keyed by its asset id.
     */
    private fun handleTileContent(downloadInfo: DownloadInfo, index: Int) =
        if (isHorizontalLayout) {
            add(
                HorizontalTileModel(
                    listeners,
                    presenterFactory,
                    manhattanDownloadButtonPresenterFactory,
                    viewImpressionTracker,
                    labels,
                    index,
                ).also {
                    it.id(downloadInfo.collectionAssetUiModel.id)
                    it.downloadInfo(downloadInfo)
                },
            )
        } else {
            add(
                VerticalTileModel(
                    listeners,
                    presenterFactory,
                    manhattanDownloadButtonPresenterFactory,
                    viewImpressionTracker,
                    labels,
                    index,
                ).also {
                    it.id(downloadInfo.collectionAssetUiModel.id)
                    it.downloadInfo(downloadInfo)
                },
            )
        }.also {
            currentSeasonNumber = downloadInfo.collectionAssetUiModel.seasonNumber
        }

    private fun handleTileHeader(downloadInfo: DownloadInfo) {
        val collectionAsset = downloadInfo.collectionAssetUiModel
        // Headers appear only on a change, so seasons 1, 1, 2 give header, tile, tile, header,
        // tile.
        if (currentSeasonNumber == collectionAsset.seasonNumber) return
        SeasonHeaderModel().run {
            // With seasonLongForm "Season" and season 2 this is "Season 2", used as both the model
            // id and the title.
            val seasonFullText = "$seasonLongForm ${collectionAsset.seasonNumber}"
            id(seasonFullText)
            title(seasonFullText)
            add(this)
        }
        currentSeasonNumber = collectionAsset.seasonNumber
    }

    override fun buildModels() {
        // Reset so the first item of each build is compared against a fresh value, not the last
        // season of the previous build.
        currentSeasonNumber = null
        downloadInfo?.forEachIndexed { index, downloadInfo ->
            handleTileHeader(downloadInfo)
            handleTileContent(downloadInfo, index)
        }
    }

    fun setDownloadInfo(data: List<DownloadInfo>, seasonLongForm: String) {
        downloadInfo = data
        this@DownloadsSeriesDetailsController.seasonLongForm = seasonLongForm
        requestModelBuild()
    }

    interface DownloadsSeriesDetailsListeners {
        fun onDownloadClick(): (DownloadItem) -> Unit
        fun onAssetClick(): (CollectionAssetUiModel) -> Unit
    }
}
