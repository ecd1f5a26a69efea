/*
 * Converts LiveDetailsDto to and from JSON with Moshi, handing each of its four properties to an
 * adapter fetched from the Moshi instance at construction. Reading walks the object's keys in any
 * order, matches each by index against the options list, and builds the DTO after the object
 * closes. Writing emits all four keys in a fixed order. Only refreshPolicy is required: an
 * explicit null and an absent key both fail, while the other three fall back to null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class LiveDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LiveDetailsDto>() {
    /**
     * selectName returns positions in this list, so reordering these names means renumbering the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statsType",
        "viewElements",
        "refreshPolicy",
        "actions",
    )

    /**
     * Moshi's built-in String adapter is null-safe, so an explicit null for statsType yields a
     * null property instead of an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "statsType",
    )

    private val nullableListOfLiveDetailsDataDtoAdapter:
            JsonAdapter<List<LiveDetailsDataDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LiveDetailsDataDto::class.java),
        emptySet(),
        "viewElements",
    )

    private val refreshPolicyDtoAdapter: JsonAdapter<RefreshPolicyDto> = moshi.adapter(
        RefreshPolicyDto::class.java,
        emptySet(),
        "refreshPolicy",
    )

    private val nullableActionsDtoAdapter: JsonAdapter<ActionsDto?> = moshi.adapter(
        ActionsDto::class.java,
        emptySet(),
        "actions",
    )

    public override fun fromJson(reader: JsonReader): LiveDetailsDto {
        reader.beginObject()
        var statsType: String? = null
        var viewElements: List<LiveDetailsDataDto>? = null
        var refreshPolicy: RefreshPolicyDto? = null
        var actions: ActionsDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statsType = stringAdapter.fromJson(reader)
                1 -> viewElements = nullableListOfLiveDetailsDataDtoAdapter.fromJson(reader)
                // An explicit null fails here with unexpectedNull, which is separate from the
                // missingProperty error below for an absent key.
                2 -> refreshPolicy = refreshPolicyDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshPolicy", "refreshPolicy", reader)
                3 -> actions = nullableActionsDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"statsType":"x"} reaches here with refreshPolicy still null and throws
        // missingProperty.
        return LiveDetailsDto(
            statsType = statsType,
            viewElements = viewElements,
            refreshPolicy = refreshPolicy ?: throw Util.missingProperty("refreshPolicy",
                "refreshPolicy", reader),
            actions = actions,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LiveDetailsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties still get their key written; the writer's serializeNulls setting decides
        // whether the null is emitted or the name dropped.
        writer.name("statsType")
        stringAdapter.toJson(writer, value_.statsType)
        writer.name("viewElements")
        nullableListOfLiveDetailsDataDtoAdapter.toJson(writer, value_.viewElements)
        writer.name("refreshPolicy")
        refreshPolicyDtoAdapter.toJson(writer, value_.refreshPolicy)
        writer.name("actions")
        nullableActionsDtoAdapter.toJson(writer, value_.actions)
        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the length of "GeneratedJsonAdapter(LiveDetailsDto)".
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LiveDetailsDto").append(')')
    }
}
