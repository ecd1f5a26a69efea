/*
 * Converts the task input to and from JSON; it has four fields, three of which have constructor
 * defaults. fromJson reads keys into locals and clears one bit of mask0 for each defaulted field
 * it sees. After the object ends, the mask decides between calling the constructor directly and
 * calling Kotlin's synthetic defaults constructor, which fills in defaults for the fields left
 * unread. toJson writes all four keys on every call. The reflected constructor is cached in a
 * volatile field that is shared across calls.
 */
package com.dortano.client.feature.channels.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.time.Instant

/**
 * [JsonAdapter] for [GetChannelsTask.Input].
 */
public class GetChannelsTask_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetChannelsTask.Input>() {
    /**
     * Indices 0 to 3 line up with the constructor parameters and with mask bits 0 to 3.
     */
    private val options = JsonReader.Options.of(
        "startTime",
        "channelSection",
        "contentSegments",
        "discoveryContentSegments"
    )

    private val instantAdapter = moshi.adapter<Instant>(
        Instant::class.java,
        emptySet(),
        "startTime"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "channelSection"
    )

    /**
     * The non-null and nullable list fields get separate adapters, both built from the same
     * List<String> type.
     */
    private val contentSegmentsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "contentSegments"
    )

    private val discoveryContentSegmentsAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "discoveryContentSegments"
    )

    /**
     * Concurrent first calls may each look up the constructor; each stores an equivalent value, so
     * the race only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<GetChannelsTask.Input>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): GetChannelsTask.Input {
        var startTime: Instant? = null
        var channelSection: String? = null
        var contentSegments: List<String>? = null
        var discoveryContentSegments: List<String>? = null

        // -1 sets every bit, and a set bit tells the synthetic constructor to use that parameter's
        // default. Bit 0, for startTime, is never cleared because startTime has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An absent or null startTime stays null; no missingProperty check applies to
                    // it.
                    startTime = instantAdapter.fromJson(reader)
                }
                1 -> {
                    channelSection = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    contentSegments = contentSegmentsAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "contentSegments", "contentSegments", reader
                        )
                    // contentSegments rejects an explicit null but may be omitted, in which case
                    // it gets its default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    discoveryContentSegments = discoveryContentSegmentsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 is -1 with bits 1, 2 and 3 cleared, so it matches only when all three
        // defaulted keys were read. For example, input with only contentSegments gives 0xFFFFFFFB,
        // so the reflective branch runs and channelSection and discoveryContentSegments take their
        // defaults.
        if (mask0 == 0xFFFFFFF1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetChannelsTask.Input(
                startTime = startTime,
                channelSection = channelSection,
                contentSegments = contentSegments as List<String>,
                discoveryContentSegments = discoveryContentSegments
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetChannelsTask.Input> =
                this.constructorRef ?: GetChannelsTask.Input::class.java.getDeclaredConstructor(
                    /* 0 */ Instant::class.java,
                    /* 1 */ String::class.java,
                    /* 2 */ List::class.java,
                    /* 3 */ List::class.java,
                    /* 4 */ Int::class.javaPrimitiveType,
                    /* 5 */ MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Slot 4 carries the mask and slot 5, the marker parameter, is passed as null.
            return localConstructor.newInstance(
                /* 0 */ startTime,
                /* 1 */ channelSection,
                /* 2 */ contentSegments,
                /* 3 */ discoveryContentSegments,
                /* 4 */ mask0,
                /* 5 */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetChannelsTask.Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in a fixed order, even for fields that took defaults when read.
        writer.beginObject()
        writer.name("startTime")
        instantAdapter.toJson(writer, value_.startTime)
        writer.name("channelSection")
        stringAdapter.toJson(writer, value_.channelSection)
        writer.name("contentSegments")
        contentSegmentsAdapter.toJson(writer, value_.contentSegments)
        writer.name("discoveryContentSegments")
        discoveryContentSegmentsAdapter.toJson(writer, value_.discoveryContentSegments)
        writer.endObject()
    }

    /**
     * 43 equals 21 for the prefix, 21 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GetChannelsTask.Input").append(')')
    }
}
