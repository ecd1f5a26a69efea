/*
 * Converts LinearChannel to and from JSON for Moshi without reflection. The constructor asks the
 * given Moshi for one delegate adapter per distinct property type, and fromJson and toJson route
 * each property through the matching delegate. Reading matches keys by their index in options,
 * collects values into nullable locals and builds the object only after the closing brace,
 * throwing if id or type is absent or null. Writing emits all sixteen keys in one fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.internal.Util as MoshiUtil

class LinearChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinearChannel>() {
    /**
     * selectName returns a key's position in this list, so this order must stay in step with the
     * numbered branches in fromJson; reordering or inserting a name would send values into the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "epgNumber",
        "formats",
        "id",
        "classification",
        "sectionNavigation",
        "logos",
        "logoStyle",
        "linkedServiceKeys",
        "formatType",
        "name",
        "next",
        "now",
        "serviceKey",
        "type",
        "contentSegments",
        "streamPosition"
    )

    /**
     * This one String adapter serves all seven nullable text properties (epgNumber,
     * classification, sectionNavigation, logoStyle, formatType, name and serviceKey), so its
     * epgNumber label is not specific to that field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "epgNumber"
    )

    private val formatsAdapter: JsonAdapter<Formats?> = moshi.adapter(
        Formats::class.java,
        emptySet(),
        "formats"
    )

    /**
     * fromJson still checks this adapter's result for null, because the non-null declared type
     * does not stop a JSON null from coming back as null.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val logosAdapter: JsonAdapter<List<ImageTemplate>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ImageTemplate::class.java
        ),
        emptySet(),
        "logos"
    )

    private val linkedServiceKeysAdapter: JsonAdapter<List<LinkedServiceKey>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            LinkedServiceKey::class.java
        ),
        emptySet(),
        "linkedServiceKeys"
    )

    /**
     * Both next and now share this adapter, since they have the same type.
     */
    private val linearAssetAdapter: JsonAdapter<LinearAsset?> = moshi.adapter(
        LinearAsset::class.java,
        emptySet(),
        "next"
    )

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(
        ContentType::class.java,
        emptySet(),
        "type"
    )

    private val contentSegmentsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "contentSegments"
    )

    /**
     * The boxed Integer class lets a JSON null decode to null; an adapter for primitive int cannot
     * represent null.
     */
    private val streamPositionAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "streamPosition"
    )

    /**
     * Reads one JSON object in a single pass; reader.run makes the reader the receiver, so
     * beginObject, hasNext and the rest act on it.
     */
    override fun fromJson(
        reader: JsonReader
    ): LinearChannel = reader.run {
        // Every local starts as null, so after the loop null means the key never appeared or
        // carried null; for a repeated key the last value wins.
        var epgNumber: String? = null
        var formats: Formats? = null
        var id: String? = null
        var classification: String? = null
        var sectionNavigation: String? = null
        var logos: List<ImageTemplate>? = null
        var logoStyle: String? = null
        var linkedServiceKeys: List<LinkedServiceKey>? = null
        var formatType: String? = null
        var name: String? = null
        var next: LinearAsset? = null
        var now: LinearAsset? = null
        var serviceKey: String? = null
        var type: ContentType? = null
        var contentSegments: List<String>? = null
        var streamPosition: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }

                0 -> {
                    epgNumber = stringAdapter.fromJson(reader)
                }

                1 -> {
                    formats = formatsAdapter.fromJson(reader)
                }

                2 -> {
                    // An explicit "id": null fails here at once with unexpectedNull, while a
                    // missing id is caught only after endObject.
                    id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                3 -> {
                    classification = stringAdapter.fromJson(reader)
                }

                4 -> {
                    sectionNavigation = stringAdapter.fromJson(reader)
                }

                5 -> {
                    logos = logosAdapter.fromJson(reader)
                }

                6 -> {
                    logoStyle = stringAdapter.fromJson(reader)
                }

                7 -> {
                    linkedServiceKeys = linkedServiceKeysAdapter.fromJson(reader)
                }

                8 -> {
                    formatType = stringAdapter.fromJson(reader)
                }

                9 -> {
                    name = stringAdapter.fromJson(reader)
                }

                10 -> {
                    next = linearAssetAdapter.fromJson(reader)
                }

                11 -> {
                    now = linearAssetAdapter.fromJson(reader)
                }

                12 -> {
                    serviceKey = stringAdapter.fromJson(reader)
                }

                13 -> {
                    // type follows the same rule as id: an explicit null throws here, and an
                    // absent key throws later through missingProperty.
                    type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }

                14 -> {
                    contentSegments = contentSegmentsAdapter.fromJson(reader)
                }

                15 -> {
                    streamPosition = streamPositionAdapter.fromJson(reader)
                }
            }
        }
        endObject()
        // Example: {"id":"c1","extra":true} skips extra, leaves type null and throws
        // missingProperty for type; nullable properties missing from the JSON pass through as
        // null, since LinearChannel declares no defaults.
        LinearChannel(
            epgNumber = epgNumber,
            formats = formats,
            id = id ?: throw MoshiUtil.missingProperty(
                "id",
                "id",
                reader
            ),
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
            type = type ?: throw MoshiUtil.missingProperty(
                "type",
                "type",
                reader
            ),
            contentSegments = contentSegments,
            streamPosition = streamPosition
        )
    }

    /**
     * Writes the value as one JSON object; a null value is rejected, so callers that may hold null
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LinearChannel?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is named and written whether null or not; whether a null one shows up as
        // "key": null depends on the writer's serializeNulls setting.
        writer.name("epgNumber")
        stringAdapter.toJson(writer, value_.epgNumber)
        writer.name("formats")
        formatsAdapter.toJson(writer, value_.formats)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("classification")
        stringAdapter.toJson(writer, value_.classification)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("logos")
        logosAdapter.toJson(writer, value_.logos)
        writer.name("logoStyle")
        stringAdapter.toJson(writer, value_.logoStyle)
        writer.name("linkedServiceKeys")
        linkedServiceKeysAdapter.toJson(writer, value_.linkedServiceKeys)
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
        contentSegmentsAdapter.toJson(writer, value_.contentSegments)
        writer.name("streamPosition")
        streamPositionAdapter.toJson(writer, value_.streamPosition)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of the result: GeneratedJsonAdapter( is 21 characters,
     * LinearChannel is 13 and the closing parenthesis is 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("LinearChannel")
        append(')')
    }
}
