/*
 * Converts SubmitResetPasswordFormDto to and from a JSON object with the keys "class" and "links",
 * where "class" maps onto the submitClass property. Both fields use list adapters fetched once
 * from Moshi at construction, so each nested Link is decoded by whatever adapter Moshi holds for
 * that type. Reading stores each field in a nullable local and skips unknown keys. It builds the
 * object only after the closing brace, so the keys may come in any order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.core.adapters.MoshiUtilExt

internal class SubmitResetPasswordFormDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormDto>() {

    /**
     * selectName returns positions from this list, 0 for "class" and 1 for "links", and the when
     * branches below depend on that order.
     */
    private val options = JsonReader.Options.of("class", "links")
    private val submitClassAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "submitClass",
    )
    private val linksAdapter = moshi.adapter<List<SubmitResetPasswordFormDto.Link>>(
        Types.newParameterizedType(List::class.java, SubmitResetPasswordFormDto.Link::class.java),
        emptySet(),
        "links",
    )

    override fun toString() = "GeneratedJsonAdapter(SubmitResetPasswordFormDto)"

    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormDto {
        var submitClass: List<String>? = null
        var links: List<SubmitResetPasswordFormDto.Link>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value replaces the earlier one. A JSON null for either
            // key throws at once instead of being stored.
            when (reader.selectName(options)) {
                0 -> submitClass = submitClassAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("submitClass", "class", reader)
                1 -> links = linksAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("links", "links", reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value. For {"class":["a"],"links":[],"x":1} only "x" and 1 are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only here. An empty list passes, but a missing key throws.
        return SubmitResetPasswordFormDto(
            submitClass = submitClass ?: throw MoshiUtil.missingProperty("submitClass", "class", reader),
            links = links ?: throw MoshiUtil.missingProperty("links", "links", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class")
        submitClassAdapter.toJson(writer, value_.submitClass)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
