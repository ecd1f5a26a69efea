package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonaEntity_ObfuscatedIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonaEntity.ObfuscatedId>() {
  /**
   * The position in this list is the number selectName returns, so it must line up with the branch
   * numbers in fromJson. Inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("freewheel", "ad_profiler",
      "ad_smart", "adobe_analytics", "algolia", "braze", "conviva", "mparticle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "freewheel")

  /**
   * Every property starts as null and stays null when its key is missing. A key seen twice keeps
   * the later value, because each match overwrites the local.
   */
  override fun fromJson(reader: JsonReader): PersonaEntity.ObfuscatedId {
    var freewheel: String? = null
    var ad_profiler: String? = null
    var ad_smart: String? = null
    var adobe_analytics: String? = null
    var algolia: String? = null
    var braze: String? = null
    var conviva: String? = null
    var mparticle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> freewheel = stringAdapter.fromJson(reader)

        1 -> ad_profiler = stringAdapter.fromJson(reader)

        2 -> ad_smart = stringAdapter.fromJson(reader)

        3 -> adobe_analytics = stringAdapter.fromJson(reader)

        4 -> algolia = stringAdapter.fromJson(reader)

        5 -> braze = stringAdapter.fromJson(reader)

        6 -> conviva = stringAdapter.fromJson(reader)

        7 -> mparticle = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PersonaEntity.ObfuscatedId(
        freewheel = freewheel,
        adProfiler = ad_profiler,
        adSmart = ad_smart,
        adobeAnalytics = adobe_analytics,
        algolia = algolia,
        braze = braze,
        conviva = conviva,
        mParticle = mparticle
    )
  }

  /**
   * Each of the eight properties goes to the string adapter even when it is null, so the adapter
   * and the writer decide how a null appears in the output.
   */
  override fun toJson(writer: JsonWriter, value_: PersonaEntity.ObfuscatedId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("freewheel")
    stringAdapter.toJson(writer, value_.freewheel)
    writer.name("ad_profiler")
    stringAdapter.toJson(writer, value_.adProfiler)
    writer.name("ad_smart")
    stringAdapter.toJson(writer, value_.adSmart)
    writer.name("adobe_analytics")
    stringAdapter.toJson(writer, value_.adobeAnalytics)
    writer.name("algolia")
    stringAdapter.toJson(writer, value_.algolia)
    writer.name("braze")
    stringAdapter.toJson(writer, value_.braze)
    writer.name("conviva")
    stringAdapter.toJson(writer, value_.conviva)
    writer.name("mparticle")
    stringAdapter.toJson(writer, value_.mParticle)
    writer.endObject()
  }

  /**
   * Capacity 48 is exactly the 21 + 26 + 1 characters appended below.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("PersonaEntity.ObfuscatedId").append(')')
  }
}
