/*
 * Converts RenderHintDto to and from JSON with Moshi streaming calls. fromJson walks the object
 * key by key and maps each known key to an index through options. It routes each value to one of
 * two shared nullable adapters, one for strings and one for booleans, and builds the DTO once the
 * object closes. toJson writes all nineteen keys in a fixed order through the same two adapters.
 * Both adapters are resolved once from the Moshi instance at construction, so one adapter object
 * can be reused across calls.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RenderHintDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RenderHintDto>() {
    /**
     * The position in this list is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order; for example, "template" sits at index 1 and lands in
     * the template variable. Reordering or inserting a key here without renumbering the branches
     * would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "orientation",
            "template",
            "groupTemplate",
            "viewAll",
            "hideTitle",
            "hideLogo",
            "sort",
            "autoplay",
            "showIfKidsProfile",
            "interaction",
            "secondaryNavigation",
            "numberedRail",
            "style",
            "title",
            "eyebrow",
            "tileMetadataArea",
            "ctaSet",
            "contextMenuCtaSet",
            "imageTemplate",
        )

    /**
     * One adapter serves all ten string properties; the name passed here is only the first of
     * them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orientation",
        )

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, so the adapter can carry null; it
     * serves all nine boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "viewAll",
        )

    override fun fromJson(reader: JsonReader): RenderHintDto {
        // Each local starts as null and stays null unless its key appears, which is how an absent
        // key becomes a null property.
        var orientation: String? = null
        var template: String? = null
        var groupTemplate: String? = null
        var viewAll: Boolean? = null
        var hideTitle: Boolean? = null
        var hideLogo: Boolean? = null
        var sort: Boolean? = null
        var autoplay: Boolean? = null
        var showIfKidsProfile: Boolean? = null
        var interaction: Boolean? = null
        var secondaryNavigation: Boolean? = null
        var numberedRail: Boolean? = null
        var style: String? = null
        var title: String? = null
        var eyebrow: String? = null
        var tileMetadataArea: String? = null
        var ctaSet: String? = null
        var contextMenuCtaSet: String? = null
        var imageTemplate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For a name that is not in options, selectName returns -1 without consuming it, so
            // the name must be skipped before its value; unknown keys are therefore ignored rather
            // than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> orientation = nullableStringAdapter.fromJson(reader)
                1 -> template = nullableStringAdapter.fromJson(reader)
                2 -> groupTemplate = nullableStringAdapter.fromJson(reader)
                3 -> viewAll = nullableBooleanAdapter.fromJson(reader)

                4 -> hideTitle = nullableBooleanAdapter.fromJson(reader)
                5 -> hideLogo = nullableBooleanAdapter.fromJson(reader)
                6 -> sort = nullableBooleanAdapter.fromJson(reader)

                7 -> autoplay = nullableBooleanAdapter.fromJson(reader)
                8 -> showIfKidsProfile = nullableBooleanAdapter.fromJson(reader)
                9 -> interaction = nullableBooleanAdapter.fromJson(reader)
                10 -> secondaryNavigation = nullableBooleanAdapter.fromJson(reader)
                11 -> numberedRail = nullableBooleanAdapter.fromJson(reader)

                12 -> style = nullableStringAdapter.fromJson(reader)
                13 -> title = nullableStringAdapter.fromJson(reader)
                14 -> eyebrow = nullableStringAdapter.fromJson(reader)
                15 -> tileMetadataArea = nullableStringAdapter.fromJson(reader)
                16 -> ctaSet = nullableStringAdapter.fromJson(reader)
                17 -> contextMenuCtaSet = nullableStringAdapter.fromJson(reader)
                18 -> imageTemplate = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The DTO is built only after endObject, so a malformed object throws before any DTO is
        // returned.
        return RenderHintDto(
            orientation = orientation,
            template = template,
            groupTemplate = groupTemplate,
            viewAll = viewAll,
            hideTitle = hideTitle,
            hideLogo = hideLogo,
            sort = sort,
            autoplay = autoplay,
            showIfKidsProfile = showIfKidsProfile,
            interaction = interaction,
            secondaryNavigation = secondaryNavigation,
            numberedRail = numberedRail,
            style = style,
            title = title,
            eyebrow = eyebrow,
            tileMetadataArea = tileMetadataArea,
            ctaSet = ctaSet,
            contextMenuCtaSet = contextMenuCtaSet,
            imageTemplate = imageTemplate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RenderHintDto?,
    ) {
        // Writing a null DTO is refused; callers who need null must wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether a null pair actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value.orientation)
        writer.name("template")
        nullableStringAdapter.toJson(writer, value.template)
        writer.name("groupTemplate")
        nullableStringAdapter.toJson(writer, value.groupTemplate)
        writer.name("viewAll")
        nullableBooleanAdapter.toJson(writer, value.viewAll)
        writer.name("hideTitle")
        nullableBooleanAdapter.toJson(writer, value.hideTitle)
        writer.name("hideLogo")
        nullableBooleanAdapter.toJson(writer, value.hideLogo)
        writer.name("sort")
        nullableBooleanAdapter.toJson(writer, value.sort)
        writer.name("autoplay")
        nullableBooleanAdapter.toJson(writer, value.autoplay)
        writer.name("showIfKidsProfile")
        nullableBooleanAdapter.toJson(writer, value.showIfKidsProfile)
        writer.name("interaction")
        nullableBooleanAdapter.toJson(writer, value.interaction)
        writer.name("secondaryNavigation")
        nullableBooleanAdapter.toJson(writer, value.secondaryNavigation)
        writer.name("numberedRail")
        nullableBooleanAdapter.toJson(writer, value.numberedRail)
        writer.name("style")
        nullableStringAdapter.toJson(writer, value.style)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("eyebrow")
        nullableStringAdapter.toJson(writer, value.eyebrow)
        writer.name("tileMetadataArea")
        nullableStringAdapter.toJson(writer, value.tileMetadataArea)
        writer.name("ctaSet")
        nullableStringAdapter.toJson(writer, value.ctaSet)
        writer.name("contextMenuCtaSet")
        nullableStringAdapter.toJson(writer, value.contextMenuCtaSet)
        writer.name("imageTemplate")
        nullableStringAdapter.toJson(writer, value.imageTemplate)
        writer.endObject()
    }

    /**
     * The capacity of 35 equals the length of the text built below, so the builder never has to
     * grow.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RenderHintDto").append(')')
    }
}
