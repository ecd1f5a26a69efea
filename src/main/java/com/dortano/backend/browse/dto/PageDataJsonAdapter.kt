/*
 * Converts PageData to and from JSON, requiring pages and rails to be present and non-null while
 * letting tiles be missing or null. Each list goes through an element adapter resolved from Moshi
 * at construction. fromJson gathers keys into nullable locals and enforces the required ones only
 * after the object closes.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class PageDataJsonAdapter(moshi: Moshi) : JsonAdapter<PageData>() {
    private val options = JsonReader.Options.of("pages", "rails", "tiles")
    /**
     * MutableList::class.java is java.util.List on the JVM, so this asks Moshi for a List<PageDto>
     * adapter.
     */
    private val listOfPageDtoAdapter = moshi.adapter<List<PageDto>>(
        Types.newParameterizedType(MutableList::class.java, PageDto::class.java),
        emptySet(),
        "pages",
    )
    private val listOfRailDtoAdapter = moshi.adapter<List<RailDto>>(
        Types.newParameterizedType(MutableList::class.java, RailDto::class.java),
        emptySet(),
        "rails",
    )
    private val nullableListOfTileDtoAdapter = moshi.adapter<List<TileDto>?>(
        Types.newParameterizedType(MutableList::class.java, TileDto::class.java),
        emptySet(),
        "tiles",
    )

    override fun toString(): String {
        // 30 is the exact length of the result: 21 prefix characters, 8 for PageData and 1 for the
        // parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("PageData")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PageData {
        var pages: List<PageDto>? = null
        var rails: List<RailDto>? = null
        var tiles: List<TileDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws unexpectedNull at once instead of being stored,
                    // because pages may not be null.
                    pages = listOfPageDtoAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("pages", "pages", reader)
                }

                1 -> {
                    rails = listOfRailDtoAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("rails", "rails", reader)
                }

                2 -> {
                    tiles = nullableListOfTileDtoAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is caught here by missingProperty. For example, {"pages":[]}
        // passes the pages check but throws for rails, while an absent tiles simply stays null.
        return PageData(
            pages = pages ?: throw MoshiUtil.missingProperty("pages", "pages", reader),
            rails = rails ?: throw MoshiUtil.missingProperty("rails", "rails", reader),
            tiles = tiles,
        )
    }

    override fun toJson(writer: JsonWriter, value: PageData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pages")
        listOfPageDtoAdapter.toJson(writer, value.pages)
        writer.name("rails")
        listOfRailDtoAdapter.toJson(writer, value.rails)
        writer.name("tiles")
        nullableListOfTileDtoAdapter.toJson(writer, value.tiles)
        writer.endObject()
    }
}
