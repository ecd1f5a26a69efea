/*
 * Converts Banner to and from JSON without reflection. fromJson reads the object once and matches
 * each key against options to choose one of the per-type adapters built in the constructor. It
 * holds the values in nullable locals and checks that id, type and images were set before calling
 * the Banner constructor. toJson writes every property in a fixed order through the same adapters.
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
class BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Banner>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order; inserting or moving a name means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "linkedContentId", "programmeUuid", "seriesUuid", "images",
        "alttext", "slug", "title", "trailers"
    )

    /**
     * The last argument only names the field in lookup error messages; this one String adapter
     * serves every non-null string property.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<ContentType> =
        moshi.adapter<ContentType>(ContentType::class.java, emptySet(), "type")

    /**
     * Resolves the same String adapter as stringAdapter, but fromJson stores its null results
     * instead of rejecting them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "linkedContentId")

    private val imagesAdapter: JsonAdapter<List<Image>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Image::class.java),
            emptySet(), "images"
        )

    /**
     * Typed nullable and never checked in fromJson, so a JSON null or an absent trailers key stays
     * null, unlike images.
     */
    private val trailersAdapter: JsonAdapter<List<ShortForm>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShortForm::class.java),
            emptySet(), "trailers"
        )

    /**
     * Every local starts null, so after the loop null means the key never appeared; a repeated key
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Banner {
        var id: String? = null
        var type: ContentType? = null
        var linkedContentId: String? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var images: List<Image>? = null
        var alttext: String? = null
        var slug: String? = null
        var title: String? = null
        var trailers: List<ShortForm>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // A present id whose value decodes to null fails here with unexpectedNull,
                        // which is a different error from missingProperty for an absent key.
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> linkedContentId = nullableStringAdapter.fromJson(reader)
                3 -> programmeUuid = nullableStringAdapter.fromJson(reader)
                4 -> seriesUuid = nullableStringAdapter.fromJson(reader)
                5 -> {
                    images = imagesAdapter.fromJson(reader)
                    if (images == null) {
                        throw MoshiUtil.unexpectedNull("images", "images", reader)
                    }
                }
                6 -> alttext = nullableStringAdapter.fromJson(reader)
                7 -> slug = nullableStringAdapter.fromJson(reader)
                8 -> title = nullableStringAdapter.fromJson(reader)
                9 -> trailers = trailersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its whole value; for example {"extra":[1,2]} is dropped entirely.
                    reader.skipValue()
                }
            }
        }
        // The required checks run only after the whole object is consumed, so keys may come in any
        // order; an object holding only id and type ends in missingProperty for images.
        reader.endObject()
        if (id == null) {
            throw MoshiUtil.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw MoshiUtil.missingProperty("type", "type", reader)
        }
        if (images == null) {
            throw MoshiUtil.missingProperty("images", "images", reader)
        }
        return Banner(
            id,
            type,
            linkedContentId,
            programmeUuid,
            seriesUuid,
            images,
            alttext,
            slug,
            title,
            trailers
        )
    }

    /**
     * A null Banner is rejected; callers that need JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Banner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        // Null optional values reach nullValue after their name; Moshi's writer drops both unless
        // serializeNulls is enabled.
        writer.name("linkedContentId")
        nullableStringAdapter.toJson(writer, value.linkedContentId)
        writer.name("programmeUuid")
        nullableStringAdapter.toJson(writer, value.programmeUuid)
        writer.name("seriesUuid")
        nullableStringAdapter.toJson(writer, value.seriesUuid)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("alttext")
        nullableStringAdapter.toJson(writer, value.alttext)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("trailers")
        trailersAdapter.toJson(writer, value.trailers)
        writer.endObject()
    }

    /**
     * Capacity 28 is the exact length of "GeneratedJsonAdapter(Banner)": 21 + 6 + 1 characters.
     */
    override fun toString(): String {
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Banner").append(')')
        }
    }
}
