/*
 * Converts one Action object to and from JSON: four string fields, "name", "href", "method" and
 * "type", and a "fields" array of Field entries. The four strings share one string adapter, and
 * the array goes through a list adapter, both taken from Moshi at construction. Reading walks the
 * keys once in any order and skips unrecognised ones. It constructs the Action only when all five
 * keys have been seen with non-null values, and writing emits them in the same order as the
 * options list.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.core.adapters.MoshiUtilExt

internal class SubmitResetPasswordFormErrorDto_ActionJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormErrorDto.Action>() {

    /**
     * selectName returns the position in this list, from 0 for "name" to 4 for "fields", matching
     * the when branches. Any change here must be mirrored there.
     */
    private val options = JsonReader.Options.of(
        "name",
        "href",
        "method",
        "type",
        "fields",
    )
    /**
     * Requested under the "name" label, but shared by name, href, method and type in both
     * directions.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name",
    )
    private val fieldListAdapter = moshi.adapter<List<SubmitResetPasswordFormErrorDto.Field>>(
        Types.newParameterizedType(
            List::class.java,
            SubmitResetPasswordFormErrorDto.Field::class.java,
        ),
        emptySet(),
        "fields",
    )

    override fun toString() = "GeneratedJsonAdapter(SubmitResetPasswordFormErrorDto.Action)"

    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.Action {
        var name: String? = null
        var href: String? = null
        var method: String? = null
        var type: String? = null
        var fields: List<SubmitResetPasswordFormErrorDto.Field>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws on an explicit JSON null. An input such as {"name":null}
                // fails at that key even if a later duplicate "name" would have supplied a value.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("name", "name", reader)
                1 -> href = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("href", "href", reader)
                2 -> method = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("method", "method", reader)
                3 -> type = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("type", "type", reader)

                // An empty "fields" array is a valid non-null list and is kept as such.
                4 -> fields = fieldListAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("fields", "fields", reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // are skipped. An entry such as "title":"Reset" is dropped this way.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written. An object lacking both "method" and
        // "fields" therefore fails on method first.
        return SubmitResetPasswordFormErrorDto.Action(
            name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
            href = href ?: throw MoshiUtil.missingProperty("href", "href", reader),
            method = method ?: throw MoshiUtil.missingProperty("method", "method", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            fields = fields ?: throw MoshiUtil.missingProperty("fields", "fields", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorDto.Action?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is fixed whatever order the keys were read in. Input keys given as
        // fields and then name come out as name, href, method, type, fields.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("fields")
        fieldListAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }
}
