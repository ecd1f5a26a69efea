/*
 * Converts ConfigurationVersion to and from a JSON object with a boolean "forceLoad" and an
 * integer "version". fromJson clears one mask bit for each key it reads. With both keys present it
 * calls the primary constructor; otherwise it passes the mask to the reflective defaults
 * constructor, so missing keys take their declared defaults. toJson writes both keys in a fixed
 * order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigurationVersionJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationVersion>() {
    public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ConfigurationVersion").append(')')
    }

    /**
     * Index 0 is "forceLoad" and index 1 is "version"; any other key gives -1 and is skipped along
     * with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("forceLoad", "version")

    private val forceLoadAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "forceLoad")

    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "version")

    /**
     * Looked up once and reused; concurrent first calls may each look it up.
     */
    @Volatile
    private var cachedConstructor: Constructor<ConfigurationVersion>? = null

    public override fun fromJson(reader: JsonReader): ConfigurationVersion {
      // These placeholders only fill argument slots: when a key is missing, its mask bit stays set
      // and the constructor ignores the placeholder.
      var forceLoad: Boolean? = false
      var version: Int? = 0
      var mask1 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            forceLoad = forceLoadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceLoad",
                "forceLoad", reader)

            // Bit 0 tracks forceLoad; an explicit null throws instead of clearing it.
            mask1 = mask1 and 0xfffffffe.toInt()
          }
          1 -> {
            version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                "version", reader)

            // Bit 1 tracks version.
            mask1 = mask1 and 0xfffffffd.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()

      // Both bits cleared gives -1 and ~1 and ~2 = 0xfffffffc. If only "version" is present, the
      // mask stays 0xfffffffe, so the else branch runs and forceLoad takes its default.
      if (mask1 == 0xfffffffc.toInt()) {
        return ConfigurationVersion(
            forceLoad = forceLoad!!,
            version = version!!
        )
      } else {
        // Missing fields fall back to the synthetic defaults constructor
        val localConstructor: Constructor<ConfigurationVersion> = this.cachedConstructor
            ?: ConfigurationVersion::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }

        // The arguments follow the constructor signature: both parameters, then the mask, then the
        // null marker.
        return localConstructor.newInstance(
            forceLoad,
            version,
            mask1,
            /* DefaultConstructorMarker */ null)
      }
    }

    public override fun toJson(writer: JsonWriter, `value`: ConfigurationVersion?) {
      // Null values are rejected; callers must use nullSafe to write them.
      if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("forceLoad")
      forceLoadAdapter.toJson(writer, value.forceLoad)
      writer.name("version")
      versionAdapter.toJson(writer, value.version)
      writer.endObject()
    }
}
