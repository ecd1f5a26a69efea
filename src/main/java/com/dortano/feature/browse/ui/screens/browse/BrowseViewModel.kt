package com.dortano.feature.browse.ui.screens.browse

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto
import com.dortano.core.logging.Logger
import com.dortano.feature.actionsmenu.TileActionsMenuArgs
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The browse screen: the pages of the territory's menu (its browse items), the default one first
 * shown, and the rails of the page picked.
 */
@HiltViewModel
class BrowseViewModel @Inject constructor(
    private val bootstrap: BootstrapRemoteDataSource,
    private val pages: BrowsePageRemoteDataSource,
) : ViewModel<BrowseState, BrowseEvent, BrowseIntent>(BrowseState()) {

    private var menuItems: List<MenuItemDto.ItemDto> = emptyList()

    /** How many page loads have begun: only the latest one's answer is shown. */
    private var pageLoads = 0

    init {
        viewModelScope.launch { load() }
    }

    override suspend fun onEvent(event: BrowseEvent) {
        when (event) {
            is BrowseEvent.PickerItemSelected -> if (event.index in menuItems.indices) loadPage(event.index)
            BrowseEvent.Retry -> if (menuItems.isEmpty()) load() else loadPage(state.value.picker.selectedIndex)
            is BrowseEvent.TileLongPressed -> navigate(BrowseIntent.OpenActionsMenu(TileActionsMenuArgs.of(event.tile, event.rail, menuItems.getOrNull(state.value.picker.selectedIndex)?.let { it.nodeId ?: it.id })))
            is BrowseEvent.TileClicked -> event.tile.route?.let { navigate(BrowseIntent.ActionsMenuIntent(it)) } ?: event.tile.slug?.let { navigate(BrowseIntent.OpenDetails(it, event.tile.type)) }
        }
    }

    private suspend fun load() {
        updateState { it.copy(loading = true, failed = false) }
        try {
            menuItems = bootstrap.fetch(refreshLocalisation = false).menu.items.orEmpty().filterIsInstance<MenuItemDto.ItemDto>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "menu failed to load" }
            updateState { it.copy(loading = false, failed = true) }
            return
        }
        loadPage(menuItems.indexOfFirst { it.isDefaultChild == true }.coerceAtLeast(0))
    }

    private suspend fun loadPage(index: Int) {
        val load = ++pageLoads
        val item = menuItems.getOrNull(index)
        updateState {
            it.copy(
                picker = BrowseState.PickerState(menuItems.map { menu -> menu.title ?: menu.id }, index, item?.title),
                rails = emptyList(),
                loading = item != null,
                failed = false,
            )
        }
        item ?: return
        try {
            val page = pages.fetch(item.nodeId ?: item.id)
            updateState { if (load != pageLoads) it else it.copy(rails = page.rails, loading = false) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "page ${item.id} failed to load" }
            updateState { if (load != pageLoads) it else it.copy(loading = false, failed = true) }
        }
    }

    private companion object {
        const val TAG = "BrowseViewModel"
    }
}
