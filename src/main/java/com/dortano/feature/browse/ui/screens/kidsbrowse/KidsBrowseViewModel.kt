package com.dortano.feature.browse.ui.screens.kidsbrowse

import com.dortano.feature.actionsmenu.TileActionsMenuArgs
import androidx.lifecycle.viewModelScope
import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto
import com.dortano.core.logging.Logger
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The kids' browse page: the default page of the bootstrap menu as the current (kid) persona gets
 * it, in the persona's display language, with its rails.
 */
@HiltViewModel
class KidsBrowseViewModel @Inject constructor(
    private val currentPersona: CurrentPersonaDataSource,
    private val bootstrap: BootstrapRemoteDataSource,
    private val pages: BrowsePageRemoteDataSource,
) : ViewModel<KidsBrowseState, KidsBrowseEvent, KidsBrowseIntent>(KidsBrowseState()) {

    /** The page shown (null until loaded). */
    private var pageId: String? = null

    init {
        viewModelScope.launch { load() }
    }

    override suspend fun onEvent(event: KidsBrowseEvent) {
        when (event) {
            KidsBrowseEvent.Retry -> load()
            is KidsBrowseEvent.TileLongPressed -> navigate(KidsBrowseIntent.OpenActionsMenu(TileActionsMenuArgs.of(event.tile, event.rail, pageId)))
            is KidsBrowseEvent.TileClicked -> event.tile.route?.let { navigate(KidsBrowseIntent.KidsBrowseNavigate(it)) } ?: event.tile.slug?.let { navigate(KidsBrowseIntent.OpenDetails(it, event.tile.type)) }
        }
    }

    private suspend fun load() {
        updateState { it.copy(loading = true, failed = false) }
        try {
            val language = currentPersona.get()?.displayLanguage
            val menu = (if (language.isNullOrBlank()) bootstrap.fetch(refreshLocalisation = false) else bootstrap.fetchFor(language)).menu
            val items = menu.items.orEmpty().filterIsInstance<MenuItemDto.ItemDto>()
            val item = items.firstOrNull { it.isDefaultChild == true } ?: items.firstOrNull()
            if (item == null) {
                updateState { KidsBrowseState(loading = false) }
                return
            }
            pageId = item.nodeId ?: item.id
            val page = pages.fetch(item.nodeId ?: item.id)
            updateState { KidsBrowseState(title = item.title ?: page.title, rails = page.rails, loading = false) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "kids page failed to load" }
            updateState { it.copy(loading = false, failed = true) }
        }
    }

    private companion object {
        const val TAG = "KidsBrowseViewModel"
    }
}
