/*
 * Reads and writes LinearSlotDto as a JSON object with fourteen keys, one per constructor
 * property. fromJson walks the object once and stores each recognised key in a local chosen by its
 * index in options. After endObject it builds the DTO, failing if id, type or images never
 * appeared. Each value type gets one adapter from the Moshi instance at construction, and the
 * string fields share one of two string adapters. toJson writes all fourteen keys back in the same
 * fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class LinearSlotDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinearSlotDto>() {

    /**
     * selectName returns a key's position in this list, so index 0 is id and 13 is unboundId, and
     * the branches in fromJson depend on these numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "classification",
        "sectionNavigation",
        "images",
        "channel",
        "formats",
        "advisory",
        "badging",
        "isKidsContent",
        "serviceKey",
        "boundId",
        "unboundId"
    )

    /**
     * Used only for id and type, which must be non-null; the adapter still returns null for a JSON
     * null, so fromJson checks the result itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "atomId")

    /**
     * Shared by the six optional string fields: title, classification, sectionNavigation,
     * serviceKey, boundId and unboundId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The List<ImageDto> type is built at runtime because a plain class literal cannot carry the
     * element type.
     */
    private val listOfImageDtoAdapter: JsonAdapter<List<ImageDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(), "images")

    private val channelDtoAdapter: JsonAdapter<ChannelDto?> =
        moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    private val formatsDtoAdapter: JsonAdapter<FormatsDto?> =
        moshi.adapter(FormatsDto::class.java, emptySet(), "formats")

    private val listOfAdvisoryDtoAdapter: JsonAdapter<List<AdvisoryDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java), emptySet(), "advisory")

    private val badgingDtoAdapter: JsonAdapter<BadgingDto?> =
        moshi.adapter(BadgingDto::class.java, emptySet(), "badging")

    /**
     * javaObjectType selects the boxed Boolean adapter, so a JSON null for isKidsContent becomes
     * null rather than an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isKidsContent")

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("LinearSlotDto").append(')') }

    override fun fromJson(reader: JsonReader): LinearSlotDto {
        reader.beginObject()
        var atomId: String? = null
        var type: String? = null
        var title: String? = null
        var classification: String? = null
        var sectionNavigation: String? = null
        var images: List<ImageDto>? = null
        var channel: ChannelDto? = null
        var formats: FormatsDto? = null
        var advisory: List<AdvisoryDto>? = null
        var badging: BadgingDto? = null
        var isKidsContent: Boolean? = null
        var serviceKey: String? = null
        var boundId: String? = null
        var unboundId: String? = null
        // Locals start null, so after the loop a null means the key was absent; a repeated key
        // overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once, naming both the
                // property atomId and the JSON key id.
                0 -> atomId = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("atomId", "id", reader)

                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> classification = nullableStringAdapter.fromJson(reader)
                4 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                // images is required but may be an empty array; only null or absence fails.
                5 -> images = listOfImageDtoAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("images", "images", reader)
                6 -> channel = channelDtoAdapter.fromJson(reader)
                7 -> formats = formatsDtoAdapter.fromJson(reader)
                8 -> advisory = listOfAdvisoryDtoAdapter.fromJson(reader)
                9 -> badging = badgingDtoAdapter.fromJson(reader)
                10 -> isKidsContent = booleanAdapter.fromJson(reader)
                11 -> serviceKey = nullableStringAdapter.fromJson(reader)
                12 -> boundId = nullableStringAdapter.fromJson(reader)
                13 -> unboundId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside options are dropped together with their values, so extra fields
                    // in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared fail once the object is closed; for example
        // {"type":"x","images":[]} throws for atomId with JSON name id.
        return LinearSlotDto(
            atomId = atomId ?: throw MoshiUtil.missingProperty("atomId", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            title = title,
            classification = classification,
            sectionNavigation = sectionNavigation,
            images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
            channel = channel,
            formats = formats,
            advisory = advisory,
            badging = badging,
            isKidsContent = isKidsContent,
            serviceKey = serviceKey,
            boundId = boundId,
            unboundId = unboundId
        )
    }

    /**
     * A null DTO is rejected rather than written as JSON null; callers who need that must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LinearSlotDto?): Unit = when (value_) {
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.atomId)
            writer.name("type")
            stringAdapter.toJson(writer, value_.type)
            // Null optional fields are still passed to their adapters; whether the key then
            // appears depends on the writer's serializeNulls setting.
            writer.name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            writer.name("classification")
            nullableStringAdapter.toJson(writer, value_.classification)
            writer.name("sectionNavigation")
            nullableStringAdapter.toJson(writer, value_.sectionNavigation)
            writer.name("images")
            listOfImageDtoAdapter.toJson(writer, value_.images)
            writer.name("channel")
            channelDtoAdapter.toJson(writer, value_.channel)
            writer.name("formats")
            formatsDtoAdapter.toJson(writer, value_.formats)
            writer.name("advisory")
            listOfAdvisoryDtoAdapter.toJson(writer, value_.advisory)
            writer.name("badging")
            badgingDtoAdapter.toJson(writer, value_.badging)
            writer.name("isKidsContent")
            booleanAdapter.toJson(writer, value_.isKidsContent)
            writer.name("serviceKey")
            nullableStringAdapter.toJson(writer, value_.serviceKey)
            writer.name("boundId")
            nullableStringAdapter.toJson(writer, value_.boundId)
            writer.name("unboundId")
            nullableStringAdapter.toJson(writer, value_.unboundId)
            writer.endObject()
            Unit
        }
    }
}
