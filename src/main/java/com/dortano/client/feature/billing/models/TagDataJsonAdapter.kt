/*
 * Reads and writes TagData as a JSON object with the keys text and style, passing both values
 * through one shared String adapter. fromJson records in a mask whether style was present. If it
 * was, fromJson calls the TagData constructor directly; otherwise it calls the synthetic
 * default-argument constructor, looked up once and cached, so style takes its declared default.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class TagDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "style",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    @Volatile
    private var constructorRef: Constructor<TagData>? = null

    override fun fromJson(reader: JsonReader): TagData {
        var text: String? = null
        var style: String? = null
        // A set bit tells the synthetic constructor to use that parameter's default value
        var mask = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means an unlisted key whose name is still unread, so name and value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    text = stringAdapter.fromJson(reader)
                }

                1 -> {
                    style = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffffd differs from all ones only in bit 1, so this holds exactly when style
        // appeared. Example: {"text":"New"} leaves mask at 0xffffffff and takes the other branch,
        // where style gets its default.
        if (mask == 0xfffffffd.toInt()) {
            return TagData(text, style)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                constructorRef ?: TagData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Bit 0 stays set, but text has no default, so it is passed as read and is null if
            // absent.
            return localConstructor.newInstance(text, style, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TagData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.endObject()
    }

    /**
     * The capacity 29 fits "GeneratedJsonAdapter(TagData)": 21 + 7 + 1 characters.
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("TagData").append(')')
        }
}
