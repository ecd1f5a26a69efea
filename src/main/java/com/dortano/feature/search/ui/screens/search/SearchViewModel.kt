package com.dortano.feature.search.ui.screens.search

import androidx.lifecycle.viewModelScope
import com.dortano.backend.sections.dto.ContentItem
import com.dortano.backend.sections.dto.EpisodeDto
import com.dortano.backend.sections.dto.LinearAssetDto
import com.dortano.backend.sections.dto.ProgrammeDto
import com.dortano.backend.sections.dto.SeriesDto
import com.dortano.backend.sections.dto.ShortFormDto
import com.dortano.client.feature.search.tasks.SearchAssetsTask.Output.EmptyResultsReason
import com.dortano.core.logging.Logger
import com.dortano.feature.search.data.SearchRepository
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.dortano.backend.sections.dto.RecommendationDto

/** What the search screen shows for [term]. */
data class SearchState(
    val term: String = "",
    val results: List<RecommendationDto> = emptyList(),
    val isLoading: Boolean = false,
    val emptyResultsReason: EmptyResultsReason? = null,
    val failed: Boolean = false,
)

sealed interface SearchEvent {
    data class QueryChanged(val query: String) : SearchEvent
    data object ClearQuery : SearchEvent
    data class ResultClicked(val result: RecommendationDto) : SearchEvent
}

/** A result's id, title and slug (the route payload of its details page), whichever kind it is. */
val RecommendationDto.id: String
    get() = when (this) {
        is ProgrammeDto -> id
        is SeriesDto -> id
        is EpisodeDto -> id
        is ShortFormDto -> id
        is LinearAssetDto -> id
        else -> toString()
    }

val RecommendationDto.title: String?
    get() = when (this) {
        is ProgrammeDto -> title
        is SeriesDto -> title
        is EpisodeDto -> title
        is ShortFormDto -> title
        is LinearAssetDto -> title
        else -> null
    }

val RecommendationDto.slug: String?
    get() = when (this) {
        is ProgrammeDto -> slug
        is SeriesDto -> slug
        is EpisodeDto -> slug
        is ShortFormDto -> slug
        is LinearAssetDto -> slug
        else -> null
    }

/** Where the search screen leads: the details page of a result. */
sealed interface SearchDestination {
    data class OpenDetails(val routePayload: String, val type: String?) : SearchDestination
}

/**
 * Search as you type: the query is searched once typing pauses for [TYPING_PAUSE_MILLIS] (a new
 * keystroke cancels the search under way); a blank query shows nothing. [onResume] searches the
 * current query again.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val repository: SearchRepository,
) : ViewModel<SearchState, SearchEvent, SearchDestination>(SearchState()) {

    private val mutableQuery = MutableStateFlow("")
    val query: StateFlow<String> = mutableQuery

    /** The search [onResume] runs: a newer query cancels it, as it cancels an older query's. */
    private var resumedSearch: Job? = null

    /** The searches started (the typed query's and a resume's may overlap): only the latest one's answer is shown. */
    private var searches = 0

    init {
        viewModelScope.launch {
            mutableQuery.collectLatest { query ->
                resumedSearch?.cancel()
                delay(TYPING_PAUSE_MILLIS)
                search(query)
            }
        }
    }

    fun onResume() {
        resumedSearch?.cancel()
        resumedSearch = viewModelScope.launch { search(mutableQuery.value) }
    }

    override suspend fun onEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.QueryChanged -> mutableQuery.value = event.query
            SearchEvent.ClearQuery -> mutableQuery.value = ""
            is SearchEvent.ResultClicked -> event.result.slug?.let { navigate(SearchDestination.OpenDetails(it, (event.result as? ContentItem)?.type?.value)) }
        }
    }

    private suspend fun search(query: String) {
        val search = ++searches
        val term = query.trim()
        if (term.isEmpty()) {
            updateState { SearchState() }
            return
        }
        // Results shown for this term stay on screen (where they were scrolled to) while it is searched again.
        updateState { it.copy(term = term, isLoading = it.isLoading || it.term != term || it.results.isEmpty(), failed = false) }
        val found = try {
            repository.search(term)
        } catch (e: IOException) {
            // A search cancelled while its call ran (a newer query) leaves the state to the newer one.
            currentCoroutineContext().ensureActive()
            Logger.warn(TAG) { "search for '$term' failed: ${e.message}" }
            updateState { if (search != searches) it else SearchState(term = term, failed = true) }
            return
        }
        updateState {
            if (search != searches) it else SearchState(
                term = term,
                results = found.results,
                emptyResultsReason = if (found.results.isEmpty()) EmptyResultsReason.NoMatch else null,
            )
        }
    }

    private companion object {
        const val TAG = "SearchViewModel"
        const val TYPING_PAUSE_MILLIS = 300L
    }
}
