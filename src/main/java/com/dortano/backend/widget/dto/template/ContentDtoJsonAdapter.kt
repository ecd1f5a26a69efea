/*
 * Converts between JSON objects and ContentDto values, reading and writing eleven keys whose names
 * match the ContentDto properties one to one. fromJson walks the object once and uses the options
 * table to send each key to one of three delegate adapters taken from the Moshi instance. It
 * builds ContentDto only after endObject. toJson writes the same eleven keys in table order. No
 * key is checked for presence or null, so every property is optional.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JsonAdapter for [ContentDto].
 */
internal class ContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDto>() {

    /**
     * Key table matched by selectName. Each name's position is its branch number in fromJson, so
     * reordering or inserting a name means renumbering those branches, or values land in the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "label",
        "style",
        "iconImage",
        "iconText",
        "mobilePortrait",
        "tabletPortrait",
        "tabletLandscape",
        "accessibility",
        "action",
        "analytics",
    )

    /**
     * One nullable String adapter serves all nine string keys. The third argument only names the
     * field for Moshi error messages, so sharing the adapter changes no parsing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "type")
    private val styleAdapter: JsonAdapter<StyleDto?> = moshi.adapter<StyleDto?>(StyleDto::class.java, emptySet(), "style")
    private val analyticsAdapter: JsonAdapter<CtaClickAnalyticsDto?> = moshi.adapter<CtaClickAnalyticsDto?>(CtaClickAnalyticsDto::class.java, emptySet(), "analytics")

    override fun fromJson(reader: JsonReader): ContentDto {
        // Locals start null, so a key absent from the input yields null in ContentDto. A key given
        // twice keeps its last value, because each branch overwrites.
        var type: String? = null
        var label: String? = null
        var style: StyleDto? = null
        var iconImage: String? = null
        var iconText: String? = null
        var mobilePortrait: String? = null
        var tabletPortrait: String? = null
        var tabletLandscape: String? = null
        var accessibility: String? = null
        var action: String? = null
        var analytics: CtaClickAnalyticsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> type = this.stringAdapter.fromJson(reader)
                1 -> label = this.stringAdapter.fromJson(reader)
                2 -> style = this.styleAdapter.fromJson(reader)
                3 -> iconImage = this.stringAdapter.fromJson(reader)
                4 -> iconText = this.stringAdapter.fromJson(reader)
                5 -> mobilePortrait = this.stringAdapter.fromJson(reader)
                6 -> tabletPortrait = this.stringAdapter.fromJson(reader)
                7 -> tabletLandscape = this.stringAdapter.fromJson(reader)
                8 -> accessibility = this.stringAdapter.fromJson(reader)
                9 -> action = this.stringAdapter.fromJson(reader)
                10 -> analytics = this.analyticsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a nested object or array, so an unknown key with
                    // structured content leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentDto(
            type = type,
            label = label,
            style = style,
            iconImage = iconImage,
            iconText = iconText,
            mobilePortrait = mobilePortrait,
            tabletPortrait = tabletPortrait,
            tabletLandscape = tabletLandscape,
            accessibility = accessibility,
            action = action,
            analytics = analytics,
        )
    }

    /**
     * Every key is written, including null properties. A writer that serializes nulls emits JSON
     * null; otherwise the name is dropped along with its null value.
     */
    override fun toJson(writer: JsonWriter, value_: ContentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)
        writer.name("style")
        this.styleAdapter.toJson(writer, value_.style)
        writer.name("iconImage")
        this.stringAdapter.toJson(writer, value_.iconImage)
        writer.name("iconText")
        this.stringAdapter.toJson(writer, value_.iconText)
        writer.name("mobilePortrait")
        this.stringAdapter.toJson(writer, value_.mobilePortrait)
        writer.name("tabletPortrait")
        this.stringAdapter.toJson(writer, value_.tabletPortrait)
        writer.name("tabletLandscape")
        this.stringAdapter.toJson(writer, value_.tabletLandscape)
        writer.name("accessibility")
        this.stringAdapter.toJson(writer, value_.accessibility)
        writer.name("action")
        this.stringAdapter.toJson(writer, value_.action)
        writer.name("analytics")
        this.analyticsAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 10 for
     * "ContentDto" and 1 for ')'.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ContentDto").append(')')
    }
}
