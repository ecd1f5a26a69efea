/*
 * Converts between SectionDto and a JSON object with required code, name and channels keys, where
 * channels is an array of strings. fromJson fills nullable locals in a single scan. Once the
 * object is closed, it throws if any of them is still null. toJson writes the three keys in order.
 * Scalar values go through a shared string adapter, and the array goes through a list adapter that
 * Moshi resolves for List<String>.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SectionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SectionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "channels")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * Built from the parameterized type List<String>, so Moshi returns a collection adapter that
     * reads each element with its String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "channels")

    public override fun fromJson(reader: JsonReader): SectionDto {
        var code: String? = null
        var name: String? = null
        var channels: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Code and name share one adapter, but each reports its own name when its value is
                // null.
                0 -> code = this.stringAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("code", "code", reader)
                1 -> name = this.stringAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("name", "name", reader)
                // An empty array is accepted and gives an empty list; only a null array fails
                // here.
                2 -> channels = this.listOfStringAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("channels", "channels", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read; if all three keys are missing, code is the
        // one reported.
        return SectionDto(
                code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
                name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
                channels = channels ?: throw MoshiUtil.missingProperty("channels", "channels", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SectionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("channels")
        this.listOfStringAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }

    /**
     * 32 = 21 + 10 + 1 characters.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("SectionDto")
            append(')') }
}
