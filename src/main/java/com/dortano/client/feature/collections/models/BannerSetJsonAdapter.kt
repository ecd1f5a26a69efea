/*
 * Reads a BannerSet object in one pass. Each key is dispatched through options to a per-type
 * adapter, and values are kept in nullable locals. Only id and type are required before the set is
 * built. toJson writes all eight properties in a fixed order, and nested banners go through
 * whatever adapter Moshi resolves for Banner.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.selnelix.domain.common.ContentType

@Suppress("unused")
class BannerSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerSet>() {
    /**
     * Index order here must match the when branches in fromJson, running from 0 for id to 7 for
     * renderHint.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "sectionNavigation", "banners", "pinned", "slug",
        "title", "renderHint"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<ContentType> =
        moshi.adapter<ContentType>(ContentType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sectionNavigation")

    /**
     * Each element is decoded by Moshi's Banner adapter, so a single banner that lacks images
     * makes the whole set fail to decode.
     */
    private val bannersAdapter: JsonAdapter<List<Banner>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Banner::class.java),
            emptySet(), "banners"
        )

    // Boxed Boolean so that a JSON null is accepted
    private val pinnedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinned")

    /**
     * fromJson does no null check on renderHintAdapter, so a JSON null or an absent renderHint
     * stays null.
     */
    private val renderHintAdapter: JsonAdapter<RenderHint?> =
        moshi.adapter(RenderHint::class.java, emptySet(), "renderHint")

    /**
     * Only id and type are enforced; an object holding just those two yields sectionNavigation,
     * banners, pinned, slug, title and renderHint all null.
     */
    override fun fromJson(reader: JsonReader): BannerSet {
        var id: String? = null
        var type: ContentType? = null
        var sectionNavigation: String? = null
        var banners: List<Banner>? = null
        var pinned: Boolean? = null
        var slug: String? = null
        var title: String? = null
        var renderHint: RenderHint? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // A key present with a null value fails at once; an absent key is caught
                        // by missingProperty after endObject.
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                3 -> banners = bannersAdapter.fromJson(reader)
                4 -> pinned = pinnedAdapter.fromJson(reader)
                5 -> slug = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> renderHint = renderHintAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still unread after selectName, so both the name and its
                    // value are skipped, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before type, so an object missing both keys reports id.
        if (id == null) {
            throw MoshiUtil.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw MoshiUtil.missingProperty("type", "type", reader)
        }
        return BannerSet(
            id,
            type,
            sectionNavigation,
            banners,
            pinned,
            slug,
            title,
            renderHint
        )
    }

    /**
     * A null set is rejected; wrap the adapter with nullSafe() to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BannerSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("banners")
        bannersAdapter.toJson(writer, value.banners)
        // false and null differ here. false is written as false, while null goes to nullValue and,
        // under default writer settings, is omitted together with its name.
        writer.name("pinned")
        pinnedAdapter.toJson(writer, value.pinned)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value.renderHint)
        writer.endObject()
    }

    /**
     * 31 is the exact length of "GeneratedJsonAdapter(BannerSet)": 21 + 9 + 1 characters.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("BannerSet").append(')')
        }
    }
}
