/*
 * Converts Input to and from JSON by hand with Moshi's streaming reader and writer. The
 * constructor gets one delegate adapter per value type from the given Moshi instance. fromJson
 * matches each key against the options table by index, fills local variables, and builds Input
 * once the object closes. toJson writes all ten keys in a fixed order. The options order must
 * match the when branches in fromJson.
 */
package com.dortano.client.feature.search.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class SearchAssetsV2Task_InputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Input>() {
    /**
     * selectName returns a name's index in this list, so "term" is 0 and "genre" is 4; reordering
     * names here must be mirrored in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("term", "limit",
            "contentSegment", "entityType", "genre", "subGenre", "contentFormat",
            "suggestFeatureFlag", "queryVersion", "discoveryContentSegments")

    private val termAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "term")

    private val limitAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "limit")

    /**
     * This one adapter serves all six List<String> fields, not only contentSegment.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "contentSegment")

    /**
     * Shared by suggestFeatureFlag and queryVersion.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "suggestFeatureFlag")

    /**
     * Capacity 46 is the exact label length: 21 characters for the prefix with its parenthesis, 24
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SearchAssetsV2Task.Input").append(')')
    }

    override fun fromJson(reader: JsonReader): Input {
        // Each value starts null, so a key absent from the JSON leaves its field null; only term
        // is checked after the loop.
        var term: String? = null
        var limit: Int? = null
        var contentSegment: List<String>? = null
        var entityType: List<String>? = null
        var genre: List<String>? = null
        var subGenre: List<String>? = null
        var contentFormat: List<String>? = null
        var suggestFeatureFlag: String? = null
        var queryVersion: String? = null
        var discoveryContentSegments: List<String>? = null

        reader.beginObject()
        // A key that appears twice is read twice, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // Any key not in options yields -1 and is skipped with its value, so extra fields in
            // the JSON are tolerated.
            when (reader.selectName(options)) {
                // An explicit JSON null for term fails here at once instead of waiting for the end
                // of the object.
                0 -> term = termAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("term", "term",
                        reader)
                1 -> limit = limitAdapter.fromJson(reader)
                2 -> contentSegment = stringListAdapter.fromJson(reader)
                3 -> entityType = stringListAdapter.fromJson(reader)
                4 -> genre = stringListAdapter.fromJson(reader)
                5 -> subGenre = stringListAdapter.fromJson(reader)
                6 -> contentFormat = stringListAdapter.fromJson(reader)
                7 -> suggestFeatureFlag = stringAdapter.fromJson(reader)
                8 -> queryVersion = stringAdapter.fromJson(reader)
                9 -> discoveryContentSegments = stringListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader stands after this object for whoever called it.
        reader.endObject()
        // A term key that never appeared throws missingProperty here; for example {"limit":5}
        // fails, while {"term":"x"} yields an Input whose other fields are all null.
        return Input(
            term = term ?: throw MoshiUtil.missingProperty("term", "term", reader),
            limit = limit,
            contentSegment = contentSegment,
            entityType = entityType,
            genre = genre,
            subGenre = subGenre,
            contentFormat = contentFormat,
            suggestFeatureFlag = suggestFeatureFlag,
            queryVersion = queryVersion,
            discoveryContentSegments = discoveryContentSegments,
        )
    }

    /**
     * Every key is written, even when its value is null; whether null entries reach the output
     * depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("term")
        termAdapter.toJson(writer, value_.term)
        writer.name("limit")
        limitAdapter.toJson(writer, value_.limit)
        writer.name("contentSegment")
        stringListAdapter.toJson(writer, value_.contentSegment)
        writer.name("entityType")
        stringListAdapter.toJson(writer, value_.entityType)
        writer.name("genre")
        stringListAdapter.toJson(writer, value_.genre)
        writer.name("subGenre")
        stringListAdapter.toJson(writer, value_.subGenre)
        writer.name("contentFormat")
        stringListAdapter.toJson(writer, value_.contentFormat)
        writer.name("suggestFeatureFlag")
        stringAdapter.toJson(writer, value_.suggestFeatureFlag)
        writer.name("queryVersion")
        stringAdapter.toJson(writer, value_.queryVersion)
        writer.name("discoveryContentSegments")
        stringListAdapter.toJson(writer, value_.discoveryContentSegments)
        writer.endObject()
    }
}
