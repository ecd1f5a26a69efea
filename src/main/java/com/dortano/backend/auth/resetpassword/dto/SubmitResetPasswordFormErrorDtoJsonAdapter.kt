/*
 * Reads and writes SubmitResetPasswordFormErrorDto as a JSON object with the keys "class",
 * "actions" and "properties", where "class" maps onto the resetFormClass property. The string
 * list, the list of Action entries and the single properties object each go through an adapter
 * fetched once from Moshi. Nested Action and properties objects are therefore decoded by whatever
 * adapters Moshi holds for those types. fromJson fills nullable locals during one pass over the
 * keys and checks presence only after the object closes. toJson writes the three keys in a fixed
 * order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.core.adapters.MoshiUtilExt

internal class SubmitResetPasswordFormErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormErrorDto>() {

    /**
     * The indices 0, 1 and 2 returned by selectName follow this order and must stay in step with
     * the when branches below.
     */
    private val options = JsonReader.Options.of("class", "actions", "properties")
    private val resetFormClassAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "resetFormClass",
    )
        private val actionListAdapter = moshi.adapter<List<SubmitResetPasswordFormErrorDto.Action>>(
        Types.newParameterizedType(
            List::class.java,
            SubmitResetPasswordFormErrorDto.Action::class.java,
        ),
        emptySet(),
        "actions",
    )
        /**
         * Unlike the two list adapters above, this one decodes a single object for "properties".
         */
        private val propertiesAdapter = moshi.adapter<SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormErrorProperties>(
        SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormErrorProperties::class.java,
        emptySet(),
        "properties",
    )

    override fun toString() = "GeneratedJsonAdapter(SubmitResetPasswordFormErrorDto)"

    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto {
        var resetFormClass: List<String>? = null
        var actions: List<SubmitResetPasswordFormErrorDto.Action>? = null
        var properties: SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormErrorProperties? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error helpers take the Kotlin property name first and the JSON key second.
                // The two differ only for resetFormClass, whose key is "class".
                0 -> resetFormClass = resetFormClassAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("resetFormClass", "class", reader)
                1 -> actions = actionListAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("actions", "actions", reader)
                2 -> properties = propertiesAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("properties", "properties", reader)

                -1 -> {
                    // A key outside the three, such as "title", has its name and value consumed so
                    // the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input with "class":["error"], "actions":[] and a valid "properties" object succeeds with
        // an empty actions list. Leaving out "properties" throws here.
        return SubmitResetPasswordFormErrorDto(
            resetFormClass = resetFormClass ?: throw MoshiUtil.missingProperty("resetFormClass", "class", reader),
            actions = actions ?: throw MoshiUtil.missingProperty("actions", "actions", reader),
            properties = properties ?: throw MoshiUtil.missingProperty("properties", "properties", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class")
        resetFormClassAdapter.toJson(writer, value_.resetFormClass)
        writer.name("actions")
        actionListAdapter.toJson(writer, value_.actions)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
