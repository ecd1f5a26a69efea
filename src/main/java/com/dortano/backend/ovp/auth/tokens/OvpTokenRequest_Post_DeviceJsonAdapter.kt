/*
 * Converts a device description between a JSON object and OvpTokenRequest.Post.Device, where all
 * four fields are required strings. fromJson matches each key against a fixed option table and
 * keeps the values in local nullables. It builds the object only after the closing brace. toJson
 * writes the same four keys in a fixed order. One String adapter obtained from the supplied Moshi
 * serves every field.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OvpTokenRequest_Post_DeviceJsonAdapter(moshi: Moshi) :
    JsonAdapter<OvpTokenRequest.Post.Device>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("type", "platform", "id", "drmDeviceId")

    /**
     * Shared by all four fields even though it is looked up under the name "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    @Suppress("CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): OvpTokenRequest.Post.Device {
        reader.beginObject()
        var type: String? = null
        var platform: String? = null
        var id: String? = null
        var drmDeviceId: String? = null
        // A key that appears twice overwrites the earlier value, and a JSON null for any known key
        // stops parsing at once with unexpectedNull.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "type", reader
                    )
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "platform", "platform", reader
                    )
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id", "id", reader
                    )
                }
                3 -> {
                    drmDeviceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "drmDeviceId", "drmDeviceId", reader
                    )
                }
                -1 -> {
                    // -1 means the key is not in options, and selectName leaves such a name
                    // unread, so both it and its value are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and raises missingProperty; for example
        // {"type":"x","platform":"y","id":"z"} fails on drmDeviceId.
        return OvpTokenRequest.Post.Device(
            type = type ?: throw missingProperty("type", "type", reader),
            platform = platform ?: throw missingProperty("platform", "platform", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            drmDeviceId = drmDeviceId ?: throw missingProperty("drmDeviceId", "drmDeviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OvpTokenRequest.Post.Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("drmDeviceId")
        stringAdapter.toJson(writer, value_.drmDeviceId)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the text built here: 21 + 27 + 1 characters.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("OvpTokenRequest.Post.Device").append(')')
        }
}
