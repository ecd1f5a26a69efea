/*
 * Converts RefreshCaptchaTask.Input to and from a JSON object with one required string key,
 * "requestCaptchaUrl". Reading consumes the opening brace, then loops over names: index 0 decodes
 * the string, and -1 discards both the name and its value. After the closing brace it builds the
 * Input, or throws if the key never appeared.
 */
package com.dortano.client.feature.authentication.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class RefreshCaptchaTask_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshCaptchaTask.Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestCaptchaUrl")

    /**
     * Resolved once per adapter instance, so repeated parses reuse the same String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "requestCaptchaUrl"
    )

    override fun fromJson(reader: JsonReader): RefreshCaptchaTask.Input {
        reader.beginObject()
        var requestCaptchaUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws an unexpected-null error naming both the property and
                // its JSON key.
                0 -> requestCaptchaUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "requestCaptchaUrl", "requestCaptchaUrl", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Skipping the value as well as the name keeps the reader positioned on the next
                  // name, whatever the shape of the skipped value.
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing key and null value are kept apart: this throw covers only absence.
        return RefreshCaptchaTask.Input(
            requestCaptchaUrl = requestCaptchaUrl ?: throw MoshiUtil.missingProperty("requestCaptchaUrl", "requestCaptchaUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshCaptchaTask.Input?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestCaptchaUrl")
        stringAdapter.toJson(writer, value.requestCaptchaUrl)
        writer.endObject()
    }

    /**
     * 46 = 21 (prefix) + 24 ("RefreshCaptchaTask.Input") + 1 (")").
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RefreshCaptchaTask.Input").append(')')
    }
}
