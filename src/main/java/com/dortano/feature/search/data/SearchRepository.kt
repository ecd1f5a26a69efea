package com.dortano.feature.search.data

import com.dortano.backend.search.dto.SearchResponse
import com.dortano.backend.sections.dto.ContentItem
import com.dortano.backend.sections.dto.EpisodeDto
import com.dortano.backend.sections.dto.GroupDto
import com.dortano.backend.sections.dto.GroupLinkDto
import com.dortano.backend.sections.dto.LinearChannelDto
import com.dortano.backend.sections.dto.LinearSlotDto
import com.dortano.backend.sections.dto.LinkDto
import com.dortano.backend.sections.dto.LiveEpgDto
import com.dortano.backend.sections.dto.RailDto
import com.dortano.backend.sections.dto.SeasonDto
import com.dortano.backend.sections.dto.Section
import com.dortano.backend.sections.dto.LinearAssetDto
import com.dortano.backend.sections.dto.ProgrammeDto
import com.dortano.backend.sections.dto.SeriesDto
import com.dortano.backend.sections.dto.ShortFormDto
import com.dortano.client.feature.collections.models.adapters.SectionContentTypeJsonAdapter
import com.dortano.configs.Configs
import com.dortano.core.moshi.adapters.DurationJsonAdapter
import com.dortano.core.moshi.adapters.InstantEpochMillisJsonAdapter
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import javax.inject.Inject
import okhttp3.OkHttpClient
import com.dortano.backend.sections.dto.RecommendationDto as SearchResultItem

/**
 * Searches the catalogue on the backend (GET "search" with the term and the configured result
 * limit): the backend's [SearchResponse], whose results (and the items and sections nested in
 * them) are told apart by their "type". A failed call throws [java.io.IOException].
 */
class SearchRepository @Inject constructor(
    settings: BackendSettings,
    client: OkHttpClient,
    moshi: Moshi,
    private val configs: Configs,
) {
    private val api: BackendApi = BackendApi(settings, client, searchMoshi(moshi))

    suspend fun search(term: String): SearchResponse.Data.Search {
        val limit = configs.get().search?.limit ?: DEFAULT_LIMIT
        return api.get("search", SearchResponse::class.java, mapOf("term" to term, "limit" to limit.toString())).data.search
    }

    private companion object {
        const val DEFAULT_LIMIT = 40

        fun searchMoshi(moshi: Moshi): Moshi = moshi.newBuilder()
            .add(SectionContentTypeJsonAdapter)
            .add(InstantEpochMillisJsonAdapter)
            .add(DurationJsonAdapter)
            .add(
                PolymorphicJsonAdapterFactory.of(ContentItem::class.java, "type")
                    .withSubtype(ProgrammeDto::class.java, "ASSET/PROGRAMME")
                    .withSubtype(SeriesDto::class.java, "CATALOGUE/SERIES")
                    .withSubtype(EpisodeDto::class.java, "ASSET/EPISODE")
                    .withSubtype(ShortFormDto::class.java, "ASSET/SHORTFORM")
                    .withSubtype(SeasonDto::class.java, "CATALOGUE/SEASON")
                    .withSubtype(LinkDto::class.java, "CATALOGUE/LINK")
                    .withSubtype(LinearSlotDto::class.java, "ASSET/LINEAR_SLOT")
                    .withSubtype(LiveEpgDto::class.java, "ASSET/LINEAR/EPG")
                    .withSubtype(LinearChannelDto::class.java, "ASSET/LINEAR"),
            )
            .add(
                PolymorphicJsonAdapterFactory.of(Section::class.java, "type")
                    .withSubtype(GroupDto::class.java, "CATALOGUE/GROUP")
                    .withSubtype(RailDto::class.java, "CATALOGUE/COLLECTION")
                    .withSubtype(GroupLinkDto::class.java, "CATALOGUE/LINK"),
            )
            .add(
                PolymorphicJsonAdapterFactory.of(SearchResultItem::class.java, "type")
                    .withSubtype(ProgrammeDto::class.java, "ASSET/PROGRAMME")
                    .withSubtype(SeriesDto::class.java, "CATALOGUE/SERIES")
                    .withSubtype(EpisodeDto::class.java, "ASSET/EPISODE")
                    .withSubtype(ShortFormDto::class.java, "ASSET/SHORTFORM")
                    .withSubtype(LinearAssetDto::class.java, "ASSET/LINEAR"),
            )
            .build()
    }
}
