/*
 * Converts LinearSlot to and from a JSON object with Moshi, using one adapter per field type
 * looked up once in the constructor. fromJson matches keys against the options table by index,
 * collects values into local variables and skips unknown keys. It builds the LinearSlot only after
 * the object closes and the required id, type and images have been checked. toJson writes all
 * twelve keys in a fixed order and rejects a null LinearSlot.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.internal.Util as MoshiUtil

class LinearSlotJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinearSlot>() {
    /**
     * Key table for selectName. Each name's position is the branch number in fromJson, so
     * reordering or inserting a name here means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "channel",
        "classification",
        "formats",
        "images",
        "sectionNavigation",
        "serviceKey",
        "title",
        "advisory",
        "streamPosition",
        "badging",
    )

    /**
     * stringAdapter and nullableStringAdapter resolve the same String lookup, and the trailing
     * name only labels it in Moshi's messages. A non-null id is enforced by the explicit checks in
     * fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(
        ContentType::class.java,
        emptySet(),
        "type"
    )

    private val channelAdapter: JsonAdapter<Channel?> = moshi.adapter(
        Channel::class.java,
        emptySet(),
        "channel"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "classification"
    )

    private val formatsAdapter: JsonAdapter<Formats?> = moshi.adapter(
        Formats::class.java,
        emptySet(),
        "formats"
    )

    /**
     * The parameterized List<Image> type makes Moshi resolve a list adapter whose elements go
     * through the Image adapter.
     */
    private val imagesAdapter: JsonAdapter<List<Image>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Image::class.java),
        emptySet(),
        "images"
    )

    private val advisoryAdapter: JsonAdapter<Advisory?> = moshi.adapter(
        Advisory::class.java,
        emptySet(),
        "advisory"
    )

    /**
     * The boxed Integer type lets a JSON null read as a null streamPosition, which the primitive
     * int adapter would reject.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "streamPosition"
    )

    private val badgingAdapter: JsonAdapter<Badging?> = moshi.adapter(
        Badging::class.java,
        emptySet(),
        "badging"
    )

    override fun fromJson(
        reader: JsonReader,
    ): LinearSlot {
        reader.beginObject()

        // Every local starts as null, so after the loop a null means the key never appeared.
        // Required fields then throw below instead of taking a default.
        var id: String? = null
        var type: ContentType? = null
        var channel: Channel? = null
        var classification: String? = null
        var formats: Formats? = null
        var images: List<Image>? = null
        var sectionNavigation: String? = null
        var serviceKey: String? = null
        var title: String? = null
        var advisory: Advisory? = null
        var streamPosition: Int? = null
        var badging: Badging? = null

        // A key that repeats is read again, and its later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options. Both the name and its whole
                    // value, nested content included, are consumed so the reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit "id": null fails here with unexpectedNull, while an absent id is
                    // caught after endObject by missingProperty. type and images follow the same
                    // pattern.
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    channel = channelAdapter.fromJson(reader)
                }
                3 -> {
                    classification = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    formats = formatsAdapter.fromJson(reader)
                }
                5 -> {
                    images = imagesAdapter.fromJson(reader)
                    if (images == null) {
                        throw MoshiUtil.unexpectedNull("images", "images", reader)
                    }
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
                    advisory = advisoryAdapter.fromJson(reader)
                }
                10 -> {
                    streamPosition = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    badging = badgingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Example: an object with only id and type keys passes the loop, but it throws
        // missingProperty for images here because there is no default.
        if (id == null) {
            throw MoshiUtil.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw MoshiUtil.missingProperty("type", "type", reader)
        }
        if (images == null) {
            throw MoshiUtil.missingProperty("images", "images", reader)
        }

        return LinearSlot(
            id = id,
            type = type,
            channel = channel,
            classification = classification,
            formats = formats,
            images = images,
            sectionNavigation = sectionNavigation,
            serviceKey = serviceKey,
            title = title,
            advisory = advisory,
            streamPosition = streamPosition,
            badging = badging,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LinearSlot?,
    ) {
        // A null LinearSlot is rejected rather than written as JSON null. Callers that need null
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every key is written even when its value is null. The writer's serializeNulls setting
        // decides whether such a key is kept.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)

        writer.name("classification")
        nullableStringAdapter.toJson(writer, value.classification)

        writer.name("formats")
        formatsAdapter.toJson(writer, value.formats)

        writer.name("images")
        imagesAdapter.toJson(writer, value.images)

        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)

        writer.name("serviceKey")
        nullableStringAdapter.toJson(writer, value.serviceKey)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("advisory")
        advisoryAdapter.toJson(writer, value.advisory)

        writer.name("streamPosition")
        nullableIntAdapter.toJson(writer, value.streamPosition)

        writer.name("badging")
        badgingAdapter.toJson(writer, value.badging)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 equals the label length: 21 characters of prefix, 10 for LinearSlot and 1
        // for the closing parenthesis.
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(").append("LinearSlot").append(')')
        }.toString()
    }
}
