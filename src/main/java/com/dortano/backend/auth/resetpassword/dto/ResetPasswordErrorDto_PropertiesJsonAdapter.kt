/*
 * Converts a JSON object with the keys type, target, actiontitle and actionsubmit to and from
 * ResetPasswordErrorDto.Properties. The two strings go through one shared String adapter. The two
 * nested values are passed to whatever adapters the Moshi instance supplies for ActionTitle and
 * ActionSubmit, so their shape is decided there. fromJson accepts the keys in any order, skips
 * unknown ones and requires all four. toJson writes them in a fixed order under the same lowercase
 * keys.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordErrorDto_PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordErrorDto.Properties>() {
    /**
     * These JSON keys are all lowercase, while the Kotlin properties are actionTitle and
     * actionSubmit. Matching is exact, so an input key spelled actionTitle is treated as unknown
     * and skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "target", "actiontitle", "actionsubmit")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    /**
     * This adapter is fetched once, at construction. The last argument only labels lookup errors
     * and uses the property's camelCase name.
     */
    private val actionTitleAdapter: JsonAdapter<ResetPasswordErrorDto.ActionTitle> =
        moshi.adapter(
            ResetPasswordErrorDto.ActionTitle::class.java,
            emptySet(),
            "actionTitle",
        )

    private val actionSubmitAdapter: JsonAdapter<ResetPasswordErrorDto.ActionSubmit> =
        moshi.adapter(
            ResetPasswordErrorDto.ActionSubmit::class.java,
            emptySet(),
            "actionSubmit",
        )

    override fun fromJson(reader: JsonReader): ResetPasswordErrorDto.Properties {
        reader.beginObject()

        var typeValue: String? = null
        var targetValue: String? = null
        var actionTitleValue: ResetPasswordErrorDto.ActionTitle? = null
        var actionSubmitValue: ResetPasswordErrorDto.ActionSubmit? = null

        // Indices 0 to 3 follow the order of the options. An unknown key returns -1 unconsumed, so
        // both its name and its value are skipped. A repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    typeValue =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )
                1 ->
                    targetValue =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "target",
                                "target",
                                reader,
                            )
                // Errors here name both the property actionTitle and the JSON key actiontitle. A
                // JSON null fails here, and any other content is left to the ActionTitle adapter.
                2 ->
                    actionTitleValue =
                        actionTitleAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "actionTitle",
                                "actiontitle",
                                reader,
                            )
                3 ->
                    actionSubmitValue =
                        actionSubmitAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "actionSubmit",
                                "actionsubmit",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The keys are checked in the order type, target, actiontitle, actionsubmit. For
        // {"type":"t","target":"x","actionTitle":{}}, the camelCase key is skipped and the failure
        // reports actionTitle as missing.
        val type = typeValue ?: throw MoshiUtil.missingProperty(
            "type", "type", reader
        )
        val target = targetValue ?: throw MoshiUtil.missingProperty(
            "target", "target", reader
        )
        val actionTitle = actionTitleValue ?: throw MoshiUtil.missingProperty(
            "actionTitle", "actiontitle", reader,
        )
        val actionSubmit = actionSubmitValue ?: throw MoshiUtil.missingProperty(
            "actionSubmit", "actionsubmit", reader,
        )

        return ResetPasswordErrorDto.Properties(
            type = type,
            target = target,
            actionTitle = actionTitle,
            actionSubmit = actionSubmit,
        )
    }

    /**
     * Null throws instead of being written as JSON null; wrap the adapter with nullSafe() for
     * nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: ResetPasswordErrorDto.Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("target")
        stringAdapter.toJson(writer, value_.target)

        // Writing under the lowercase keys lets the output be read back by this same fromJson.
        writer.name("actiontitle")
        actionTitleAdapter.toJson(writer, value_.actionTitle)

        writer.name("actionsubmit")
        actionSubmitAdapter.toJson(writer, value_.actionSubmit)

        writer.endObject()
    }

    override fun toString(): String {
        // 54 is the exact length of the result: 21 + 32 + 1.
        return buildString(capacity = 54) {
            append("GeneratedJsonAdapter(")
            append("ResetPasswordErrorDto.Properties")
            append(')')
        }
    }
}
