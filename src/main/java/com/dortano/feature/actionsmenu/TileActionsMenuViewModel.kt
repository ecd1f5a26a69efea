package com.dortano.feature.actionsmenu

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.dortano.feature.actionsmenu.mapper.ActionsMenuIntentMapper
import com.dortano.feature.browse.model.BrowseRail
import com.dortano.feature.browse.model.BrowseTile
import com.dortano.ui.arch.ViewModel
import com.fenrario.dortano.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * The tile a menu is for: its [title], the group or collection it opens itself ([route]), and the
 * collection of the rail it stands in ([railId], [railTitle]) on the page [pageId].
 */
@Parcelize
data class TileActionsMenuArgs(
    val tileId: String,
    val title: String?,
    val pageId: String?,
    val railId: String?,
    val railTitle: String?,
    val route: ActionsMenuNavigationIntent?,
) : Parcelable {
    companion object {
        /** The menu of [tile], in [rail] (null: one not to offer) of the page [pageId]. */
        fun of(tile: BrowseTile, rail: BrowseRail?, pageId: String?) =
            TileActionsMenuArgs(tile.id, tile.title, pageId, rail?.collectionId, rail?.title, tile.route?.let(ActionsMenuIntentMapper::toIntent))
    }
}

/** The menu: the tile's title over its actions. */
data class TileActionsMenuState(val title: String?, val actions: List<TileAction>)

/** One action of the menu: its [label], and the choice it hands back to the screen that opened the menu. */
data class TileAction(val label: String, val intent: ActionsMenuNavigationIntent)

sealed interface TileActionsMenuEvent {
    data class ActionClicked(val action: TileAction) : TileActionsMenuEvent
    data object Dismiss : TileActionsMenuEvent
}

/** Where the menu goes: back to its screen with the [Choice] made, or away without one. */
sealed interface ActionsMenuDestination {
    data class Choice(val intent: ActionsMenuNavigationIntent) : ActionsMenuDestination
    data object Close : ActionsMenuDestination
}

/**
 * A tile's actions menu: opening what the tile opens itself (its group or collection), and seeing
 * all of its rail (the rail's collection); an action clicked is handed back to the screen.
 */
@HiltViewModel
class TileActionsMenuViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext context: Context,
) : ViewModel<TileActionsMenuState, TileActionsMenuEvent, ActionsMenuDestination>(
    menuOf(savedStateHandle.get<TileActionsMenuArgs>(TileActionsMenuFragment.ARGS), context),
) {

    override suspend fun onEvent(event: TileActionsMenuEvent) {
        when (event) {
            is TileActionsMenuEvent.ActionClicked -> navigate(ActionsMenuDestination.Choice(event.action.intent))
            TileActionsMenuEvent.Dismiss -> navigate(ActionsMenuDestination.Close)
        }
    }

    private companion object {
        fun menuOf(args: TileActionsMenuArgs?, context: Context): TileActionsMenuState {
            args ?: return TileActionsMenuState(null, emptyList())
            val open = args.route?.let { TileAction(context.getString(R.string.actions_menu_open), it) }
            val seeAll = args.railId?.let { rail ->
                TileAction(
                    context.getString(R.string.actions_menu_see_all, args.railTitle.orEmpty()),
                    ActionsMenuNavigationIntent.OpenCollections(rail, args.pageId, args.tileId, rail),
                )
            }
            return TileActionsMenuState(args.title, listOfNotNull(open, seeAll))
        }
    }
}
