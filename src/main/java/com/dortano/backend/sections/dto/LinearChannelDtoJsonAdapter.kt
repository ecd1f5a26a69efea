/*
 * Converts LinearChannelDto to and from JSON with Moshi's streaming reader and writer. The
 * constructor asks the Moshi instance once for an adapter per property type, and fromJson and
 * toJson reuse those adapters for every object. fromJson collects keys in any order into local
 * variables and builds the DTO only after the object closes, failing when id or type is null or
 * absent. toJson writes all sixteen keys in declaration order.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class LinearChannelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LinearChannelDto>() {
    /**
     * The position of a name in this list is the index selectName returns, so the cases in
     * fromJson depend on this order; for example "formats" maps to 1 and "streamPosition" to 15.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("epgNumber",
        "formats", "id", "classification", "sectionNavigation", "logos", "logoStyle",
        "linkedServiceKeys", "formatType", "name", "next", "now", "serviceKey", "type",
        "contentSegments", "streamPosition")

    /**
     * One String? adapter serves every nullable string property, and fromJson keeps a null result
     * from it as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "epgNumber")

    private val formatsDtoAdapter: JsonAdapter<FormatsDto?> = moshi.adapter(FormatsDto::class.java,
        emptySet(), "formats")

    /**
     * This looks up the same String type as stringAdapter but is typed non-null; the null check in
     * fromJson enforces that on read.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val imageTemplateListAdapter: JsonAdapter<List<ImageTemplateDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageTemplateDto::class.java),
        emptySet(), "logos")

    private val linkedServiceKeyListAdapter: JsonAdapter<List<LinkedServiceKeyDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LinkedServiceKeyDto::class.java),
        emptySet(), "linkedServiceKeys")

    /**
     * Shared by both now and next.
     */
    private val linearAssetAdapter: JsonAdapter<LinearAssetDto?> =
        moshi.adapter(LinearAssetDto::class.java, emptySet(), "next")

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java,
        emptySet(), "type")

    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "contentSegments")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null to match the
     * nullable streamPosition; the primitive int adapter would not.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "streamPosition")

    /**
     * Capacity 38 is the exact length of "GeneratedJsonAdapter(LinearChannelDto)": 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LinearChannelDto").append(')')
    }

    override fun fromJson(reader: JsonReader): LinearChannelDto {
        // Every property starts as null so that after the loop fromJson can tell which required
        // keys never appeared.
        var epgNumber: String? = null
        var formats: FormatsDto? = null
        var id: String? = null
        var classification: String? = null
        var sectionNavigation: String? = null
        var logos: List<ImageTemplateDto>? = null
        var logoStyle: String? = null
        var linkedServiceKeys: List<LinkedServiceKeyDto>? = null
        var formatType: String? = null
        var name: String? = null
        var next: LinearAssetDto? = null
        var now: LinearAssetDto? = null
        var serviceKey: String? = null
        var type: ContentType? = null
        var contentSegments: List<String>? = null
        var streamPosition: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> epgNumber = stringAdapter.fromJson(reader)
                1 -> formats = formatsDtoAdapter.fromJson(reader)
                // A key present with JSON null fails here right away; an absent key is caught only
                // after the object ends, through missingProperty.
                2 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                3 -> classification = stringAdapter.fromJson(reader)
                4 -> sectionNavigation = stringAdapter.fromJson(reader)
                5 -> logos = imageTemplateListAdapter.fromJson(reader)
                6 -> logoStyle = stringAdapter.fromJson(reader)
                7 -> linkedServiceKeys = linkedServiceKeyListAdapter.fromJson(reader)
                8 -> formatType = stringAdapter.fromJson(reader)
                9 -> name = stringAdapter.fromJson(reader)
                10 -> next = linearAssetAdapter.fromJson(reader)
                11 -> now = linearAssetAdapter.fromJson(reader)
                12 -> serviceKey = stringAdapter.fromJson(reader)
                // Same rule as id: an explicit null for the required type fails immediately.
                13 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
                    reader)
                14 -> contentSegments = stringListAdapter.fromJson(reader)
                15 -> streamPosition = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Optional properties that had no key in the JSON stay null here, while a missing id or
        // type throws a JsonDataException naming that key.
        return LinearChannelDto(
            epgNumber = epgNumber,
            formats = formats,
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            classification = classification,
            sectionNavigation = sectionNavigation,
            logos = logos,
            logoStyle = logoStyle,
            linkedServiceKeys = linkedServiceKeys,
            formatType = formatType,
            name = name,
            next = next,
            now = now,
            serviceKey = serviceKey,
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            contentSegments = contentSegments,
            streamPosition = streamPosition
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinearChannelDto?) {
        // A null DTO is rejected rather than written as null; wrapping the adapter with nullSafe()
        // handles that case before this method is reached.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, nulls included; whether a null property appears as null or is
        // dropped follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("epgNumber")
        stringAdapter.toJson(writer, value_.epgNumber)
        writer.name("formats")
        formatsDtoAdapter.toJson(writer, value_.formats)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("classification")
        stringAdapter.toJson(writer, value_.classification)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("logos")
        imageTemplateListAdapter.toJson(writer, value_.logos)
        writer.name("logoStyle")
        stringAdapter.toJson(writer, value_.logoStyle)
        writer.name("linkedServiceKeys")
        linkedServiceKeyListAdapter.toJson(writer, value_.linkedServiceKeys)
        writer.name("formatType")
        stringAdapter.toJson(writer, value_.formatType)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("next")
        linearAssetAdapter.toJson(writer, value_.next)
        writer.name("now")
        linearAssetAdapter.toJson(writer, value_.now)
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value_.serviceKey)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value_.contentSegments)
        writer.name("streamPosition")
        integerAdapter.toJson(writer, value_.streamPosition)
        writer.endObject()
    }
}
