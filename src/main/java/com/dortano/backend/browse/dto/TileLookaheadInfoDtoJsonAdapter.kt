/*
 * Reads and writes TileLookaheadInfoDto with no required keys. fromJson starts every field at
 * null, fills in whichever known keys appear and skips the rest. toJson writes all four names in
 * order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class TileLookaheadInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TileLookaheadInfoDto>() {
    /**
     * The indexes are 0 for title, 1 for genreList, 2 for eventStage and 3 for displayStartTime,
     * used by the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "genreList",
        "eventStage", "displayStartTime")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "title")

    /**
     * The type is built as a parameterized MutableList of GenreListDto so that Moshi resolves an
     * adapter for the element type.
     */
    private val genreListAdapter: JsonAdapter<List<GenreListDto>?> =
        moshi.adapter<List<GenreListDto>?>(Types.newParameterizedType(MutableList::class.java, GenreListDto::class.java),
            emptySet(), "genreList")

    /**
     * javaObjectType asks for the boxed java.lang.Long, which can hold null, instead of the
     * primitive long.
     */
    private val displayStartTimeAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "displayStartTime")

    override fun fromJson(reader: JsonReader): TileLookaheadInfoDto {
        reader.beginObject()

        var title: String? = null
        var genreList: List<GenreListDto>? = null
        var eventStage: String? = null
        var displayStartTime: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = titleAdapter.fromJson(reader)
                1 -> genreList = genreListAdapter.fromJson(reader)
                // eventStage has no adapter of its own and reuses titleAdapter, since both are
                // nullable strings.
                2 -> eventStage = titleAdapter.fromJson(reader)
                3 -> displayStartTime = displayStartTimeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No missing-property checks are needed here. An empty object {} yields an instance with
        // all four fields null.
        return TileLookaheadInfoDto(title, genreList, eventStage, displayStartTime)
    }

    override fun toJson(writer: JsonWriter, value: TileLookaheadInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value.genreList)
        writer.name("eventStage")
        titleAdapter.toJson(writer, value.eventStage)
        writer.name("displayStartTime")
        displayStartTimeAdapter.toJson(writer, value.displayStartTime)
        writer.endObject()
    }

    /**
     * The capacity 42 is 21 prefix characters plus the 20-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilder(42).append("GeneratedJsonAdapter(").append("TileLookaheadInfoDto")
            .append(')').toString()
}
