package com.dortano.feature.settings.ui.listwidget

import androidx.lifecycle.SavedStateHandle
import com.dortano.backend.widget.dto.SettingsHelpWidgetDto
import com.dortano.core.network.BackendApi
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject

/** One entry of a settings list: its [title], and the [description] its details page shows. */
data class SettingsListWidgetItem(val title: String, val description: String)

/** The settings list page: its [title], the [items] of its widget, whether they are [loading] or [failed]. */
data class SettingsListWidgetState(
    val title: String,
    val items: List<SettingsListWidgetItem> = emptyList(),
    val loading: Boolean = true,
    val failed: Boolean = false,
)

sealed interface SettingsListWidgetEvent {
    /** Loads the widget's list (again). */
    object Load : SettingsListWidgetEvent
    data class ItemClicked(val item: SettingsListWidgetItem) : SettingsListWidgetEvent
    object Back : SettingsListWidgetEvent
}

sealed interface SettingsListWidgetNavigation {
    /** The details page of one entry. */
    data class Details(val title: String, val description: String) : SettingsListWidgetNavigation
    object Back : SettingsListWidgetNavigation
}

/**
 * A settings page listing the entries of a backend widget (arguments "title" and "slug": GET
 * widgets/<slug>, its help articles, else its help list); an entry opens its details page.
 */
@HiltViewModel
class SettingsListWidgetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val backendApi: BackendApi,
) : ViewModel<SettingsListWidgetState, SettingsListWidgetEvent, SettingsListWidgetNavigation>(
    SettingsListWidgetState(title = savedStateHandle.get<String>(TITLE).orEmpty())
) {
    private val slug: String = savedStateHandle.get<String>(SLUG).orEmpty()

    override suspend fun onEvent(event: SettingsListWidgetEvent) {
        when (event) {
            SettingsListWidgetEvent.Load -> load()
            is SettingsListWidgetEvent.ItemClicked -> navigate(SettingsListWidgetNavigation.Details(event.item.title, event.item.description))
            SettingsListWidgetEvent.Back -> navigate(SettingsListWidgetNavigation.Back)
        }
    }

    /** The loads started (a new view, a retry may overlap): only the latest one's answer is shown. */
    private var loads = 0

    private suspend fun load() {
        val load = ++loads
        updateState { it.copy(loading = true, failed = false) }
        val widget = try {
            backendApi.get("widgets/$slug", SettingsHelpWidgetDto::class.java)
        } catch (e: IOException) {
            updateState { if (load != loads) it else it.copy(loading = false, failed = true) }
            return
        }
        val items = (widget.helpArticles ?: widget.help?.list.orEmpty())
            .mapNotNull { item -> item.title?.let { SettingsListWidgetItem(it, item.description.orEmpty()) } }
        updateState { if (load != loads) it else it.copy(items = items, loading = false) }
    }

    companion object {
        const val TITLE = "title"
        const val SLUG = "slug"
    }
}
