/*
 * Converts PageDto to and from a JSON object with the keys "top", "middle" and "bottom". All three
 * keys share one PageContentDto adapter, taken from the Moshi instance at construction. Reading
 * fills three locals as the names arrive, in any order, and builds PageDto only after the closing
 * brace. Writing always emits the three keys in that fixed order.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PageDto>() {
    /**
     * The order here sets the indexes selectName returns: "top" is 0, "middle" 1, "bottom" 2, and
     * any other name -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("top", "middle", "bottom")

    private val pageContentAdapter: JsonAdapter<PageContentDto?> = moshi.adapter<PageContentDto?>(PageContentDto::class.java,
        emptySet(), "top")

    /**
     * Capacity 29 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 7 for "PageDto"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PageDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PageDto {
        var top: PageContentDto? = null
        var middle: PageContentDto? = null
        var bottom: PageContentDto? = null
        reader.beginObject()
        // A key that never appears leaves its local null. A repeated key overwrites the earlier
        // value, so for {"top":a,"top":b} the field top gets b.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> top = pageContentAdapter.fromJson(reader)
                1 -> middle = pageContentAdapter.fromJson(reader)
                2 -> bottom = pageContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDto(
            top,
            middle,
            bottom
        )
    }

    override fun toJson(writer: JsonWriter, value: PageDto?) {
        // A null PageDto is refused here rather than written as JSON null, so callers with
        // nullable values must wrap this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        pageContentAdapter.toJson(writer, value.top)
        writer.name("middle")
        pageContentAdapter.toJson(writer, value.middle)
        writer.name("bottom")
        pageContentAdapter.toJson(writer, value.bottom)
        writer.endObject()
    }
}
