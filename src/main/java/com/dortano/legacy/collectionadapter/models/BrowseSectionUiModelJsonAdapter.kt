/*
 * Converts BrowseSectionUiModel to and from a JSON object with the keys collectionTitle and
 * collectionRails. fromJson reads the keys in any order into locals, passing each value to an
 * adapter built once from the Moshi instance, and builds the model only after the object closes.
 * toJson writes both keys through the same adapters. The title may be absent or null, but the rail
 * list must be present and non-null.
 */
package com.dortano.legacy.collectionadapter.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BrowseSectionUiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrowseSectionUiModel>() {
    /**
     * The order of the keys fixes what selectName returns: 0 for collectionTitle and 1 for
     * collectionRails.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collectionTitle", "collectionRails")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "collectionTitle")

    private val collectionRailsAdapter: JsonAdapter<List<CollectionGroupUiModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CollectionGroupUiModel::class.java), emptySet(), "collectionRails")

    override fun fromJson(reader: JsonReader): BrowseSectionUiModel {
        var collectionTitle: String? = null
        var collectionRails: List<CollectionGroupUiModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> collectionTitle = stringAdapter.fromJson(reader)
                // An explicit JSON null for the rails fails here. A missing key is only caught
                // once the whole object has been read.
                1 -> collectionRails = collectionRailsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("collectionRails", "collectionRails", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Having no rails at this point means the key never appeared, and that is reported as a
        // missing property.
        return BrowseSectionUiModel(
                collectionTitle = collectionTitle,
                collectionRails = collectionRails ?: throw Util.missingProperty("collectionRails",
                "collectionRails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BrowseSectionUiModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collectionTitle")
        stringAdapter.toJson(writer, value.collectionTitle)
        writer.name("collectionRails")
        collectionRailsAdapter.toJson(writer, value.collectionRails)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, and the builder capacity of 42 matches the
     * label's length.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BrowseSectionUiModel").append(')') }
}
