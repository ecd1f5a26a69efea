/*
 * Converts between JSON objects and AvailabilityDto for Moshi, covering eighteen properties.
 * fromJson walks the object once. It matches each key against the options table and hands the
 * value to one of five delegate adapters that are fetched from the Moshi instance at construction.
 * toJson writes the same keys in the same order through the same delegates. Delegates are shared
 * by type, so one Boolean adapter serves three properties and one Instant adapter serves six.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

class AvailabilityDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AvailabilityDto>() {

    /**
     * Position in this list is the index selectName returns, so the branches in fromJson depend on
     * this exact order. For example, "offerEndTs" is position 11 and lands in the offerEndTs
     * branch. Inserting a key mid-list shifts every later index and needs every later branch
     * renumbered.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "available",
            "availableDevices",
            "billingId",
            "contentSegment",
            "contentSegments",
            "customerPlayableDateTime",
            "downloadable",
            "extendedOfferEndTs",
            "extendedOfferStartTs",
            "freeOfferEndTs",
            "mediaType",
            "offerEndTs",
            "offerStage",
            "offerStartTs",
            "streamable",
            "videoFormat",
            "videoFormatVariant",
            "colourSpace",
        )

    /**
     * Shared by available, downloadable and streamable; the name argument only names the first of
     * them.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available")

    /**
     * Built from List plus the element class, so a JSON array is decoded element by element with
     * whatever adapter Moshi holds for FormatsHDAvailabilityAvailableDevicesDto.
     */
    private val availableDevicesAdapter: JsonAdapter<List<FormatsHDAvailabilityAvailableDevicesDto?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FormatsHDAvailabilityAvailableDevicesDto::class.java,
            ),
            emptySet(),
            "availableDevices",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "billingId")

    /**
     * Decodes the object under "contentSegments"; the similar "contentSegment" key is a plain
     * string read by stringAdapter instead.
     */
    private val contentSegmentAdapter: JsonAdapter<DAvailabilityContentSegmentDto?> =
        moshi.adapter(
            DAvailabilityContentSegmentDto::class.java,
            emptySet(),
            "contentSegments",
        )

    /**
     * The InstantEpochMillis qualifier makes Moshi pick the Instant adapter registered for that
     * qualifier. All six timestamp properties go through it, so they share one wire format.
     */
    private val instantAdapter: JsonAdapter<Instant?> =
        moshi.adapter(
            Instant::class.java,
            setOf(InstantEpochMillis()),
            "customerPlayableDateTime",
        )

    /**
     * Keys may arrive in any order, a repeated key overwrites the earlier value, and a missing key
     * leaves its local null in the result.
     */
    override fun fromJson(reader: JsonReader): AvailabilityDto {
        var available: Boolean? = null
        var availableDevices: List<FormatsHDAvailabilityAvailableDevicesDto?>? = null
        var billingId: String? = null
        var contentSegment: String? = null
        var contentSegments: DAvailabilityContentSegmentDto? = null
        var customerPlayableDateTime: Instant? = null
        var downloadable: Boolean? = null
        var extendedOfferEndTs: Instant? = null
        var extendedOfferStartTs: Instant? = null
        var freeOfferEndTs: Instant? = null
        var mediaType: String? = null
        var offerEndTs: Instant? = null
        var offerStage: String? = null
        var offerStartTs: Instant? = null
        var streamable: Boolean? = null
        var videoFormat: String? = null
        var videoFormatVariant: String? = null
        var colourSpace: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against options and returns its index, or -1 when
            // the key is not in the table.
            when (reader.selectName(options)) {
                0 -> available = booleanAdapter.fromJson(reader)
                1 -> availableDevices = availableDevicesAdapter.fromJson(reader)
                2 -> billingId = stringAdapter.fromJson(reader)
                3 -> contentSegment = stringAdapter.fromJson(reader)
                4 -> contentSegments = contentSegmentAdapter.fromJson(reader)
                5 -> customerPlayableDateTime = instantAdapter.fromJson(reader)
                6 -> downloadable = booleanAdapter.fromJson(reader)
                7 -> extendedOfferEndTs = instantAdapter.fromJson(reader)
                8 -> extendedOfferStartTs = instantAdapter.fromJson(reader)
                9 -> freeOfferEndTs = instantAdapter.fromJson(reader)
                10 -> mediaType = stringAdapter.fromJson(reader)
                11 -> offerEndTs = instantAdapter.fromJson(reader)
                12 -> offerStage = stringAdapter.fromJson(reader)
                13 -> offerStartTs = instantAdapter.fromJson(reader)
                14 -> streamable = booleanAdapter.fromJson(reader)
                15 -> videoFormat = stringAdapter.fromJson(reader)
                16 -> videoFormatVariant = stringAdapter.fromJson(reader)
                17 -> colourSpace = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched key, so the name must be skipped
                    // before its value. This lets extra fields in the payload pass without failing
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailabilityDto(
            available = available,
            availableDevices = availableDevices,
            billingId = billingId,
            contentSegment = contentSegment,
            contentSegments = contentSegments,
            customerPlayableDateTime = customerPlayableDateTime,
            downloadable = downloadable,
            extendedOfferEndTs = extendedOfferEndTs,
            extendedOfferStartTs = extendedOfferStartTs,
            freeOfferEndTs = freeOfferEndTs,
            mediaType = mediaType,
            offerEndTs = offerEndTs,
            offerStage = offerStage,
            offerStartTs = offerStartTs,
            streamable = streamable,
            videoFormat = videoFormat,
            videoFormatVariant = videoFormatVariant,
            colourSpace = colourSpace,
        )
    }

    /**
     * Writes all eighteen keys in options order, each through the delegate used to read it, so
     * fromJson reads the output back under the same keys.
     */
    override fun toJson(writer: JsonWriter, value_: AvailabilityDto?) {
        // A null DTO is rejected rather than written as JSON null; callers that need null support
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        writer.name("availableDevices")
        availableDevicesAdapter.toJson(writer, value_.availableDevices)
        writer.name("billingId")
        stringAdapter.toJson(writer, value_.billingId)
        writer.name("contentSegment")
        stringAdapter.toJson(writer, value_.contentSegment)
        writer.name("contentSegments")
        contentSegmentAdapter.toJson(writer, value_.contentSegments)
        writer.name("customerPlayableDateTime")
        instantAdapter.toJson(writer, value_.customerPlayableDateTime)
        writer.name("downloadable")
        booleanAdapter.toJson(writer, value_.downloadable)
        writer.name("extendedOfferEndTs")
        instantAdapter.toJson(writer, value_.extendedOfferEndTs)
        writer.name("extendedOfferStartTs")
        instantAdapter.toJson(writer, value_.extendedOfferStartTs)
        writer.name("freeOfferEndTs")
        instantAdapter.toJson(writer, value_.freeOfferEndTs)
        writer.name("mediaType")
        stringAdapter.toJson(writer, value_.mediaType)
        writer.name("offerEndTs")
        instantAdapter.toJson(writer, value_.offerEndTs)
        writer.name("offerStage")
        stringAdapter.toJson(writer, value_.offerStage)
        writer.name("offerStartTs")
        instantAdapter.toJson(writer, value_.offerStartTs)
        writer.name("streamable")
        booleanAdapter.toJson(writer, value_.streamable)
        writer.name("videoFormat")
        stringAdapter.toJson(writer, value_.videoFormat)
        writer.name("videoFormatVariant")
        stringAdapter.toJson(writer, value_.videoFormatVariant)
        writer.name("colourSpace")
        stringAdapter.toJson(writer, value_.colourSpace)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 15 of
        // "AvailabilityDto" and 1 for the closing parenthesis.
        val builder = StringBuilder(37)
        builder.append("GeneratedJsonAdapter(").append("AvailabilityDto").append(')')
        return builder.toString()
    }
}
