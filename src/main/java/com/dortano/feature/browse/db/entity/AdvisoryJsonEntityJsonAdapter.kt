/*
 * Converts AdvisoryJsonEntity to and from a JSON object. Reading walks the object's keys, matches
 * each against a fixed key table and passes the value to the adapter for that field's type, then
 * builds the entity from what was found. Writing emits all four keys in a fixed order through the
 * same adapters, which are fetched once from the given Moshi instance.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AdvisoryJsonEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AdvisoryJsonEntity>() {
    /**
     * The key order here sets the indices selectName returns, so it must match the when branches
     * in fromJson: "terms" is 1 and "rank" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "terms", "pictogram", "rank")

    /**
     * One String adapter serves both id and pictogram, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfTileAdvisoryTermsEntityAdapter:
            JsonAdapter<List<TileAdvisoryTermsEntity>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            TileAdvisoryTermsEntity::class.java), emptySet(), "terms")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, matching the nullable
     * rank.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AdvisoryJsonEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): AdvisoryJsonEntity {
        reader.beginObject()
        var id: String? = null
        var terms: List<TileAdvisoryTermsEntity>? = null
        var pictogram: String? = null
        var rank: Int? = null
        // A key absent from the input leaves its variable null, and a key repeated within one
        // object overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> terms = nullableListOfTileAdvisoryTermsEntityAdapter.fromJson(reader)
                2 -> pictogram = stringAdapter.fromJson(reader)
                3 -> rank = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AdvisoryJsonEntity(
                id = id,
                terms = terms,
                pictogram = pictogram,
                rank = rank
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdvisoryJsonEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("terms")
        nullableListOfTileAdvisoryTermsEntityAdapter.toJson(writer, value_.terms)

        writer.name("pictogram")
        stringAdapter.toJson(writer, value_.pictogram)

        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)

        writer.endObject()
    }
}
