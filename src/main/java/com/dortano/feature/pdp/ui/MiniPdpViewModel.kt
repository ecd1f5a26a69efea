package com.dortano.feature.pdp.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dortano.core.logging.Logger
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.feature.pdp.data.PdpDetailsRepository
import com.dortano.feature.pdp.ui.common.PdpIntentParams
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.monolith.pdp.pdpIntent
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.selnelix.player.model.VideoMetaData
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import minipdp.MiniPdpDestination

/**
 * The mini details page: the rail's [title], its items' details ([items], null while they load) paged from
 * [initialPage] (the tile it was opened on); [skipAnimation] once it leaves for another screen.
 */
data class MiniPdpState(
    val title: String? = null,
    val items: List<PdpItemDetails>? = null,
    val initialPage: Int = 0,
    val skipAnimation: Boolean = false,
)

sealed interface MiniPdpEvent {
    data class MoreInfo(val item: PdpItemDetails) : MiniPdpEvent
    data class WatchNow(val videoMetaData: VideoMetaData) : MiniPdpEvent
    data object Close : MiniPdpEvent
}

/**
 * The items of the rail [PdpIntentParams.railId] (its tiles' catalogue nodes, by slug), opened on the tile
 * [PdpIntentParams.tileId]; an item's watch now plays it, more info opens its details page. Without a rail,
 * or when it cannot be read, the page closes.
 */
@HiltViewModel
class MiniPdpViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val rails: BrowsePageRemoteDataSource,
    private val details: PdpDetailsRepository,
) : ViewModel<MiniPdpState, MiniPdpEvent, MiniPdpDestination>(MiniPdpState()) {

    init {
        val params: PdpIntentParams? = savedStateHandle[ARG_PARAMS]
        viewModelScope.launch {
            val railId = params?.railId ?: return@launch navigate(MiniPdpDestination.Close)
            try {
                val rail = rails.fetchRail(railId)
                val tiles = rail.tiles.mapNotNull { tile -> tile.slug?.let { slug -> PdpItemDetails.from(details.nodeBySlug(slug), slug)?.let { tile.id to it } } }
                updateState { MiniPdpState(rail.title, tiles.map { it.second }, tiles.indexOfFirst { it.first == params.tileId }.coerceAtLeast(0)) }
            } catch (e: IOException) {
                Logger.warn(TAG, e) { "rail $railId failed to load" }
                navigate(MiniPdpDestination.Close)
            }
        }
    }

    /** What the player plays for each item it can play (a programme with a variant), by item id. */
    fun playerStates(): Map<String, VideoMetaData> =
        state.value.items.orEmpty().mapNotNull { item -> item.videoMetaData()?.let { item.id to it } }.toMap()

    override suspend fun onEvent(event: MiniPdpEvent) {
        when (event) {
            is MiniPdpEvent.MoreInfo -> leave(MiniPdpDestination.Details(event.item))
            is MiniPdpEvent.WatchNow -> leave(MiniPdpDestination.Player(event.videoMetaData))
            MiniPdpEvent.Close -> navigate(MiniPdpDestination.Close)
        }
    }

    // The next screen covers this one: the screen under the dialog comes back at once.
    private suspend fun leave(destination: MiniPdpDestination) {
        updateState { it.copy(skipAnimation = true) }
        navigate(destination)
    }

    companion object {
        /** The [PdpIntentParams] the page opens with. */
        const val ARG_PARAMS = "params"
        private const val TAG = "MiniPdp"
    }
}

/** Opens the details page or the player from the mini details page ([fragment], a dialog), which then closes. */
class MiniPdpNavigator @Inject constructor(private val fragment: Fragment) : Navigator<MiniPdpDestination> {
    override suspend fun navigate(target: MiniPdpDestination) {
        val context = fragment.requireContext()
        when (target) {
            is MiniPdpDestination.Details -> fragment.startActivity(pdpIntent(context, target.item))
            is MiniPdpDestination.Player -> fragment.startActivity(PlayerActivity.createIntent(context, CoreSessionItem(target.videoMetaData, PlaybackOrigin.Pdp)))
            MiniPdpDestination.Close -> Unit
        }
        (fragment as? DialogFragment)?.dismiss()
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class MiniPdpModule {
    @Binds
    abstract fun navigator(navigator: MiniPdpNavigator): Navigator<MiniPdpDestination>
}
