/*
 * Converts RenderHintDto to and from a JSON object with Moshi. Reading walks the object key by key
 * and matches each name against a fixed options table by index. It then hands the value to a
 * shared nullable String or Boolean adapter. Writing emits all fifteen keys in a fixed order. The
 * options order, the when branches and the writer's key list must all stay in step with the data
 * class fields.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RenderHintDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RenderHintDto?>() {

    /**
     * A key's position in this list is its branch number in readRenderHint's when, so reordering
     * or inserting a key must be mirrored there. For example, "autoplay" is index 7 and feeds
     * autoPlay.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "title",
        "eyebrow",
        "style",
        "contextMenuCtaSet",
    )

    /**
     * One adapter serves all seven text fields; the "orientation" argument only names the property
     * in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "orientation",
    )

    /**
     * javaObjectType gives the boxed java.lang.Boolean rather than the primitive, so a JSON null
     * comes back as null; shared by all eight flag fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "viewAll",
    )

    /**
     * The return type is non-null even though the adapter's type parameter is nullable: a JSON
     * null here makes beginObject fail instead of yielding null.
     */
    override fun fromJson(
        reader: JsonReader,
    ): RenderHintDto = reader.readRenderHint()

    override fun toJson(
        writer: JsonWriter,
        value: RenderHintDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.writeRenderHint(value)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RenderHintDto)"
    }

    /**
     * Each local starts null and is set only when its key appears. A missing key therefore yields
     * null, and a repeated key keeps the last value read.
     */
    private fun JsonReader.readRenderHint(): RenderHintDto {
        beginObject()

        var orientation: String? = null
        var template: String? = null
        var groupTemplate: String? = null
        var viewAll: Boolean? = null
        var hideTitle: Boolean? = null
        var hideLogo: Boolean? = null
        var sort: Boolean? = null
        var autoPlay: Boolean? = null
        var showIfKidsProfile: Boolean? = null
        var interaction: Boolean? = null
        var secondaryNavigation: Boolean? = null
        var title: String? = null
        var eyebrow: String? = null
        var style: String? = null
        var contextMenuCtaSet: String? = null

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown key: drop its name and value
                    skipName()
                    // skipName is needed because selectName leaves an unmatched name unconsumed;
                    // skipValue then skips the whole value, even a nested object or array.
                    skipValue()
                }
                // Values may be JSON null, which the nullable adapters return as null, so
                // {"title": null} leaves title null.
                0 -> orientation = nullableStringAdapter.fromJson(this)
                1 -> template = nullableStringAdapter.fromJson(this)
                2 -> groupTemplate = nullableStringAdapter.fromJson(this)
                3 -> viewAll = nullableBooleanAdapter.fromJson(this)
                4 -> hideTitle = nullableBooleanAdapter.fromJson(this)
                5 -> hideLogo = nullableBooleanAdapter.fromJson(this)
                6 -> sort = nullableBooleanAdapter.fromJson(this)
                7 -> autoPlay = nullableBooleanAdapter.fromJson(this)
                8 -> showIfKidsProfile = nullableBooleanAdapter.fromJson(this)
                9 -> interaction = nullableBooleanAdapter.fromJson(this)
                10 -> secondaryNavigation = nullableBooleanAdapter.fromJson(this)
                11 -> title = nullableStringAdapter.fromJson(this)
                12 -> eyebrow = nullableStringAdapter.fromJson(this)
                13 -> style = nullableStringAdapter.fromJson(this)
                14 -> contextMenuCtaSet = nullableStringAdapter.fromJson(this)
            }
        }

        endObject()
        // No field is required, so an empty object {} builds a DTO with all fifteen fields null.
        return RenderHintDto(
            orientation = orientation,
            template = template,
            groupTemplate = groupTemplate,
            viewAll = viewAll,
            hideTitle = hideTitle,
            hideLogo = hideLogo,
            sort = sort,
            autoPlay = autoPlay,
            showIfKidsProfile = showIfKidsProfile,
            interaction = interaction,
            secondaryNavigation = secondaryNavigation,
            title = title,
            eyebrow = eyebrow,
            style = style,
            contextMenuCtaSet = contextMenuCtaSet,
        )
    }

    /**
     * Every field is written even when null, so no key is omitted here. Whether null entries
     * actually appear depends on the writer's serializeNulls setting.
     */
    private fun JsonWriter.writeRenderHint(value: RenderHintDto) {
        beginObject()

        name("orientation")
        nullableStringAdapter.toJson(this, value.orientation)

        name("template")
        nullableStringAdapter.toJson(this, value.template)

        name("groupTemplate")
        nullableStringAdapter.toJson(this, value.groupTemplate)

        name("viewAll")
        nullableBooleanAdapter.toJson(this, value.viewAll)

        name("hideTitle")
        nullableBooleanAdapter.toJson(this, value.hideTitle)

        name("hideLogo")
        nullableBooleanAdapter.toJson(this, value.hideLogo)

        name("sort")
        nullableBooleanAdapter.toJson(this, value.sort)

        // The key is "autoplay" to match the read side, even though the property is autoPlay.
        name("autoplay")
        nullableBooleanAdapter.toJson(this, value.autoPlay)

        name("showIfKidsProfile")
        nullableBooleanAdapter.toJson(this, value.showIfKidsProfile)

        name("interaction")
        nullableBooleanAdapter.toJson(this, value.interaction)

        name("secondaryNavigation")
        nullableBooleanAdapter.toJson(this, value.secondaryNavigation)

        name("title")
        nullableStringAdapter.toJson(this, value.title)

        name("eyebrow")
        nullableStringAdapter.toJson(this, value.eyebrow)

        name("style")
        nullableStringAdapter.toJson(this, value.style)

        name("contextMenuCtaSet")
        nullableStringAdapter.toJson(this, value.contextMenuCtaSet)

        endObject()
    }
}
