/*
 * Reads and writes GetFlexFormTask.Output as a JSON object with the keys action and href. fromJson
 * collects both into nullable locals while scanning names in any order, and it skips unknown keys.
 * It builds Output only after endObject, so a null or absent key throws a JsonDataException. The
 * action value is read and written by whatever FlexFormAction adapter Moshi resolves, which is
 * FlexFormActionJsonAdapter when that object has been added to the Moshi instance.
 */
package com.dortano.client.features.flexform.tasks

import com.dortano.client.features.flexform.models.FlexFormAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetFlexFormTask_OutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFlexFormTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "href")

    private val actionAdapter: JsonAdapter<FlexFormAction> =
        moshi.adapter<FlexFormAction>(FlexFormAction::class.java, emptySet(), "action")

    private val hrefAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "href")

    override fun fromJson(reader: JsonReader): GetFlexFormTask.Output {
        var action: FlexFormAction? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options order: 0 is action, 1 is href, and -1 is any other name;
            // a later duplicate key replaces the earlier value.
            when (reader.selectName(options)) {
                0 -> action = actionAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action", "action", reader)
                1 -> href = hrefAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("href", "href", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when both keys are absent the error names action,
        // not href.
        return GetFlexFormTask.Output(
            action = action ?: throw MoshiUtil.missingProperty("action", "action", reader),
            href = href ?: throw MoshiUtil.missingProperty("href", "href", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetFlexFormTask.Output?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order action then href, whatever order they arrived in.
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("href")
        hrefAdapter.toJson(writer, value_.href)
        writer.endObject()
    }

    /**
     * Capacity 44 is the 21-character prefix, the 22-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("GetFlexFormTask.Output").append(')')
        }
}
