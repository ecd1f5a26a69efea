package com.dortano.legacy.monolith.collection.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.core.logging.Logger
import com.dortano.feature.account.datasource.UserDetailsDataSource
import com.dortano.feature.actionsmenu.mapper.ActionsMenuRoute
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.feature.browse.model.BrowseRail
import com.dortano.feature.browse.model.BrowseTile
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.collectionadapter.models.CollectionGroupUiModel
import com.dortano.legacy.collectionadapter.models.CollectionSectionUiModel
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.selnelix.corecomponents.view.collections.LayoutMetrics
import com.selnelix.corecomponents.view.collections.rail.ClickLocation
import com.selnelix.domain.collection.CollectionType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import templates.RailTemplate

/** What the collection group screen shows: loading, its rails, an error, or an empty my stuff page. */
enum class PageState { Loading, LoadingPaywall, Error, Success, MyStuffEmpty }

/** The asset a screen should show in focus ([asset]), and whether the list scrolls to it. */
data class RailFocus(val asset: CollectionAssetUiModel? = null, val shouldScroll: Boolean = false)

/** A collection group's rails, and the one in focus. */
data class RailsData(val rails: List<CollectionGroupUiModel>, val railFocus: RailFocus = RailFocus())

/** The state of the collection group screen. */
data class RailsState(val pageState: PageState, val railsData: RailsData = RailsData(emptyList()), val focus: RailFocus = RailFocus())

/** What the collection group screen is asked to open. */
internal sealed interface CollectionEvent {
    data class OpenDetails(val params: PdpItemDetails) : CollectionEvent
    data class Paywall(val params: PdpItemDetails) : CollectionEvent
    data class Asset(val asset: CollectionAssetUiModel) : CollectionEvent
    data class Player(val params: com.selnelix.player.PlayerNavigationParams) : CollectionEvent
    data class Playlist(val playlist: CollectionAssetUiModel) : CollectionEvent
    data class Navigate(val params: CollectionIntentParams) : CollectionEvent
    data class Sub(val params: CollectionIntentParams) : CollectionEvent
    data class Channel(val channel: CollectionAssetUiModel) : CollectionEvent
    data object Close : CollectionEvent
    data object Back : CollectionEvent
}

/**
 * The collection group screen's rails: the collection its params name read from the backend's browse page of that id
 * (each rail with its tiles); a tile clicked opens its collection (a collection tile) or its details page.
 */
