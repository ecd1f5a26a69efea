/*
 * Reads and writes GetMenuOutput.InterstitialUpsellItem as a JSON object with a required title and
 * an optional imageUrl. fromJson skips any other keys, rejects a null or absent title, and accepts
 * a null or absent imageUrl. toJson always writes both keys in the same order.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetMenuOutput_InterstitialUpsellItemJsonAdapter(moshi: Moshi) : JsonAdapter<GetMenuOutput.InterstitialUpsellItem>() {

    /**
     * Index 0 is title and index 1 is imageUrl. These indexes are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): GetMenuOutput.InterstitialUpsellItem {
        reader.beginObject()
        var _title: String? = null
        var _imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are dropped with their values, so extra fields in the JSON
                    // do not cause errors.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _title = stringAdapter.fromJson(reader)
                    if (_title == null) {
                        throw MoshiUtil.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    // A missing imageUrl and an explicit null both leave _imageUrl null. The
                    // resulting item cannot tell the two cases apart.
                    _imageUrl = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Only title is checked here. {"imageUrl":"x"} alone fails with missingProperty for title.
        if (_title == null) {
            throw MoshiUtil.missingProperty("title", "title", reader)
        } else return GetMenuOutput.InterstitialUpsellItem(title = _title, imageUrl = _imageUrl)
    }

    override fun toJson(writer: JsonWriter, value: GetMenuOutput.InterstitialUpsellItem?) {
        // A null value is refused rather than serialised. Nullable use goes through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * 58 is the exact result length: 21 for the prefix, 36 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("GetMenuOutput.InterstitialUpsellItem").append(')')
    }
}
