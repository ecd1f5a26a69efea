package com.dortano.legacy.monolith.pdp.delegation.downloads

import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuAction
import com.dortano.legacy.monolith.pdp.viewmodel.Event
import com.selnelix.domain.pdp.entity.ItemBasicDetails

/**
 * The download button of a details page: whether it shows ([isDownloadable]) and the steps a click
 * starts, each acted on once: the actions menu of a download under way, the drawer of a finished
 * one, the quality picker and the start of a download.
 */
data class DownloadsState(
    val isDownloadable: Boolean = false,
    val actionsMenuEvent: Event<ActionsMenuAction> = Event(ActionsMenuAction.ActionsMenuHide),
    val downloadDrawerEvent: Event<DownloadItem>? = null,
    val qualityPickerEvent: Event<ItemBasicDetails>? = null,
    val startDownloadEvent: Event<ItemBasicDetails>? = null,
)
