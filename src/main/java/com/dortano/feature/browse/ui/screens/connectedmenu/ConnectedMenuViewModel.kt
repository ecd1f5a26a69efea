package com.dortano.feature.browse.ui.screens.connectedmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto
import com.dortano.core.logging.Logger
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The menu: the bootstrap menu's pages ([items], their titles), under [title]; [isVisible] once they are read. */
data class ConnectedMenuState(
    val items: List<String> = emptyList(),
    val title: String? = null,
    val isVisible: Boolean = false,
)

sealed interface ConnectedMenuEvent {
    data class ItemSelected(val index: Int) : ConnectedMenuEvent
    data object Dismiss : ConnectedMenuEvent
}

sealed interface ConnectedMenuDestination {
    /** The page [pageId], as a group's page. */
    data class OpenPage(val pageId: String) : ConnectedMenuDestination
    data object Close : ConnectedMenuDestination
}

/** The menu of the app's pages (the bootstrap menu's items); a page picked opens. */
@HiltViewModel
class ConnectedMenuViewModel @Inject constructor(
    private val bootstrap: BootstrapRemoteDataSource,
) : ViewModel<ConnectedMenuState, ConnectedMenuEvent, ConnectedMenuDestination>(ConnectedMenuState()) {

    private var pages: List<MenuItemDto.ItemDto> = emptyList()

    init {
        viewModelScope.launch {
            try {
                val menu = bootstrap.fetch(refreshLocalisation = false).menu
                pages = menu.items.orEmpty().filterIsInstance<MenuItemDto.ItemDto>()
                updateState { ConnectedMenuState(pages.map { it.title ?: it.id }, isVisible = true) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.warn(TAG, e) { "menu failed to load" }
                navigate(ConnectedMenuDestination.Close)
            }
        }
    }

    override suspend fun onEvent(event: ConnectedMenuEvent) {
        when (event) {
            is ConnectedMenuEvent.ItemSelected -> pages.getOrNull(event.index)?.let { navigate(ConnectedMenuDestination.OpenPage(it.nodeId ?: it.id)) }
            ConnectedMenuEvent.Dismiss -> navigate(ConnectedMenuDestination.Close)
        }
    }

    private companion object {
        const val TAG = "ConnectedMenu"
    }
}

/** The menu's pages under its title, and a close line; nothing while it is not visible. */
@Composable
fun ConnectedMenuContent(items: List<String>, title: String?, isVisible: Boolean, onEvent: (ConnectedMenuEvent) -> Unit) {
    if (!isVisible) return
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        title?.let { Text(it, modifier = Modifier.padding(bottom = 8.dp)) }
        items.forEachIndexed { index, item ->
            Text(item, modifier = Modifier.fillMaxWidth().clickable { onEvent(ConnectedMenuEvent.ItemSelected(index)) }.padding(vertical = 12.dp))
        }
        Text(stringResource(R.string.actions_menu_close), modifier = Modifier.fillMaxWidth().clickable { onEvent(ConnectedMenuEvent.Dismiss) }.padding(vertical = 12.dp))
    }
}

/** Closes the menu ([fragment]); a page picked opens as a group's page. */
class ConnectedMenuNavigator @Inject constructor(private val fragment: Fragment) : Navigator<ConnectedMenuDestination> {
    override suspend fun navigate(target: ConnectedMenuDestination) {
        val navController = NavHostFragment.findNavController(fragment)
        (fragment as? DialogFragment)?.dismiss()
        if (target is ConnectedMenuDestination.OpenPage) navController.navigate(R.id.groupDetail, bundleOf("groupId" to target.pageId))
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class ConnectedMenuModule {
    @Binds
    abstract fun navigator(navigator: ConnectedMenuNavigator): Navigator<ConnectedMenuDestination>
}
