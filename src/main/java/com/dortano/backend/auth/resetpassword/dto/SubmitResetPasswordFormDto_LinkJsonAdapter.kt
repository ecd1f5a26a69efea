/*
 * Reads and writes one Link object with the string fields "id" and "href" and the string list
 * "rel". A single string adapter from Moshi serves both id and href, and a list adapter serves
 * rel. fromJson collects values into nullable locals while walking the keys in any order, then
 * requires all three once the object closes. toJson always writes the keys in the order id, rel,
 * href.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.core.adapters.MoshiUtilExt

internal class SubmitResetPasswordFormDto_LinkJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormDto.Link>() {

    /**
     * Positions map to the when branches below: 0 is id, 1 is rel, 2 is href, and -1 means no key
     * matched.
     */
    private val options = JsonReader.Options.of("id", "rel", "href")
    /**
     * Requested under the "id" label, but also reused for href in both directions.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )
    private val stringListAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "rel",
    )

    override fun toString() = "GeneratedJsonAdapter(SubmitResetPasswordFormDto.Link)"

    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormDto.Link {
        var id: String? = null
        var rel: List<String>? = null
        var href: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws here, before the check for missing
                // properties is reached.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("id", "id", reader)
                1 -> rel = stringListAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("rel", "rel", reader)
                2 -> href = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("href", "href", reader)
                -1 -> {
                    // Unknown keys are discarded, name and value alike.
                    // {"id":"a","rel":[],"href":"h","title":"t"} still yields a Link with id a,
                    // empty rel and href h.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required. An empty rel list passes, but an object without "href" throws
        // here even though id and rel were read.
        return SubmitResetPasswordFormDto.Link(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            rel = rel ?: throw MoshiUtil.missingProperty("rel", "rel", reader),
            href = href ?: throw MoshiUtil.missingProperty("href", "href", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormDto.Link?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rel")
        stringListAdapter.toJson(writer, value_.rel)
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
