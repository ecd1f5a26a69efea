/*
 * Converts ImageDto to and from a JSON object with keys type, url, area, areaOption and
 * renderHint. Adapters for the strings and for RenderHintDto are fetched from Moshi once per
 * instance, and the nullable string adapter serves all three optional string fields. Reading
 * accepts any key order and ignores unknown keys, and writing emits all five keys in the order
 * listed above.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ImageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "url", "area", "areaOption", "renderHint")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
        moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    override fun fromJson(reader: JsonReader): ImageDto {
        reader.beginObject()
        var type: String? = null
        var url: String? = null
        var area: String? = null
        var areaOption: String? = null
        var renderHint: RenderHintDto? = null
        while (reader.hasNext()) {
            // selectName indexes follow options, so 0 is "type" and 4 is "renderHint", and
            // unlisted names yield -1 and fall to the skip branch.
            when (reader.selectName(options)) {
                // A JSON null for the required type throws here, while nulls for the other four
                // keys are kept as null.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("type", "type", reader)

                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> area = nullableStringAdapter.fromJson(reader)
                3 -> areaOption = nullableStringAdapter.fromJson(reader)
                4 -> renderHint = renderHintAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "type" never appeared, missingProperty throws, so {"url":"u"} is rejected even though
        // its url is acceptable.
        return ImageDto(
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            url = url,
            area = area,
            areaOption = areaOption,
            renderHint = renderHint,
        )
    }

    /**
     * A null value throws instead of being written as JSON null, so wrap this adapter with
     * nullSafe() when null output is needed.
     */
    override fun toJson(writer: JsonWriter, value: ImageDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value.area)
        writer.name("areaOption")
        nullableStringAdapter.toJson(writer, value.areaOption)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value.renderHint)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ImageDto"})"
}
