/*
 * Reads and writes ConsentManagementEntity as a JSON object with two string keys, both required.
 * Parsing gathers values into local nullables while scanning keys in any order and skips unknown
 * keys. It builds the entity once the object closes. Writing always emits accessToken before
 * consentManagementId.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ConsentManagementEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConsentManagementEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken",
        "consentManagementId",
    )

    /**
     * One String adapter serves both keys, since both properties share that type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken",
    )

    public override fun fromJson(reader: JsonReader): ConsentManagementEntity {
        reader.beginObject()

        var accessToken: String? = null
        var consentManagementId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Moshi's String adapter returns null for a JSON null, so the elvis turns an
                // explicit null into an unexpectedNull error naming this key.
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                1 -> consentManagementId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "consentManagementId",
                        "consentManagementId",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared; for example {"accessToken":"t"}
        // throws missingProperty for consentManagementId.
        return ConsentManagementEntity(
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "accessToken",
                reader
            ),
            consentManagementId = consentManagementId ?: throw Util.missingProperty(
                "consentManagementId",
                "consentManagementId",
                reader
            ),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ConsentManagementEntity?) {
        // A null entity is rejected rather than written as JSON null; callers needing that wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)

        writer.name("consentManagementId")
        stringAdapter.toJson(writer, value_.consentManagementId)

        writer.endObject()
    }

    /**
     * Capacity 45 equals the length of "GeneratedJsonAdapter(ConsentManagementEntity)".
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ConsentManagementEntity").append(')')
    }
}
