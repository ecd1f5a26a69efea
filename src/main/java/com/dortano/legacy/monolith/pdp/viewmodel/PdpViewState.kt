package com.dortano.legacy.monolith.pdp.viewmodel

import com.dortano.feature.chromecast.entity.CastButtonState
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuAction
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import pdparea.PdpArea
import pdpmodel.CollectionsData
import pdpmodel.CtaButtonsData
import pdpmodel.HeroMetadata
import pdpmodel.UhdBadge

/**
 * What the details page shows: its item's hero, buttons and collections once loaded ([loadingState]),
 * the [area] it is in, the trailer, the toolbar's cast button and share buttons, and the one-shot
 * events the screen acts on once.
 */
data class PdpViewState(
    val isReady: Boolean = true,
    val area: PdpArea = PdpArea.HERO,
    val loadingState: PdpLoadingState = PdpLoadingState.Loading,
    val heroMetadata: HeroMetadata? = null,
    val uhdBadges: List<UhdBadge>? = null,
    val collectionsData: CollectionsData? = null,
    val showSeasonLoading: Boolean = false,
    val ctaButtonsData: CtaButtonsData = CtaButtonsData.NONE,
    val trailerState: TrailerState = TrailerState(),
    val toolbarState: ToolbarState = ToolbarState(),
    val isShareVisible: Boolean = false,
    val itemDetailsEvent: Event<ItemBasicDetails>? = null,
    val areaTransitionEvent: Event<PdpArea>? = null,
    val showLoadingEvent: Event<Boolean>? = null,
    val actionsMenuEvent: Event<ActionsMenuAction> = Event(ActionsMenuAction.ActionsMenuHide),
    val downloadDrawerEvent: Event<DownloadItem>? = null,
    val qualityPickerEvent: Event<ItemBasicDetails>? = null,
) {
    sealed class PdpLoadingState {
        data object Loading : PdpLoadingState()
        data object Loaded : PdpLoadingState()
        data object Failed : PdpLoadingState()
    }

    /** The hero's trailer: none plays without a trailer [url]; the mute button shows only while one does. */
    data class TrailerState(
        val url: String? = null,
        val isPlaying: Boolean = false,
        val isLoading: Boolean = false,
        val isMuted: Boolean = true,
    ) {
        val isMuteButtonVisible: Boolean get() = url != null && isPlaying
    }

    /** The toolbars' cast buttons: shown ([isVisible]) where casting is possible, in [buttonState]. */
    data class ToolbarState(
        val buttonState: CastButtonState = CastButtonState.Unavailable,
    ) {
        val isVisible: Boolean get() = buttonState != CastButtonState.Unavailable
    }
}
