/*
 * Converts a JSON render-hint object to and from a RenderHint using Moshi's streaming reader and
 * writer. Two shared delegate adapters, one for strings and one for booleans, do all value parsing
 * and writing, while this class only maps key names to fields. Reading matches each key against a
 * fixed options table and collects values into locals, then builds the object once at the end.
 * Writing emits all fifteen keys in one fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RenderHintJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RenderHint>() {

    /**
     * Position in this list is the index that selectName returns, so every branch in fromJson
     * depends on it. Inserting a name mid-list shifts the later indexes: adding one before "sort"
     * would send "sort" (then 7) into the autoplay branch.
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
     * Shared by all seven string fields; the last argument is only a label Moshi uses when
     * describing a failed lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orientation")

    /**
     * javaObjectType requests the boxed Boolean so the adapter can carry null; shared by all eight
     * boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "viewAll")

    override fun fromJson(reader: JsonReader): RenderHint {
        // Each field starts as null, so a key absent from the JSON leaves its property null, and a
        // key seen twice keeps the last value read.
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
        var title: String? = null
        var eyebrow: String? = null
        var style: String? = null
        var contextMenuCtaSet: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have their name and value skipped together, so extra fields in
                    // the payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: the key "hideLogo" matches index 5 and is read by the boolean adapter
                // into hideLogo.
                0 -> orientation = stringAdapter.fromJson(reader)
                1 -> template = stringAdapter.fromJson(reader)
                2 -> groupTemplate = stringAdapter.fromJson(reader)
                3 -> viewAll = booleanAdapter.fromJson(reader)
                4 -> hideTitle = booleanAdapter.fromJson(reader)
                5 -> hideLogo = booleanAdapter.fromJson(reader)
                6 -> sort = booleanAdapter.fromJson(reader)
                7 -> autoplay = booleanAdapter.fromJson(reader)
                8 -> showIfKidsProfile = booleanAdapter.fromJson(reader)
                9 -> interaction = booleanAdapter.fromJson(reader)
                10 -> secondaryNavigation = booleanAdapter.fromJson(reader)
                11 -> title = stringAdapter.fromJson(reader)
                12 -> eyebrow = stringAdapter.fromJson(reader)
                13 -> style = stringAdapter.fromJson(reader)
                14 -> contextMenuCtaSet = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Arguments are passed by position, so this order must match RenderHint's constructor
        // parameters.
        return RenderHint(
            orientation,
            template,
            groupTemplate,
            viewAll,
            hideTitle,
            hideLogo,
            sort,
            autoplay,
            showIfKidsProfile,
            interaction,
            secondaryNavigation,
            title,
            eyebrow,
            style,
            contextMenuCtaSet,
        )
    }

    override fun toJson(writer: JsonWriter, value: RenderHint?) {
        // Rejecting null here keeps null handling outside this class; callers who need nullable
        // output wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, and each value goes through the shared
        // adapters even when it is null.
        writer.beginObject()
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("template")
        stringAdapter.toJson(writer, value.template)
        writer.name("groupTemplate")
        stringAdapter.toJson(writer, value.groupTemplate)
        writer.name("viewAll")
        booleanAdapter.toJson(writer, value.viewAll)
        writer.name("hideTitle")
        booleanAdapter.toJson(writer, value.hideTitle)
        writer.name("hideLogo")
        booleanAdapter.toJson(writer, value.hideLogo)
        writer.name("sort")
        booleanAdapter.toJson(writer, value.sort)
        writer.name("autoplay")
        booleanAdapter.toJson(writer, value.autoPlay)
        writer.name("showIfKidsProfile")
        booleanAdapter.toJson(writer, value.showIfKidsProfile)
        writer.name("interaction")
        booleanAdapter.toJson(writer, value.interaction)
        writer.name("secondaryNavigation")
        booleanAdapter.toJson(writer, value.secondaryNavigation)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("eyebrow")
        stringAdapter.toJson(writer, value.eyebrow)
        writer.name("style")
        stringAdapter.toJson(writer, value.style)
        writer.name("contextMenuCtaSet")
        stringAdapter.toJson(writer, value.contextMenuCtaSet)
        writer.endObject()
    }

    /**
     * Gives a readable name in logs and debug output; 32 only presizes the builder.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("RenderHint")
        append(')')
    }
}
