/*
 * Reads and writes EpisodeRelationshipsDto with Moshi, passing each of the three wrapper objects
 * to an adapter for its nested class. All three properties are optional: fromJson leaves any
 * absent key null and skips unknown keys. toJson writes the keys in the order trailers, next,
 * t_recs.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EpisodeRelationshipsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpisodeRelationshipsDto>() {
    /**
     * Indexes 0, 1 and 2 returned by selectName follow this order and must stay in step with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trailers", "next", "t_recs")

    private val trailersAdapter: JsonAdapter<EpisodeRelationshipsDto.Trailers?> =
        moshi.adapter(
            EpisodeRelationshipsDto.Trailers::class.java,
            emptySet(), "trailers",
        )

    private val nextAdapter: JsonAdapter<EpisodeRelationshipsDto.Next?> =
        moshi.adapter(
            EpisodeRelationshipsDto.Next::class.java,
            emptySet(), "next",
        )

    /**
     * The property is tRecs in Kotlin but t_recs in JSON. The "tRecs" argument names the Kotlin
     * property, while the options list and toJson use the JSON key t_recs.
     */
    private val trailersRecommendationAdapter:
        JsonAdapter<EpisodeRelationshipsDto.TrailersRecommendation?> =
        moshi.adapter(
            EpisodeRelationshipsDto.TrailersRecommendation::class.java,
            emptySet(), "tRecs",
        )

    override fun fromJson(reader: JsonReader): EpisodeRelationshipsDto {
        var trailers: EpisodeRelationshipsDto.Trailers? = null
        var next: EpisodeRelationshipsDto.Next? = null
        var trailersRecommendation: EpisodeRelationshipsDto.TrailersRecommendation? =
            null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trailers = trailersAdapter.fromJson(reader)
                1 -> next = nextAdapter.fromJson(reader)
                2 -> trailersRecommendation = trailersRecommendationAdapter.fromJson(
                    reader,
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EpisodeRelationshipsDto(
            trailers,
            next,
            trailersRecommendation,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeRelationshipsDto?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("trailers")
        trailersAdapter.toJson(writer, value_.trailers)
        writer.name("next")
        nextAdapter.toJson(writer, value_.next)
        // Written as t_recs so that output read back by fromJson lands in tRecs again.
        writer.name("t_recs")
        trailersRecommendationAdapter.toJson(writer, value_.tRecs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"EpisodeRelationshipsDto"})"
}
