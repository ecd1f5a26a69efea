/*
 * Converts LinearSlotDto to and from JSON with Moshi, handing each property to a per-type adapter
 * taken from the Moshi instance at construction. fromJson maps each key through options to an
 * index and keeps the decoded value in a local, then builds the DTO once the object closes. toJson
 * writes all twelve keys in a fixed order. id, type and images are required, and the other nine
 * properties may be null or absent.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LinearSlotDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinearSlotDto>() {
    /**
     * The when branches in fromJson match on positions in this list: "id" is 0 and "badging" is
     * 11. Inserting or reordering a name means renumbering every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "channel", "classification",
        "formats", "images", "sectionNavigation", "serviceKey", "title", "advisory", "streamPosition", "badging")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java, emptySet(), "type")

    private val channelDtoAdapter: JsonAdapter<ChannelDto?> = moshi.adapter(ChannelDto::class.java, emptySet(),
        "channel")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "classification")

    private val formatsDtoAdapter: JsonAdapter<FormatsDto?> = moshi.adapter(FormatsDto::class.java, emptySet(),
        "formats")

    private val imageDtoListAdapter: JsonAdapter<List<ImageDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(), "images")

    private val advisoryDtoAdapter: JsonAdapter<AdvisoryDto?> = moshi.adapter(AdvisoryDto::class.java, emptySet(),
        "advisory")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null decodes to null
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "streamPosition")

    private val badgingDtoAdapter: JsonAdapter<BadgingDto?> = moshi.adapter(BadgingDto::class.java, emptySet(),
        "badging")

    public override fun fromJson(reader: JsonReader): LinearSlotDto {
        // Each local starts null, so after the loop a null means the key was absent or held JSON
        // null. For required properties only the absent case can remain, because an explicit null
        // throws inside the loop.
        var id: String? = null
        var type: ContentType? = null
        var channel: ChannelDto? = null
        var classification: String? = null
        var formats: FormatsDto? = null
        var images: List<ImageDto>? = null
        var sectionNavigation: String? = null
        var serviceKey: String? = null
        var title: String? = null
        var advisory: AdvisoryDto? = null
        var streamPosition: Int? = null
        var badging: BadgingDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any unlisted key. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "id": null throws a JsonDataException that names the property
                    // and the reader's path.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                }
                2 -> {
                    channel = channelDtoAdapter.fromJson(reader)
                }
                3 -> {
                    classification = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    formats = formatsDtoAdapter.fromJson(reader)
                }
                5 -> {
                    // A null list is rejected, but an empty array passes and yields an empty list.
                    images = imageDtoListAdapter.fromJson(reader) ?: throw unexpectedNull("images", "images", reader)
                }
                6 -> {
                    sectionNavigation = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    serviceKey = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    advisory = advisoryDtoAdapter.fromJson(reader)
                }
                10 -> {
                    streamPosition = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    badging = badgingDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An object holding only id, type and images yields a DTO whose other nine properties are
        // null. The same object without images throws a JsonDataException from missingProperty.
        return LinearSlotDto(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            channel = channel,
            classification = classification,
            formats = formats,
            images = images ?: throw missingProperty("images", "images", reader),
            sectionNavigation = sectionNavigation,
            serviceKey = serviceKey,
            title = title,
            advisory = advisory,
            streamPosition = streamPosition,
            badging = badging
        )
    }

    /**
     * A null value is refused rather than written as JSON null, so callers that need null support
     * wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: LinearSlotDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("channel")
        channelDtoAdapter.toJson(writer, value.channel)
        writer.name("classification")
        nullableStringAdapter.toJson(writer, value.classification)
        writer.name("formats")
        formatsDtoAdapter.toJson(writer, value.formats)
        writer.name("images")
        imageDtoListAdapter.toJson(writer, value.images)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("serviceKey")
        nullableStringAdapter.toJson(writer, value.serviceKey)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("advisory")
        advisoryDtoAdapter.toJson(writer, value.advisory)
        writer.name("streamPosition")
        nullableIntAdapter.toJson(writer, value.streamPosition)
        writer.name("badging")
        badgingDtoAdapter.toJson(writer, value.badging)
        writer.endObject()
    }

    /**
     * The capacity 35 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 13
     * for "LinearSlotDto" and 1 for ")".
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LinearSlotDto").append(')')
    }
}
