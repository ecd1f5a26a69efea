package com.dortano.legacy.monolith.pdp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.selnelix.domain.pdp.entity.CollectionsTabType
import pdpmodel.CollectionsData

/**
 * The episodes tab of a series' details page: its seasons, the one picked and that season's
 * episodes, as the page hands them on; a click on an episode goes to the page's click handler.
 */
class EpisodesViewModel : ViewModel() {

    /** What the tab shows: [isLoading] while the picked season's episodes load. */
    data class State(
        val episodes: CollectionsData.Episodes,
        val isLoading: Boolean,
        val isInCollectionsArea: Boolean,
    )

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    private var onEpisodeClick: ((CollectionsTabType, CollectionAssetUiModel, Int, Int) -> Unit)? = null
    private var inCollectionsArea = false

    fun setEpisodesData(
        episodes: CollectionsData.Episodes,
        showSeasonLoading: Boolean,
        onEpisodeClick: (CollectionsTabType, CollectionAssetUiModel, Int, Int) -> Unit,
    ) {
        this.onEpisodeClick = onEpisodeClick
        State(episodes, showSeasonLoading, inCollectionsArea).takeIf { it != mutableState.value }?.let(mutableState::setValue)
    }

    /** Whether the page shows its collections area (the tab's list scrolls only there). */
    fun setCollectionsAreaShown(shown: Boolean) {
        inCollectionsArea = shown
        mutableState.value?.takeIf { it.isInCollectionsArea != shown }?.let { mutableState.value = it.copy(isInCollectionsArea = shown) }
    }

    /** The episode at [position] of the list (one episode a line) was clicked. */
    fun onEpisodeClicked(position: Int) {
        val episode = mutableState.value?.episodes?.items?.getOrNull(position) ?: return
        onEpisodeClick?.invoke(CollectionsTabType.EPISODES, episode, position, 1)
    }
}
