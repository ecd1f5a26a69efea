/*
 * Moshi adapter that converts a JSON section object into Group and back. fromJson reads the object
 * once and routes each key, by its index in the twelve-entry options list, to a per-type adapter.
 * It builds Group only after endObject. toJson writes all twelve keys in a fixed order. The
 * adapters are created once from the supplied Moshi and reused, and one nullable string adapter is
 * shared by title, slug, sectionNavigation, segmentId and segmentName. Only id and type are
 * enforced; the other ten fields fall back to null when absent.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import content.Section

internal class GroupJsonAdapter(moshi: Moshi): JsonAdapter<Group>() {
    /**
     * This order defines the indices that fromJson matches: "id" is 0 and "links" is 11. Inserting
     * or reordering a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("id", "type", "title",
            "slug", "hero", "sectionNavigation", "segmentId", "segmentName", "renderHint", "rails",
            "pinned", "links"))

    /**
     * Used only for id; fromJson null-checks its result, unlike the shared string adapter below.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val sectionContentTypeAdapter: JsonAdapter<ContentType> =
            moshi.adapter<ContentType>(ContentType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val heroAdapter: JsonAdapter<ContentItem?> = moshi.adapter<ContentItem>(ContentItem::class.java,
            emptySet(), "hero")

    private val renderHintAdapter: JsonAdapter<RenderHint?> =
            moshi.adapter(RenderHint::class.java, emptySet(), "renderHint")

    /**
     * Elements are decoded by whatever adapter the supplied Moshi resolves for Section. This class
     * has no logic of its own for telling rail entries apart.
     */
    private val railsAdapter: JsonAdapter<List<Section>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java),
            emptySet(), "rails")

    /**
     * javaObjectType asks for java.lang.Boolean rather than the primitive boolean, so the
     * adapter's type can hold a Kotlin null.
     */
    private val pinnedAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinned")

    private val linksAdapter: JsonAdapter<SectionsLinks?> =
            moshi.adapter(SectionsLinks::class.java, emptySet(), "links")

    override fun toString(): String {
        // 27 equals the length of "GeneratedJsonAdapter(Group)": 21 + 5 + 1.
        return buildString (27) {
            append("GeneratedJsonAdapter(").append("Group").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Group {
        // Every field starts null, so after the loop a null id or type means the key never
        // appeared.
        var id: String? = null
        var type: ContentType? = null
        var title: String? = null
        var slug: String? = null
        var hero: ContentItem? = null
        var sectionNavigation: String? = null
        var segmentId: String? = null
        var segmentName: String? = null
        var renderHint: RenderHint? = null
        var rails: List<Section>? = null
        var pinned: Boolean? = null
        var links: SectionsLinks? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id fails at once: {"id":null} throws
                    // unexpectedNull before any later key is read.
                    id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = sectionContentTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type",
                        "type", reader)
                }
                2 -> {
                    // These five string fields accept null, and a repeated key overwrites the
                    // earlier value.
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 ->
                {
                    slug = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    hero = heroAdapter.fromJson(reader)
                }
                5 -> {
                    sectionNavigation = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    segmentId = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    segmentName = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    renderHint = renderHintAdapter.fromJson(reader)
                }
                9 -> {
                    rails = railsAdapter.fromJson(reader)
                }
                10 -> {
                    pinned =
                            pinnedAdapter.fromJson(reader)
                }
                11 -> {
                    links = linksAdapter.fromJson(reader)
                }
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including nested objects and arrays, so
                    // the next selectName lands on a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required-field checks run after endObject. An object such as {"id":"g1"} with no
        // "type" is read fully and then fails with missingProperty for type.
        return Group(
                id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                title = title,
                slug = slug,
                hero = hero,
                sectionNavigation = sectionNavigation,
                segmentId = segmentId,
                segmentName = segmentName,
                renderHint = renderHint,
                rails = rails,
                pinned = pinned,
                links = links)
    }

    /**
     * A null Group throws rather than writing null; callers that need nullable output wrap the
     * adapter with nullSafe(), as the message says. Keys are written in the fixed order below,
     * whatever order fromJson met them in.
     */
    override fun toJson(writer: JsonWriter, value_: Group?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        sectionContentTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("hero")
        heroAdapter.toJson(writer, value_.hero)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("segmentId")
        nullableStringAdapter.toJson(writer, value_.segmentId)
        writer.name("segmentName")
        nullableStringAdapter.toJson(writer, value_.segmentName)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.name("rails")
        railsAdapter.toJson(writer, value_.rails)
        writer.name("pinned")
        pinnedAdapter.toJson(writer, value_.pinned)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
