/*
 * Reads and writes LinkDto as a JSON object with the keys rel, nextRefreshSeconds and href.
 * fromJson collects each value into a nullable local while it scans the object. After the closing
 * brace it demands all three, so parsing fails both on an explicit JSON null and on a missing key,
 * with a different error for each. toJson writes the three keys in a fixed order.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LinkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LinkDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rel", "nextRefreshSeconds",
            "href")

    /**
     * Shared by rel and href; it is typed non-null, so any null it returns is treated as an error
     * below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rel")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "nextRefreshSeconds")

    public override fun fromJson(reader: JsonReader): LinkDto {
        var rel: String? = null
        var nextRefreshSeconds: Int? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null fails here at once, naming both the property and the JSON key,
                // before the rest of the object is read.
                0 -> rel = this.stringAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("rel", "rel", reader)
                1 -> nextRefreshSeconds = this.intAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("nextRefreshSeconds", "nextRefreshSeconds", reader)
                2 -> href = this.stringAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("href", "href", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, and the first absent property in
        // declaration order is the one reported; for example, an object holding only href fails on
        // rel.
        return LinkDto(
                rel = rel ?: throw MoshiUtil.missingProperty("rel", "rel", reader),
                nextRefreshSeconds = nextRefreshSeconds ?: throw MoshiUtil.missingProperty("nextRefreshSeconds", "nextRefreshSeconds", reader),
                href = href ?: throw MoshiUtil.missingProperty("href", "href", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LinkDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rel")
        this.stringAdapter.toJson(writer, value_.rel)
        writer.name("nextRefreshSeconds")
        this.intAdapter.toJson(writer, value_.nextRefreshSeconds)
        writer.name("href")
        this.stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }

    /**
     * 29 is 21 characters for the prefix, 7 for LinkDto and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("LinkDto")
            append(')') }
}
