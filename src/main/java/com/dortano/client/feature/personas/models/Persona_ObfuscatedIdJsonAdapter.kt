/*
 * Converts the persona ID object, seven optional string identifiers, to and from JSON with
 * snake_case keys mapped to camelCase properties. fromJson matches keys by index against options,
 * reads every value with a single shared nullable string adapter and builds the object by named
 * arguments. toJson emits the seven keys in the same order as options. Nothing is stored between
 * calls apart from the adapters built at construction.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@PublishedApi
internal class Persona_ObfuscatedIdJsonAdapter(moshi: Moshi) : JsonAdapter<Persona.ObfuscatedId>() {
    /**
     * The capacity 42 is the exact label length: 21 for the prefix, 20 for the type name and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Persona.ObfuscatedId").append(')')
    }

    /**
     * fromJson's when maps indices 0 to 6 in this order, so any change here must be mirrored
     * there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("freewheel", "ad_profiler",
        "ad_smart", "adobe_analytics", "braze", "conviva", "mparticle")

    /**
     * This single adapter reads and writes all seven keys, and its name argument only labels
     * errors raised during lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "freewheel")

    public override fun fromJson(reader: JsonReader): Persona.ObfuscatedId {
        reader.beginObject()
        var freewheel: String? = null
        var adProfiler: String? = null
        var adSmart: String? = null
        var adobeAnalytics: String? = null
        var braze: String? = null
        var conviva: String? = null
        var mParticle: String? = null
        // Absent keys and JSON nulls both leave a property null, and with duplicate keys the last
        // value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> freewheel = stringAdapter.fromJson(reader)
                1 -> adProfiler = stringAdapter.fromJson(reader)
                2 -> adSmart = stringAdapter.fromJson(reader)
                3 -> adobeAnalytics = stringAdapter.fromJson(reader)
                4 -> braze = stringAdapter.fromJson(reader)
                5 -> conviva = stringAdapter.fromJson(reader)
                6 -> mParticle = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value are skipped for an unknown key, since selectName
                    // does not consume a name it cannot match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Persona.ObfuscatedId(
            freewheel = freewheel,
            adProfiler = adProfiler,
            adSmart = adSmart,
            adobeAnalytics = adobeAnalytics,
            braze = braze,
            conviva = conviva,
            mParticle = mParticle
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Persona.ObfuscatedId?) {
        // A null object is refused here; callers writing nullable values wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always attempted, and those with null values are dropped unless the
        // writer serializes nulls.
        writer.beginObject()
        writer.name("freewheel")
        stringAdapter.toJson(writer, value_.freewheel)
        writer.name("ad_profiler")
        stringAdapter.toJson(writer, value_.adProfiler)
        writer.name("ad_smart")
        stringAdapter.toJson(writer, value_.adSmart)
        writer.name("adobe_analytics")
        stringAdapter.toJson(writer, value_.adobeAnalytics)
        writer.name("braze")
        stringAdapter.toJson(writer, value_.braze)
        writer.name("conviva")
        stringAdapter.toJson(writer, value_.conviva)
        writer.name("mparticle")
        stringAdapter.toJson(writer, value_.mParticle)
        writer.endObject()
    }
}
