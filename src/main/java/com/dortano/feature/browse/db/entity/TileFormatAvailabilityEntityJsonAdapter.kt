/*
 * Converts TileFormatAvailabilityEntity to and from a JSON object. Reading walks the object key by
 * key and matches each name against a fixed option list. Each value goes through a shared Boolean,
 * Long or String adapter taken from the Moshi instance, and the entity is built once the object
 * closes. Writing emits all ten keys in a fixed order through the same adapters. The option list
 * and the branch indices in fromJson must stay aligned.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TileFormatAvailabilityEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TileFormatAvailabilityEntity>() {
    /**
     * A name's position here is the index selectName returns, so "available" lands in branch 0 and
     * "streamable" in branch 9; reordering this list without the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("available",
        "customer_playable_date_time", "downloadable", "media_type", "offer_start_ts",
        "offer_end_ts", "extended_offer_end_ts", "free_offer_end_ts", "offer_stage",
        "streamable")

    /**
     * Uses the boxed type so a JSON null reads as Kotlin null; this one adapter is shared by
     * available, downloadable and streamable.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "available")

    /**
     * Shared by all five Long fields, from customerPlayableDateTime through freeOfferEndTs.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "customerPlayableDateTime")

    /**
     * Shared by mediaType and offerStage.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "mediaType")

    override fun fromJson(reader: JsonReader): TileFormatAvailabilityEntity {
        reader.beginObject()
        // Every local starts null, so a key missing from the input leaves its field null in the
        // result.
        var available: Boolean? = null
        var customerPlayableDateTime: Long? = null
        var downloadable: Boolean? = null
        var mediaType: String? = null
        var offerStartTs: Long? = null
        var offerEndTs: Long? = null
        var extendedOfferEndTs: Long? = null
        var freeOfferEndTs: Long? = null
        var offerStage: String? = null
        var streamable: Boolean? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value, nested structure
                    // included, are skipped so reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    available = booleanAdapter.fromJson(reader)
                }
                1 -> {
                    customerPlayableDateTime = longAdapter.fromJson(reader)
                }
                2 -> {
                    downloadable = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    mediaType = stringAdapter.fromJson(reader)
                }
                4 -> {
                    offerStartTs = longAdapter.fromJson(reader)
                }
                5 -> {
                    offerEndTs = longAdapter.fromJson(reader)
                }
                6 -> {
                    extendedOfferEndTs = longAdapter.fromJson(reader)
                }
                7 -> {
                    freeOfferEndTs = longAdapter.fromJson(reader)
                }
                8 -> {
                    offerStage = stringAdapter.fromJson(reader)
                }
                9 -> {
                    streamable = booleanAdapter.fromJson(reader)
                }
            }
        }
        // The closing brace is consumed before the entity is built, so a truncated object fails
        // here instead of returning a partial result.
        reader.endObject()
        return TileFormatAvailabilityEntity(
            available = available,
            customerPlayableDateTime = customerPlayableDateTime,
            downloadable = downloadable,
            mediaType = mediaType,
            offerStartTs = offerStartTs,
            offerEndTs = offerEndTs,
            extendedOfferEndTs = extendedOfferEndTs,
            freeOfferEndTs = freeOfferEndTs,
            offerStage = offerStage,
            streamable = streamable
        )
    }

    override fun toJson(writer: JsonWriter, value: TileFormatAvailabilityEntity?) {
        // A null value is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written on every call. A null field is passed to the writer as null,
        // and the writer's own null-serialization setting decides what appears.
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value.available)
        writer.name("customer_playable_date_time")
        longAdapter.toJson(writer, value.customerPlayableDateTime)
        writer.name("downloadable")
        booleanAdapter.toJson(writer, value.downloadable)
        writer.name("media_type")
        stringAdapter.toJson(writer, value.mediaType)
        writer.name("offer_start_ts")
        longAdapter.toJson(writer, value.offerStartTs)
        writer.name("offer_end_ts")
        longAdapter.toJson(writer, value.offerEndTs)
        writer.name("extended_offer_end_ts")
        longAdapter.toJson(writer, value.extendedOfferEndTs)
        writer.name("free_offer_end_ts")
        longAdapter.toJson(writer, value.freeOfferEndTs)
        writer.name("offer_stage")
        stringAdapter.toJson(writer, value.offerStage)
        writer.name("streamable")
        booleanAdapter.toJson(writer, value.streamable)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact result length: 21 characters of prefix, 28 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TileFormatAvailabilityEntity").append(')')
    }
}
