package com.dortano.feature.search.ui.screens.actionsmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.monolith.pdp.pdpIntent
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The menu of a search result: its [title], and whether it has a details page to open ([routePayload], of content [type]). */
data class SearchTileActionsMenuState(val title: String?, val routePayload: String?, val type: String? = null)

sealed interface SearchTileActionsMenuEvent {
    data object DetailsClicked : SearchTileActionsMenuEvent
    data object Dismiss : SearchTileActionsMenuEvent
}

/** Where the menu leads: the result's details page, or away. */
sealed interface SearchTileNavigationTarget {
    data class OpenDetails(val routePayload: String, val type: String?) : SearchTileNavigationTarget
    data object Close : SearchTileNavigationTarget
}

/** A search result's actions menu (arguments [ARG_TITLE], [ARG_ROUTE_PAYLOAD], [ARG_TYPE]): its details page. */
@HiltViewModel
class SearchTileActionsMenuViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel<SearchTileActionsMenuState, SearchTileActionsMenuEvent, SearchTileNavigationTarget>(
    SearchTileActionsMenuState(savedStateHandle[ARG_TITLE], savedStateHandle[ARG_ROUTE_PAYLOAD], savedStateHandle[ARG_TYPE]),
) {

    override suspend fun onEvent(event: SearchTileActionsMenuEvent) {
        when (event) {
            SearchTileActionsMenuEvent.DetailsClicked -> navigate(state.value.routePayload?.let { SearchTileNavigationTarget.OpenDetails(it, state.value.type) } ?: SearchTileNavigationTarget.Close)
            SearchTileActionsMenuEvent.Dismiss -> navigate(SearchTileNavigationTarget.Close)
        }
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_ROUTE_PAYLOAD = "routePayload"
        const val ARG_TYPE = "type"
    }
}

/** The menu: the result's title, its details (when it has a page), and a close line. */
@Composable
fun SearchTileActionsMenu(state: SearchTileActionsMenuState, onEvent: (SearchTileActionsMenuEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        state.title?.let { Text(it, modifier = Modifier.padding(bottom = 8.dp)) }
        if (state.routePayload != null) {
            Text(
                text = stringResource(R.string.actions_menu_details),
                modifier = Modifier.fillMaxWidth().clickable { onEvent(SearchTileActionsMenuEvent.DetailsClicked) }.padding(vertical = 12.dp),
            )
        }
        Text(
            text = stringResource(R.string.actions_menu_close),
            modifier = Modifier.fillMaxWidth().clickable { onEvent(SearchTileActionsMenuEvent.Dismiss) }.padding(vertical = 12.dp),
        )
    }
}

/** Closes the menu ([fragment]); the details page opens as the search screen opens it (the details activity). */
class SearchTileActionsMenuNavigator @Inject constructor(private val fragment: Fragment) : Navigator<SearchTileNavigationTarget> {

    override suspend fun navigate(target: SearchTileNavigationTarget) {
        (fragment as? DialogFragment)?.dismiss()
        if (target is SearchTileNavigationTarget.OpenDetails) {
            fragment.startActivity(pdpIntent(fragment.requireContext(), PdpItemDetails.ofRoute(target.routePayload, target.type)))
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object SearchTileActionsMenuModule {
    @Provides
    fun navigator(navigator: SearchTileActionsMenuNavigator): Navigator<SearchTileNavigationTarget> = navigator
}
