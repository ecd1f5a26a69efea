/*
 * Reads and writes a Chromecast configuration object as a JSON object with one key, "features",
 * which holds a map from strings to values of any type. fromJson notes in a bit mask whether
 * "features" appeared. If it did, the object is built through the normal constructor; if not, it
 * is built through the reflective defaults constructor. toJson always writes the key.
 */
package com.dortano.appsettings.chromecastconfigurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChromecastConfigurations_ChromecastJsonAdapter(moshi: Moshi) : JsonAdapter<ChromecastConfigurations.Chromecast>() {
    public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ChromecastConfigurations.Chromecast").append(')')
    }

    /**
     * selectName returns 0 for "features" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("features")

    private val featuresAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.javaObjectType), emptySet(), "features")

    /**
     * The reflective constructor is looked up the first time it is needed and then reused;
     * concurrent first calls may each look it up, and the last write is kept.
     */
    @Volatile
    private var cachedConstructor: Constructor<ChromecastConfigurations.Chromecast>? = null

    public override fun fromJson(reader: JsonReader): ChromecastConfigurations.Chromecast {
      var features: Map<String, Any>? = null
      // All bits start set, and any bit still set after the loop marks a parameter that must take
      // its default value.
      var mask1 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // An explicit JSON null throws rather than being stored, and a repeated key overwrites
            // the earlier map.
            features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                "features", reader)

            mask1 = mask1 and 0xfffffffe.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()

      // Only bit 0 is cleared (-1 and 0xfffffffe gives 0xfffffffe) exactly when "features" was
      // read.
      if (mask1 == 0xfffffffe.toInt()) {
        return ChromecastConfigurations.Chromecast(
            features = features!!
        )
      } else {
        // Missing fields fall back to the synthetic defaults constructor
        val localConstructor: Constructor<ChromecastConfigurations.Chromecast> = this.cachedConstructor
            ?: ChromecastConfigurations.Chromecast::class.java.getDeclaredConstructor(MutableMap::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }

        // The null features passed here is ignored because bit 0 of mask1 is still set, so the
        // constructor supplies the declared default.
        return localConstructor.newInstance(
            features,
            mask1,
            /* DefaultConstructorMarker */ null)
      }
    }

    public override fun toJson(writer: JsonWriter, `value`: ChromecastConfigurations.Chromecast?) {
      // Null values are rejected here; nullable output needs the nullSafe wrapper.
      if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("features")
      featuresAdapter.toJson(writer, value.features)
      writer.endObject()
    }
}
