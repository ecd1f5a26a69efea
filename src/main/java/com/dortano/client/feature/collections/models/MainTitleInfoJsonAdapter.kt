/*
 * Reads and writes MainTitleInfo as a JSON object with nine known keys, using one Moshi adapter
 * per value shape and skipping unknown keys. fromJson collects each value into a local and records
 * in a bit mask which of the two list properties were present. It then calls the primary
 * constructor, or, when a list is absent, the Kotlin synthetic defaults constructor, which is
 * found by reflection and cached in constructorRef. formats is required in both paths, and toJson
 * writes every key in a fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class MainTitleInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MainTitleInfo>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "contentSegments",
            "formats",
            "linkedEpisodes",
            "nodeId",
            "programmeUuid",
            "providerSeriesId",
            "providerVariantId",
            "seriesUuid",
            "type"
        )

    /**
     * Despite the nullable type, fromJson rejects a JSON null for contentSegments; only an absent
     * key falls back to the constructor default.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "contentSegments"
    )

    private val mainTitleInfoFormatsAdapter: JsonAdapter<MainTitleInfoFormats> =
        moshi.adapter(MainTitleInfoFormats::class.java, emptySet(), "formats")

    private val listOfMainTitleInfoLinkedEpisodesAdapter: JsonAdapter<List<MainTitleInfoLinkedEpisodes>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MainTitleInfoLinkedEpisodes::class.java),
            emptySet(),
            "linkedEpisodes"
        )

    /**
     * One adapter serves all six optional string fields, and each of them accepts null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nodeId")

    /**
     * Filled on the first use of the defaults path and reused after that. If two threads race,
     * each looks up and stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MainTitleInfo>? = null

    override fun fromJson(reader: JsonReader): MainTitleInfo {
        // All bits start set, and a bit is cleared only after its parameter gets a non-null value:
        // bit 0 for contentSegments and bit 2 for linkedEpisodes.
        var mask0 = -1
        var contentSegments: List<String>? = null
        var formats: MainTitleInfoFormats? = null
        var linkedEpisodes: List<MainTitleInfoLinkedEpisodes>? = null
        var nodeId: String? = null
        var programmeUuid: String? = null
        var providerSeriesId: String? = null
        var providerVariantId: String? = null
        var seriesUuid: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values. A key repeated in the input overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    contentSegments = nullableListOfStringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "contentSegments",
                            "contentSegments",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // throw non-null
                    formats = mainTitleInfoFormatsAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("formats", "formats", reader)
                    // don't override the mask
                }
                2 -> {
                    // throw non-null
                    linkedEpisodes = listOfMainTitleInfoLinkedEpisodesAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull("linkedEpisodes", "linkedEpisodes", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // value could be null
                    nodeId = nullableStringAdapter.fromJson(reader)
                    // don't override the mask
                }
                4 -> {
                    // value could be null
                    programmeUuid = nullableStringAdapter.fromJson(reader)
                    // value could be null, don't override the mask
                }
                5 -> {
                    // value could be null
                    providerSeriesId = nullableStringAdapter.fromJson(reader)
                    // value could be null, don't override the mask
                }
                6 -> {
                    // value could be null
                    providerVariantId = nullableStringAdapter.fromJson(reader)
                    // value could be null, don't override the mask
                }
                7 -> {
                    // value could be null
                    seriesUuid = nullableStringAdapter.fromJson(reader)
                    // value could be null, don't override the mask
                }
                8 -> {
                    // value could be null
                    type = nullableStringAdapter.fromJson(reader)
                    // value could be null, don't override the mask
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -6 is -1 with bits 0 and 2 cleared: -1 and 1.inv() gives -2, then -2 and 4.inv() gives
        // -6. It holds only when both lists were read, which is why the !! below cannot throw.
        if (mask0 == -6) {
            // All parameters with defaults were set, invoke the constructor directly
            if (formats == null) {
                throw MoshiUtil.missingProperty("formats", "formats", reader)
            }
            // All three required values were read at this point, so the constructor is called
            // without reflection.
            return MainTitleInfo(
                contentSegments = contentSegments!!,
                formats = formats,
                linkedEpisodes = linkedEpisodes!!,
                nodeId = nodeId,
                programmeUuid = programmeUuid,
                providerSeriesId = providerSeriesId,
                providerVariantId = providerVariantId,
                seriesUuid = seriesUuid,
                type = type
            )
        } else {
            // In Kotlin's synthetic constructor a set mask bit makes that parameter take its
            // declared default, so a still-set bit 0 or 2 picks the default list. The trailing
            // marker argument is passed as null.
            val localConstructor: Constructor<MainTitleInfo> = this.constructorRef ?: MainTitleInfo::class.java.getDeclaredConstructor(
                List::class.java,
                MainTitleInfoFormats::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // A missing formats key fails here just as in the direct path. A JSON null for formats
            // has already failed while reading.
            if (formats == null) {
                throw MoshiUtil.missingProperty("formats", "formats", reader)
            }
            return localConstructor.newInstance(
                contentSegments,
                formats,
                linkedEpisodes,
                nodeId,
                programmeUuid,
                providerSeriesId,
                providerVariantId,
                seriesUuid,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all nine keys in the same order as options. Whether null strings appear in the output
     * is left to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: MainTitleInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentSegments")
        nullableListOfStringAdapter.toJson(writer, value_.contentSegments)
        writer.name("formats")
        mainTitleInfoFormatsAdapter.toJson(writer, value_.formats)
        writer.name("linkedEpisodes")
        listOfMainTitleInfoLinkedEpisodesAdapter.toJson(writer, value_.linkedEpisodes)
        writer.name("nodeId")
        nullableStringAdapter.toJson(writer, value_.nodeId)
        writer.name("programmeUuid")
        nullableStringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("providerSeriesId")
        nullableStringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("providerVariantId")
        nullableStringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("seriesUuid")
        nullableStringAdapter.toJson(writer, value_.seriesUuid)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 for the prefix, 13 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MainTitleInfo").append(')')
    }
}
