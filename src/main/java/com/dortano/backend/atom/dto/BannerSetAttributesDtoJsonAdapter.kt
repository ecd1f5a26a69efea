/*
 * Serializes BannerSetAttributesDto to JSON and parses it back, covering ten properties. Parsing
 * matches each key to an index in the options table and delegates the value to one of six adapters
 * fetched from Moshi when the class is built. Writing emits the ten keys in the same order through
 * the same adapters. Five string properties share one delegate, while itemsCount, pinned and
 * renderHint each have their own typed one.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

class BannerSetAttributesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BannerSetAttributesDto>() {

    /**
     * Index order here drives the when branches in fromJson: "itemsCount" is index 4, "pinned" 5
     * and "renderHint" 6. Inserting a key mid-list shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "childNodeTypes",
            "collectionType",
            "contentLevel",
            "createdDate",
            "itemsCount",
            "pinned",
            "renderHint",
            "sectionNavigation",
            "slug",
            "title",
        )

    private val childNodeTypesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "childNodeTypes",
        )

    /**
     * Shared by collectionType, contentLevel, sectionNavigation, slug and title; the name argument
     * names only the first.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "collectionType")

    private val instantAdapter: JsonAdapter<Instant?> =
        moshi.adapter(
            Instant::class.java,
            setOf(InstantEpochMillis()),
            "createdDate",
        )

    /**
     * The boxed Integer type matches the nullable Int? local, so an absent itemsCount reaches the
     * DTO as null, not 0.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "itemsCount")

    /**
     * Boxed Boolean for the same reason; pinned is its only user.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinned")

    /**
     * RenderHintDto is decoded by whatever adapter Moshi holds for that class, so its inner fields
     * are handled there, not here.
     */
    private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
        moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    /**
     * Reads one object in a single pass. Missing keys leave nulls, and a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): BannerSetAttributesDto {
        var childNodeTypes: List<String>? = null
        var collectionType: String? = null
        var contentLevel: String? = null
        var createdDate: Instant? = null
        var itemsCount: Int? = null
        var pinned: Boolean? = null
        var renderHint: RenderHintDto? = null
        var sectionNavigation: String? = null
        var slug: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> childNodeTypes = childNodeTypesAdapter.fromJson(reader)
                1 -> collectionType = stringAdapter.fromJson(reader)
                2 -> contentLevel = stringAdapter.fromJson(reader)
                3 -> createdDate = instantAdapter.fromJson(reader)
                4 -> itemsCount = integerAdapter.fromJson(reader)
                5 -> pinned = booleanAdapter.fromJson(reader)
                6 -> renderHint = renderHintAdapter.fromJson(reader)
                7 -> sectionNavigation = stringAdapter.fromJson(reader)
                8 -> slug = stringAdapter.fromJson(reader)
                9 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name before the value keeps the reader aligned on the next key,
                    // so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerSetAttributesDto(
            childNodeTypes = childNodeTypes,
            collectionType = collectionType,
            contentLevel = contentLevel,
            createdDate = createdDate,
            itemsCount = itemsCount,
            pinned = pinned,
            renderHint = renderHint,
            sectionNavigation = sectionNavigation,
            slug = slug,
            title = title,
        )
    }

    /**
     * Output key order follows options, and each value goes through the delegate that fromJson
     * uses to read it back.
     */
    override fun toJson(writer: JsonWriter, value_: BannerSetAttributesDto?) {
        // Only non-null values are accepted; wrap with nullSafe() for nullable ones.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("childNodeTypes")
        childNodeTypesAdapter.toJson(writer, value_.childNodeTypes)
        writer.name("collectionType")
        stringAdapter.toJson(writer, value_.collectionType)
        writer.name("contentLevel")
        stringAdapter.toJson(writer, value_.contentLevel)
        writer.name("createdDate")
        instantAdapter.toJson(writer, value_.createdDate)
        writer.name("itemsCount")
        integerAdapter.toJson(writer, value_.itemsCount)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value_.pinned)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact result length: 21 for the prefix, 22 for "BannerSetAttributesDto" and 1
        // for the closing parenthesis.
        val builder = StringBuilder(44)
        builder.append("GeneratedJsonAdapter(").append("BannerSetAttributesDto").append(')')
        return builder.toString()
    }
}
