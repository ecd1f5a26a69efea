/*
 * Reads and writes RenderHintDto as a flat JSON object with twelve string-valued keys. One string
 * adapter, fetched from Moshi in the constructor, serves every field, so all twelve are parsed and
 * written the same way. fromJson matches keys by their index in options and keeps one local
 * variable per field. toJson writes every key in the same order as options.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RenderHintDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RenderHintDto>() {
    /**
     * The branches 0 to 11 in fromJson follow this order, so adding or moving a key means
     * renumbering those branches. The first entry is the lowercase JSON key autoplay, not the
     * property name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "autoplay",
            "groupTemplate",
            "hideLogo",
            "hideTitle",
            "interaction",
            "orientation",
            "secondaryNavigation",
            "showIfKidsProfile",
            "sort",
            "style",
            "template",
            "viewAll",
        )

    /**
     * One adapter covers all twelve fields, even though the name given to Moshi is autoPlay. A
     * JSON null yields null, and a number is read as its text. A boolean such as true fails with
     * an error, because a string is expected.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "autoPlay",
        )

    override fun fromJson(reader: JsonReader): RenderHintDto {
        var autoPlay: String? = null
        var groupTemplate: String? = null
        var hideLogo: String? = null
        var hideTitle: String? = null
        var interaction: String? = null
        var orientation: String? = null
        var secondaryNavigation: String? = null
        var showIfKidsProfile: String? = null
        var sort: String? = null
        var style: String? = null
        var template: String? = null
        var viewAll: String? = null
        reader.beginObject()
        // Absent keys leave their variable null, and duplicate keys keep the last value. Since
        // every field is optional, an empty object {} gives a RenderHintDto with twelve nulls.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> autoPlay = stringAdapter.fromJson(reader)
                1 -> groupTemplate = stringAdapter.fromJson(reader)
                2 -> hideLogo = stringAdapter.fromJson(reader)
                3 -> hideTitle = stringAdapter.fromJson(reader)
                4 -> interaction = stringAdapter.fromJson(reader)
                5 -> orientation = stringAdapter.fromJson(reader)
                6 -> secondaryNavigation = stringAdapter.fromJson(reader)
                7 -> showIfKidsProfile = stringAdapter.fromJson(reader)
                8 -> sort = stringAdapter.fromJson(reader)
                9 -> style = stringAdapter.fromJson(reader)
                10 -> template = stringAdapter.fromJson(reader)
                11 -> viewAll = stringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name must be consumed before skipValue can drop the value that
                    // follows it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RenderHintDto(
            autoPlay = autoPlay,
            groupTemplate = groupTemplate,
            hideLogo = hideLogo,
            hideTitle = hideTitle,
            interaction = interaction,
            orientation = orientation,
            secondaryNavigation = secondaryNavigation,
            showIfKidsProfile = showIfKidsProfile,
            sort = sort,
            style = style,
            template = template,
            viewAll = viewAll,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RenderHintDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written in options order, even for null fields.
        writer.beginObject()
        writer.name("autoplay")
        stringAdapter.toJson(writer, value_.autoPlay)
        writer.name("groupTemplate")
        stringAdapter.toJson(writer, value_.groupTemplate)
        writer.name("hideLogo")
        stringAdapter.toJson(writer, value_.hideLogo)
        writer.name("hideTitle")
        stringAdapter.toJson(writer, value_.hideTitle)
        writer.name("interaction")
        stringAdapter.toJson(writer, value_.interaction)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.name("secondaryNavigation")
        stringAdapter.toJson(writer, value_.secondaryNavigation)
        writer.name("showIfKidsProfile")
        stringAdapter.toJson(writer, value_.showIfKidsProfile)
        writer.name("sort")
        stringAdapter.toJson(writer, value_.sort)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("template")
        stringAdapter.toJson(writer, value_.template)
        writer.name("viewAll")
        stringAdapter.toJson(writer, value_.viewAll)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            // The capacity 35 is 21 for GeneratedJsonAdapter(, 13 for RenderHintDto and 1 for the
            // bracket.
            append("GeneratedJsonAdapter(").append("RenderHintDto").append(')')
        }
}
