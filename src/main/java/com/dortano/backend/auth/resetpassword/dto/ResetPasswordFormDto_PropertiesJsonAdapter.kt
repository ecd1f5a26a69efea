/*
 * Converts ResetPasswordFormDto.Properties to and from a JSON object with four required members:
 * type and target as strings, and actiontitle and actionsubmit as nested objects. The nested
 * members are handed to the ActionTitle and ActionSubmit adapters obtained from Moshi, so those
 * adapters' own rules apply inside them. The JSON names are all lowercase while the Kotlin
 * properties are camel case. That mapping is spelled out in the options table, in the error calls
 * and in toJson.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [JsonAdapter] for ResetPasswordFormDto.Properties.
 */
class ResetPasswordFormDto_PropertiesJsonAdapter (moshi: Moshi) : JsonAdapter<ResetPasswordFormDto.Properties>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("type","target","actiontitle","actionsubmit")

    /**
     * Despite its name, this String adapter serves both type and target.
     */
    private val typeAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "type")

    private val actionTitleAdapter: JsonAdapter<ResetPasswordFormDto.ActionTitle> =
            moshi.adapter(ResetPasswordFormDto.ActionTitle::class.java, emptySet(),
                    "actionTitle")

    private val actionSubmitAdapter: JsonAdapter<ResetPasswordFormDto.ActionSubmit> =
            moshi.adapter(ResetPasswordFormDto.ActionSubmit::class.java, emptySet(),
                    "actionSubmit")

    override fun fromJson(reader: JsonReader): ResetPasswordFormDto.Properties {
        var type: String? = null
        var target: String? = null
        var actionTitle: ResetPasswordFormDto.ActionTitle? = null
        var actionSubmit: ResetPasswordFormDto.ActionSubmit? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                1 -> target = typeAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("target", "target", reader)
                // The error calls take the Kotlin name first and the JSON name second, for example
                // actionTitle and actiontitle, so the messages show both.
                2 -> actionTitle = actionTitleAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("actionTitle", "actiontitle", reader)
                3 -> actionSubmit = actionSubmitAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("actionSubmit", "actionsubmit", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Members are checked in declaration order, so when several are missing the error names
        // the first of type, target, actiontitle and actionsubmit.
        return ResetPasswordFormDto.Properties(
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                target = target ?: throw MoshiUtil.missingProperty("target", "target", reader),
                actionTitle = actionTitle ?: throw MoshiUtil.missingProperty("actionTitle", "actiontitle", reader),
                actionSubmit = actionSubmit ?: throw MoshiUtil.missingProperty("actionSubmit", "actionsubmit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("target")
        typeAdapter.toJson(writer, value_.target)
        // Written under the lowercase JSON names, so the output reads back through the same
        // options table.
        writer.name("actiontitle")
        actionTitleAdapter.toJson(writer, value_.actionTitle)
        writer.name("actionsubmit")
        actionSubmitAdapter.toJson(writer, value_.actionSubmit)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 53 is 21 + 31 + 1, the length of the label.
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.Properties").append(')')
        }
    }
}
