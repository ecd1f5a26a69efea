/*
 * Converts LocalisationResponse to and from a JSON object with the keys "headers" and
 * "territoryAvailabilityStatus". Each value is handled by a delegate adapter that is fetched from
 * the Moshi instance once, at construction. fromJson accepts the keys in any order and skips
 * unknown keys. If a key repeats, the last value wins. It throws if the status is null or absent,
 * while headers may be null or missing. toJson always writes both keys in a fixed order.
 */
package com.dortano.backend.localisation.dto

import localisation.TerritoryAvailabilityStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * JSON mapping:
 *  - "headers" -> headers
 *  - "territoryAvailabilityStatus" -> territoryAvailabilityStatus (required)
 */
class LocalisationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalisationResponse>() {

    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson rely on "headers" being 0 and "territoryAvailabilityStatus" being 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "headers",
        "territoryAvailabilityStatus"
    )

    private val headersDtoAdapter: JsonAdapter<HeadersDto?> = moshi.adapter(
        HeadersDto::class.java,
        emptySet(),
        "headersDto"
    )

    private val territoryAvailabilityStatusDtoAdapter: JsonAdapter<TerritoryAvailabilityStatus> = moshi.adapter(
        TerritoryAvailabilityStatus::class.java,
        emptySet(),
        "territoryAvailabilityStatusDto"
    )

    override fun fromJson(reader: JsonReader): LocalisationResponse {
        var headers: HeadersDto? = null
        var tas: TerritoryAvailabilityStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and leaves that name unconsumed,
            // which is why the -1 branch skips both the name and its value.
            when (reader.selectName(options)) {
                0 -> headers = headersDtoAdapter.fromJson(reader)
                1 -> {
                    // A JSON null for the status fails here at once, with a message naming the
                    // property and the JSON key, rather than being treated as absent.
                    val value = territoryAvailabilityStatusDtoAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("territoryAvailabilityStatusDto", "territoryAvailabilityStatus", reader)
                    tas = value
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The status is checked only after endObject, so an object such as {"headers":{}} is read
        // fully and then fails with missingProperty.
        return LocalisationResponse(
            headersDto = headers,
            territoryAvailabilityStatusDto = tas
                ?: throw MoshiUtil.missingProperty("territoryAvailabilityStatusDto", "territoryAvailabilityStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalisationResponse?) {
        // Null values are rejected here, so callers that need to write null must use the
        // nullSafe() wrapper of this adapter.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("headers")
        // The key is written even when headersDto is null; whether the null pair appears in the
        // output depends on the writer's serializeNulls setting.
        headersDtoAdapter.toJson(writer, value_.headersDto)

        writer.name("territoryAvailabilityStatus")
        territoryAvailabilityStatusDtoAdapter.toJson(writer, value_.territoryAvailabilityStatusDto)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"LocalisationResponse"})"
}
