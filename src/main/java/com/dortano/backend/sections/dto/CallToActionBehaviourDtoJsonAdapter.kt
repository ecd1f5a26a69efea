/*
 * Reads and writes a CallToActionBehaviourDto as a JSON object with Moshi, using three delegate
 * adapters that are built once from the given Moshi instance and shared by both directions.
 * fromJson matches each name against a precomputed options table and keeps each value in a local
 * variable. It skips names it does not know and, after the object closes, requires that action was
 * seen before it builds the DTO. toJson writes all seven names in a fixed order and passes null
 * values through to the nullable delegates.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class CallToActionBehaviourDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CallToActionBehaviourDto>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, so "slug"
     * arrives as 3; inserting or reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "action",
            "type",
            "pvid",
            "slug",
            "providerSeriesId",
            "requiredContentSegments",
            "requiredAccountSegments",
        )

    /**
     * Typed as non-null String and used only for action; a JSON null for action is turned into an
     * unexpectedNull error by the caller, not by this adapter.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "action",
    )

    /**
     * Shared by type, pvid, slug and providerSeriesId; the "type" label is simply the name passed
     * when the adapter was looked up.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * One list adapter serves both requiredContentSegments and requiredAccountSegments.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "requiredContentSegments",
    )

    override fun fromJson(reader: JsonReader): CallToActionBehaviourDto {
        reader.beginObject()
        // Every local starts as null, so after the loop a null action means the name never
        // appeared.
        var action: String? = null
        var type: String? = null
        var pvid: String? = null
        var slug: String? = null
        var providerSeriesId: String? = null
        var requiredContentSegments: List<String>? = null
        var requiredAccountSegments: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, while a missing action fails
                // after the loop with missingProperty, so the two cases report different errors.
                0 -> action = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "action",
                        "action",
                        reader,
                    )

                // If a name repeats, the later value overwrites the earlier one.
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> pvid = nullableStringAdapter.fromJson(reader)
                3 -> slug = nullableStringAdapter.fromJson(reader)
                4 -> providerSeriesId = nullableStringAdapter.fromJson(reader)
                5 -> requiredContentSegments = listOfStringAdapter.fromJson(reader)
                6 -> requiredAccountSegments = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next hasNext call starts at the following name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The check runs after endObject, so the whole object is consumed before a missing action
        // is reported.
        if (action == null) {
            throw MoshiUtil.missingProperty(
                "action",
                "action",
                reader,
            )
        }

        return CallToActionBehaviourDto(
            action = action,
            type = type,
            pvid = pvid,
            slug = slug,
            providerSeriesId = providerSeriesId,
            requiredContentSegments = requiredContentSegments,
            requiredAccountSegments = requiredAccountSegments,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallToActionBehaviourDto?) {
        if (value_ == null) {
            // Writing null is not supported directly; callers wrap the adapter with nullSafe() to
            // get a JSON null instead of this exception.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("pvid")
        nullableStringAdapter.toJson(writer, value_.pvid)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("providerSeriesId")
        nullableStringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("requiredContentSegments")
        listOfStringAdapter.toJson(writer, value_.requiredContentSegments)
        writer.name("requiredAccountSegments")
        listOfStringAdapter.toJson(writer, value_.requiredAccountSegments)
        writer.endObject()
    }

    /**
     * The capacity 46 equals the full length: 21 characters for "GeneratedJsonAdapter(", 24 for
     * the type name and 1 for ")".
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
                .append("CallToActionBehaviourDto")
            append(')')
        }
}
