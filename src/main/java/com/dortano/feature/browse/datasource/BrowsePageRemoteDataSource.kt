package com.dortano.feature.browse.datasource

import com.dortano.backend.browse.dto.BrowseItem
import com.dortano.backend.browse.dto.CatalogueLinkDto
import com.dortano.backend.browse.dto.CollectionDto
import com.dortano.backend.browse.dto.EpgDto
import com.dortano.backend.browse.dto.EpisodeDto
import com.dortano.backend.browse.dto.GetPageResponse
import com.dortano.backend.browse.dto.GetRailResponse
import com.dortano.backend.browse.dto.GroupDto
import com.dortano.backend.browse.dto.Identifiable
import com.dortano.backend.browse.dto.LinearSlotDto
import com.dortano.backend.browse.dto.PageInfo
import com.dortano.backend.browse.dto.ProgrammeDto
import com.dortano.backend.browse.dto.RailDto
import com.dortano.backend.browse.dto.SeriesDto
import com.dortano.backend.browse.dto.ShortFormDto
import com.dortano.backend.browse.dto.SingleLiveEventDto
import com.dortano.backend.browse.dto.TileDto
import com.dortano.backend.browse.dto.UnknownInfoDto
import com.dortano.core.moshi.adapters.DurationJsonAdapter
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.browse.model.BrowsePage
import com.dortano.feature.browse.model.BrowseRail
import com.dortano.feature.browse.model.BrowseTile
import com.dortano.feature.actionsmenu.mapper.ActionsMenuRoute
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * Browse pages from the backend's "browse/page/<id>": the page (a group of rails), its rails
 * (collections listing tile ids) and the tiles, put together in the page's order; one collection
 * (rail) with all its tiles from "browse/rail/<id>". The page, rail and tile infos are told apart
 * by their "type". Throws (IOException) when the call fails.
 */
class BrowsePageRemoteDataSource @Inject constructor(
    settings: BackendSettings,
    client: OkHttpClient,
    moshi: Moshi,
) {
    private val api: BackendApi = BackendApi(settings, client, browseMoshi(moshi))

    suspend fun fetch(pageId: String): BrowsePage {
        val data = api.get("$PATH/$pageId", GetPageResponse::class.java).data
        val page = data.pages.first()
        val group = page.pageInfo as? GroupDto
        val railsById = data.rails.associateBy { it.id }
        val tilesById = data.tiles.orEmpty().associateBy { it.id }
        val railIds = group?.railsIds ?: data.rails.map { it.id }
        return BrowsePage(
            id = page.id,
            title = group?.title,
            rails = railIds.mapNotNull(railsById::get).map { rail -> rail(rail, tilesById, page.id) },
        )
    }

    suspend fun fetchRail(railId: String): BrowseRail {
        val data = api.get("$RAIL_PATH/$railId", GetRailResponse::class.java).data
        return rail(data.rails.first(), data.tiles.orEmpty().associateBy { it.id }, null)
    }

    private fun rail(rail: RailDto, tilesById: Map<String, TileDto>, pageId: String?): BrowseRail {
        val collection = rail.railInfo as? CollectionDto
        return BrowseRail(
            id = rail.id,
            title = collection?.title,
            tiles = collection?.tiles.orEmpty().mapNotNull(tilesById::get).map { tile ->
                BrowseTile(tile.id, title(tile.tileInfo), tile.tileInfo.type, slug(tile.tileInfo), route(tile.tileInfo, pageId, tile.id, collection?.atomId))
            },
            collectionId = collection?.atomId,
        )
    }

    /** A collection tile opens that collection, a link tile the group it links to (its linkInfo's groupId). */
    private fun route(item: BrowseItem, pageId: String?, tileId: String, railId: String?): ActionsMenuRoute? = when (item) {
        is CollectionDto -> ActionsMenuRoute.Collection(item.atomId, pageId, tileId, railId)
        is CatalogueLinkDto -> item.linkInfo?.groupId?.let { ActionsMenuRoute.Group(it, pageId, tileId, railId) }
        else -> null
    }

    private fun title(item: BrowseItem): String? = when (item) {
        is ProgrammeDto -> item.title
        is SeriesDto -> item.title
        is EpisodeDto -> item.title
        is ShortFormDto -> item.title
        is SingleLiveEventDto -> item.title
        is LinearSlotDto -> item.title
        is EpgDto -> item.title
        is CollectionDto -> item.title
        is CatalogueLinkDto -> item.title
        else -> null
    }

    private fun slug(item: BrowseItem): String? = when (item) {
        is ProgrammeDto -> item.slug
        is SeriesDto -> item.slug
        is EpisodeDto -> item.slug
        is ShortFormDto -> item.slug
        is SingleLiveEventDto -> item.slug
        is EpgDto -> item.slug
        is CollectionDto -> item.slug
        is CatalogueLinkDto -> item.slug
        else -> null
    }

    private companion object {
        const val PATH = "browse/page"
        const val RAIL_PATH = "browse/rail"

        fun browseMoshi(moshi: Moshi): Moshi {
            val base = moshi.newBuilder().add(DurationJsonAdapter).build()
            val unknown = base.adapter(UnknownInfoDto::class.java)
            return base.newBuilder()
                .add(PolymorphicJsonAdapterFactory.of(PageInfo::class.java, "type").withSubtype(GroupDto::class.java, "CATALOGUE/GROUP"))
                .add(
                    PolymorphicJsonAdapterFactory.of(Identifiable::class.java, "type")
                        .withSubtype(CollectionDto::class.java, "CATALOGUE/COLLECTION")
                        .withSubtype(CatalogueLinkDto::class.java, "CATALOGUE/LINK")
                        .withFallbackJsonAdapter(unknown.unsafeCast()),
                )
                .add(
                    PolymorphicJsonAdapterFactory.of(BrowseItem::class.java, "type")
                        .withSubtype(ProgrammeDto::class.java, "ASSET/PROGRAMME")
                        .withSubtype(SeriesDto::class.java, "CATALOGUE/SERIES")
                        .withSubtype(EpisodeDto::class.java, "ASSET/EPISODE")
                        .withSubtype(ShortFormDto::class.java, "ASSET/SHORTFORM")
                        .withSubtype(SingleLiveEventDto::class.java, "ASSET/SLE")
                        .withSubtype(LinearSlotDto::class.java, "ASSET/LINEAR_SLOT")
                        .withSubtype(EpgDto::class.java, "ASSET/LINEAR/EPG")
                        .withSubtype(CollectionDto::class.java, "CATALOGUE/COLLECTION")
                        .withSubtype(CatalogueLinkDto::class.java, "CATALOGUE/LINK")
                        .withFallbackJsonAdapter(unknown.unsafeCast()),
                )
                .build()
        }

        @Suppress("UNCHECKED_CAST")
        fun com.squareup.moshi.JsonAdapter<*>.unsafeCast(): com.squareup.moshi.JsonAdapter<Any> =
            this as com.squareup.moshi.JsonAdapter<Any>
    }
}