@HiltViewModel
internal class CollectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val pages: BrowsePageRemoteDataSource,
    private val userDetails: UserDetailsDataSource,
) : ViewModel() {
    private val params: CollectionIntentParams? = savedStateHandle[PARAMS]
    private val state = MutableLiveData(RailsState(PageState.Loading))
    private val eventData = MutableLiveData<CollectionEvent>()
    private val tiles = mutableMapOf<String, BrowseTile>()
    private val railScrollPositions = mutableMapOf<Int, Int>()
    private val railIndices = mutableMapOf<String, Int>()
    private var savedPosition: Int? = null
    private var pendingScroll = false
    private var scrollable = false
    private var visibleRange: IntRange = IntRange.EMPTY
    private var layoutMetrics: LayoutMetrics? = null
    private var shown = false

    val railsState: LiveData<RailsState> = state
    val events: LiveData<CollectionEvent> = eventData

    init {
        load()
    }

    private fun load() {
        val id = params?.collectionId ?: return
        state.value = RailsState(PageState.Loading)
        viewModelScope.launch {
            state.value = try {
                val rails = pages.fetch(id).rails.map(::group)
                when {
                    rails.isEmpty() && isMyStuff() -> RailsState(PageState.MyStuffEmpty)
                    else -> RailsState(PageState.Success, RailsData(rails))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.warn(TAG, e) { "collection group $id failed to load" }
                RailsState(PageState.Error)
            }
        }
    }

    private fun group(rail: BrowseRail): CollectionGroupUiModel {
        rail.tiles.forEach { tiles[it.id] = it }
        val template = if (isGridCollection()) RailTemplate.COLLECTION_GRID.value else RailTemplate.DEFAULT.value
        return CollectionGroupUiModel(
            id = rail.id,
            title = rail.title,
            template = template,
            railCollectionListUiModel = rail.tiles.map { CollectionAssetUiModel(id = it.id, title = it.title, slug = it.slug, railTemplate = template) },
        )
    }

    fun isGridCollection(): Boolean = params?.collectionType == CollectionType.COLLECTION_GRID

    fun isMyStuff(): Boolean = params?.alias == MY_STUFF

    /** Whether the user holds an entitlement (a plan), as the user details last loaded say. */
    suspend fun hasEntitlement(): Boolean = userDetails.get()?.entitlements.orEmpty().isNotEmpty()

    fun getSavedPosition(): Int? = savedPosition

    fun hasPendingScroll(): Boolean = pendingScroll.also { pendingScroll = false }

    fun getRailScrollPositions(): MutableMap<Int, Int> = railScrollPositions

    fun getRailIndices(): MutableMap<String, Int> = railIndices

    fun hasRailsOfType(collections: List<CollectionGroupUiModel>): Boolean = collections.any { it !is CollectionSectionUiModel }

    fun setScrollable(canScroll: Boolean) {
        scrollable = canScroll
    }

    fun setLayoutMetrics(metrics: LayoutMetrics) {
        layoutMetrics = metrics
    }

    fun onRailsPositionChanged(firstVisible: Int, lastVisible: Int, dy: Int) {
        if (firstVisible >= 0) savedPosition = firstVisible
    }

    fun updateVisibleRange(firstVisible: Int, lastVisibleCompletely: Int) {
        visibleRange = firstVisible..lastVisibleCompletely
    }

    fun onAssetClick(asset: CollectionAssetUiModel, position: Int, clickLocation: ClickLocation, rowIndex: Int?, columnIndex: Int?) {
        onAssetLocationClick(asset, position, clickLocation, rowIndex, columnIndex) {}
    }

    /** A collection tile opens its collection's screen, any other tile its details page; [onActionFinished] follows. */
    fun onAssetLocationClick(
        asset: CollectionAssetUiModel,
        position: Int,
        clickLocation: ClickLocation,
        rowIndex: Int?,
        columnIndex: Int?,
        onActionFinished: () -> Unit,
    ) {
        val tile = asset.id?.let(tiles::get)
        when (val route = tile?.route) {
            is ActionsMenuRoute.Collection -> eventData.value = CollectionEvent.Navigate(
                CollectionIntentParams(tile.title, null, null, null, null, route.atomId, CollectionType.COLLECTION_GRID, alias = null),
            )
            else -> tile?.slug?.let { eventData.value = CollectionEvent.OpenDetails(PdpItemDetails.ofRoute(it, tile.type)) }
        }
        onActionFinished()
    }

    fun onAssetVisible(asset: CollectionAssetUiModel) {
        savedPosition = state.value?.railsData?.rails?.indexOfFirst { rail -> rail.railCollectionListUiModel.orEmpty().any { it.id == asset.id } }
            ?.takeIf { it >= 0 }
        pendingScroll = savedPosition != null
    }

    fun onRailEvent(event: Any) {
        Logger.info(TAG) { "rail event $event" }
    }

    fun onWatchNowAction() {
        eventData.value = CollectionEvent.Close
    }

    fun onHeaderAction(header: Any, position: Int) {
        val rail = state.value?.railsData?.rails?.getOrNull(position) ?: return
        val id = rail.id ?: return
        eventData.value = CollectionEvent.Sub(
            CollectionIntentParams(rail.title, null, null, null, null, id, CollectionType.COLLECTION_SUB_GROUP, alias = null),
        )
    }

    fun onHighlightPageSelected(page: Int) = onHighlightAsset(page)

    fun onHighlightPageVisibilityChanged(page: Int, visible: Boolean) {
        if (visible) onHighlightAsset(page)
    }

    fun onHighlightAssetVisible(asset: CollectionAssetUiModel, position: Int) = onHighlightAsset(position)

    fun onHighlightAssetFocused(asset: CollectionAssetUiModel) = onAssetVisible(asset)

    fun onHighlightAssetUnfocused(asset: CollectionAssetUiModel) {
        pendingScroll = false
    }

    private fun onHighlightAsset(position: Int) {
        Logger.info(TAG) { "highlight $position shown" }
    }

    fun onPageFullyDrawn() {
        Logger.info(TAG) { "collection ${params?.collectionId} fully drawn" }
    }

    /** The screen shown again (back from what it opened): its rails read anew. */
    fun notifyScreenShown() {
        if (shown && state.value?.pageState == PageState.Error) load()
        shown = true
    }

    fun onResume() {
        pendingScroll = savedPosition != null
    }

    fun onPause() {
        pendingScroll = false
    }

    internal companion object {
        const val PARAMS = "collectionIntentParams"
        const val MY_STUFF = "my-stuff"
        private const val TAG = "CollectionGroup"
    }
}

/** The watchlist of the rails' assets, as the rails' watchlist buttons show and toggle it (for this session). */
@HiltViewModel
class RailsViewModel @Inject constructor() : ViewModel() {
    enum class Source { Home }

    private val watchlist = MutableLiveData<Set<String>>(emptySet())

    fun watchlistState(details: CollectionAssetUiModel): LiveData<Set<String>> = watchlist

    fun isInWatchlist(details: CollectionAssetUiModel): Boolean = details.id in watchlist.value.orEmpty()

    fun toggleWatchlist(asset: CollectionAssetUiModel, source: Source, onActionFinished: () -> Unit) {
        val id = asset.id ?: return onActionFinished()
        val current = watchlist.value.orEmpty()
        watchlist.value = if (id in current) current - id else current + id
        onActionFinished()
    }

    fun onHighlightWatchlistClick(asset: CollectionAssetUiModel, onActionFinished: () -> Unit) =
        toggleWatchlist(asset, Source.Home, onActionFinished)
}
