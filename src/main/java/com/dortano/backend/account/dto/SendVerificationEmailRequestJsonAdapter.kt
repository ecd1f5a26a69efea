/*
 * Reads and writes SendVerificationEmailRequest, where both fields are required non-null strings.
 * fromJson fails with unexpectedNull as soon as a key holds JSON null. It fails with
 * missingProperty after the object closes if a key never appeared. Unknown keys are skipped, and
 * toJson writes both keys in a fixed order.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

@Suppress("NullableBooleanElvis")
internal class SendVerificationEmailRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendVerificationEmailRequest>() {

    /**
     * Index 0 is contexturl and index 1 is servicename. The when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contexturl",
        "servicename"
    )

    /**
     * One adapter serves both fields because both are plain String with no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contextUrl"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SendVerificationEmailRequest {
        // Because these locals start as null, a null after the loop means the key was never seen.
        // An explicit JSON null has already thrown inside the loop.
        var contextUrl: String? = null
        var serviceName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"contexturl": null} throws unexpectedNull here. {"servicename":
                // "x"} alone finishes the loop and then throws missingProperty for contextUrl.
                0 -> contextUrl = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "contextUrl",
                        "contexturl",
                        reader
                    )
                1 -> serviceName = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "serviceName",
                        "servicename",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // contextUrl is checked before serviceName, so an empty object {} reports contextUrl as
        // the missing property.
        return SendVerificationEmailRequest(
            contextUrl
                ?: throw MoshiUtil.missingProperty(
                    "contextUrl",
                    "contexturl",
                    reader
                ),
            serviceName
                ?: throw MoshiUtil.missingProperty(
                    "serviceName",
                    "servicename",
                    reader
                )
        )
    }


    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SendVerificationEmailRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contexturl")
        stringAdapter.toJson(writer, value_.contextUrl)
        writer.name("servicename")
        stringAdapter.toJson(writer, value_.serviceName)
        writer.endObject()
    }

    override fun toString(): String {
        return (
            StringBuilder(50).append("GeneratedJsonAdapter(").append(
                "SendVerificationEmailRequest"
            )
                .append(')')
            )
            .toString()
    }
}
