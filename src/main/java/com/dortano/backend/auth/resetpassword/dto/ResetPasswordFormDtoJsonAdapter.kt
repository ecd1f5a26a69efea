/*
 * Converts ResetPasswordFormDto to and from JSON by hand, passing the two list properties to
 * adapters that Moshi builds once in the constructor. Reading walks the object key by key, keeps
 * the last value seen for each known key, skips unknown keys, and then checks that both properties
 * were found. Writing always emits "class" before "actions". Null list values and a null DTO are
 * rejected rather than written or returned.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordFormDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordFormDto>() {

    /**
     * selectName returns the index of a key in this list, so 0 means "class" and 1 means
     * "actions", and the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("class", "actions")

    /**
     * The third argument names the property that Moshi reports in its error messages.
     */
    private val resetFormClassAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "resetFormClass"
    )

    private val actionsAdapter: JsonAdapter<List<ResetPasswordFormDto.ResetFormAction>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ResetPasswordFormDto.ResetFormAction::class.java),
        emptySet(),
        "actions"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(".plus("ResetPasswordFormDto").plus(')')
    }

    override fun fromJson(reader: JsonReader): ResetPasswordFormDto {
        // These stay null until their key is read, which lets the checks after endObject detect
        // absent keys, and a repeated key overwrites the earlier value.
        var resetFormClass: List<String>? = null
        var actions: List<ResetPasswordFormDto.ResetFormAction>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails right away, naming both the Kotlin property and the
                // JSON key.
                0 -> resetFormClass =
                    this.resetFormClassAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "resetFormClass", "class", reader
                    )

                1 -> actions =
                    this.actionsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "actions", "actions", reader
                    )

                -1 -> {
                    // Unknown keys are consumed with their whole value, so extra server fields
                    // never break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key fails only after the whole object is read, for example {"actions":[]}
        // fails here for "class".
        if (resetFormClass == null) {
            throw MoshiUtil.missingProperty("resetFormClass", "class", reader)
        }

        if (actions == null) {
            throw MoshiUtil.missingProperty("actions", "actions", reader)
        }

        return ResetPasswordFormDto(
            resetFormClass = resetFormClass,
            actions = actions
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto?) {
        if (value_ == null) {
            // Nullable DTOs must go through nullSafe(), which writes JSON null before this method
            // is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("class")
        this.resetFormClassAdapter.toJson(writer, value_.resetFormClass)
        writer.name("actions")
        this.actionsAdapter.toJson(writer, value_.actions)
        writer.endObject()
    }
}
