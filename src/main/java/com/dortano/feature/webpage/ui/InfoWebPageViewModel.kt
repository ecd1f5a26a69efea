package com.dortano.feature.webpage.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dortano.backend.widget.dto.HtmlWidgetDto
import com.dortano.core.network.BackendApi
import com.dortano.feature.webpage.ui.navigation.InfoWebPageArgs
import com.dortano.feature.webpage.ui.navigation.InfoWebPageModel
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Shows one web page: static HTML as is, an endpoint by its URL, an HTML widget by the content
 * fetched from its endpoint. The page counts as loading until the web view finished it.
 */
@HiltViewModel
class InfoWebPageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val api: BackendApi,
) : ViewModel<InfoWebPageViewModel.State, InfoWebPageViewModel.Event, InfoWebPageViewModel.Destination>(State()) {

    private val model: InfoWebPageModel = InfoWebPageArgs.from { savedStateHandle.get<Any>(it) }.model

    data class State(
        val title: String? = null,
        val isLoading: Boolean = true,
        val html: String? = null,
        val url: String? = null,
        val errorMessage: String? = null,
    )

    sealed interface Event {
        object Back : Event
        object PageFinished : Event
        object ErrorDismissed : Event
    }

    enum class Destination { Back }

    init {
        loadPage()
    }

    fun loadPage() {
        updateState { it.copy(title = model.title, isLoading = true, errorMessage = null) }
        when (val page = model) {
            is InfoWebPageModel.StaticHtmlModel -> updateState { it.copy(html = page.staticHtml) }
            is InfoWebPageModel.EndpointModel -> updateState { it.copy(url = page.endpoint) }
            is InfoWebPageModel.HtmlWidgetEndpointModel -> viewModelScope.launch { loadWidget(page.htmlWidgetEndpoint) }
        }
    }

    fun onPageFinished() {
        updateState { it.copy(isLoading = false) }
    }

    override suspend fun onEvent(event: Event) {
        when (event) {
            Event.PageFinished -> onPageFinished()
            Event.Back, Event.ErrorDismissed -> navigate(Destination.Back)
        }
    }

    private suspend fun loadWidget(endpoint: String) {
        try {
            val content = api.get(endpoint.trimStart('/'), HtmlWidgetDto::class.java).content
            updateState {
                if (content.isNullOrBlank()) it.copy(isLoading = false, errorMessage = EMPTY_PAGE_MESSAGE) else it.copy(html = content)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            updateState { it.copy(isLoading = false, errorMessage = e.message ?: EMPTY_PAGE_MESSAGE) }
        }
    }

    private companion object {
        const val EMPTY_PAGE_MESSAGE = "The page could not be loaded."
    }
}
