package com.dortano.feature.search.data

import com.dortano.backend.search.dto.SearchResponse
import com.dortano.configs.Configs
import com.dortano.core.network.BackendApi
import javax.inject.Inject

/**
 * Searches the catalogue on the backend (GET "search" with the term and the configured result
 * limit): the backend's [SearchResponse]. A failed call throws [java.io.IOException].
 */
class SearchRepository @Inject constructor(
    private val api: BackendApi,
    private val configs: Configs,
) {
    suspend fun search(term: String): SearchResponse.Data.Search {
        val limit = configs.get().search?.limit ?: DEFAULT_LIMIT
        return api.get("search", SearchResponse::class.java, mapOf("term" to term, "limit" to limit.toString())).data.search
    }

    private companion object {
        const val DEFAULT_LIMIT = 40
    }
}
