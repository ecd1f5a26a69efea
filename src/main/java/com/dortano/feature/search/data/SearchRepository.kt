package com.dortano.feature.search.data

import com.dortano.client.feature.search.tasks.SearchAssetsTask.Output.EmptyResultsReason
import com.dortano.configs.Configs
import com.dortano.core.network.BackendApi
import javax.inject.Inject

/** A search's answer: the matching items, and why there are none when it is empty. */
data class SearchResults(
    val results: List<SearchResult>,
    val emptyResultsReason: EmptyResultsReason? = null,
)

/** One item found: its [slug] is the route payload of its details page. */
data class SearchResult(
    val id: String,
    val title: String,
    val type: String,
    val slug: String? = null,
)

/**
 * Searches the catalogue on the backend (GET "search" with the term and the configured result
 * limit). A failed call throws [java.io.IOException].
 */
class SearchRepository @Inject constructor(
    private val api: BackendApi,
    private val configs: Configs,
) {
    suspend fun search(term: String): SearchResults {
        val limit = configs.get().search?.limit ?: DEFAULT_LIMIT
        return api.get("search", SearchResults::class.java, mapOf("term" to term, "limit" to limit.toString()))
    }

    private companion object {
        const val DEFAULT_LIMIT = 40
    }
}
