package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights

import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.selnelix.corecomponents.view.collections.rail.ClickLocation

/** What an immersive highlights rail reports: its pages' selection and visibility, and its assets' clicks, visibility and focus. */
class ImmersiveHighlightsCallbacks(
    val onPageSelected: (Int) -> Unit,
    val onPageVisibilityChanged: (Int, Boolean) -> Unit,
    val onAssetClick: (CollectionAssetUiModel, Int, ClickLocation) -> Unit,
    val onAssetVisible: (CollectionAssetUiModel, Int) -> Unit,
    val onAssetFocused: (CollectionAssetUiModel) -> Unit,
    val onAssetUnfocused: (CollectionAssetUiModel) -> Unit,
    val onWatchlistClick: (CollectionAssetUiModel) -> Unit,
)
