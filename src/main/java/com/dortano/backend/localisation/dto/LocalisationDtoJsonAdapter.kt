/*
 * Converts LocalisationDto to and from JSON with Moshi's streaming reader and writer. fromJson
 * collects the three properties by key, delegating headers to the HeadersDto adapter that the
 * Moshi instance supplies and the status to its TerritoryAvailabilityStatus adapter. It then
 * builds the DTO after the object ends. toJson writes the same three keys in order.
 */
package com.dortano.backend.localisation.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import localisation.TerritoryAvailabilityStatus

class LocalisationDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalisationDto>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "headers",
            "territoryAvailabilityStatus",
            "isotimestamp"
        )

    private val headersDtoAdapter: JsonAdapter<HeadersDto?> = moshi.adapter(
        HeadersDto::class.java,
        emptySet(),
        "headers",
    )

    private val territoryAvailabilityStatusAdapter: JsonAdapter<TerritoryAvailabilityStatus> =
        moshi.adapter(
            TerritoryAvailabilityStatus::class.java,
            emptySet(),
            "territoryAvailabilityStatus",
        )

    private val isoTimestampAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "isoTimestamp",
    )

    override fun fromJson(reader: JsonReader): LocalisationDto {
        var territoryAvailabilityStatus: TerritoryAvailabilityStatus?
        var isoTimestamp: String?
        var headers: HeadersDto?

        reader.beginObject()
        // Slots start null so missing keys can be detected after the loop; a repeated key keeps
        // its last value.
        headers = null
        territoryAvailabilityStatus = null
        isoTimestamp = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // headers may be absent or JSON null; either way the field stays null and no error
                // is raised.
                0 -> headers = headersDtoAdapter.fromJson(reader)
                // A null status fails at once with unexpectedNull; a missing one fails later with
                // missingProperty in the constructor call.
                1 -> territoryAvailabilityStatus = territoryAvailabilityStatusAdapter
                    .fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "territoryAvailabilityStatus",
                    "territoryAvailabilityStatus",
                    reader,
                )
                2 -> isoTimestamp = isoTimestampAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "isoTimestamp",
                    "isotimestamp",
                    reader,
                )
                -1 -> {
                    // Keys outside the three options are skipped, value included, so extra fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input holding only headers and isotimestamp arrives here with a null status and
        // throws missingProperty naming territoryAvailabilityStatus.
        return LocalisationDto(
            headers = headers,
            territoryAvailabilityStatus = territoryAvailabilityStatus ?: throw MoshiUtil.missingProperty(
                "territoryAvailabilityStatus",
                "territoryAvailabilityStatus",
                reader,
            ),
            isoTimestamp = isoTimestamp
                ?: throw MoshiUtil.missingProperty("isoTimestamp", "isotimestamp", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalisationDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("headers")
        headersDtoAdapter.toJson(writer, value_.headers)
        writer.name("territoryAvailabilityStatus")
        territoryAvailabilityStatusAdapter.toJson(writer, value_.territoryAvailabilityStatus)
        writer.name("isotimestamp")
        isoTimestampAdapter.toJson(writer, value_.isoTimestamp)
        writer.endObject()
    }

    /**
     * Capacity 37 matches the 21-character prefix, the 15-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter(").append("LocalisationDto").append(')')
    }
}
