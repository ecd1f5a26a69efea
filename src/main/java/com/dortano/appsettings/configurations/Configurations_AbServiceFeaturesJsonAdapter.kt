/*
 * Converts Configurations.AbServiceFeatures to and from a JSON object with three long fields and
 * two string fields. fromJson fills one local slot per known key and clears that key's bit in
 * mask0. When all five keys are present it calls the normal constructor. Otherwise it passes the
 * mask to the reflected defaults constructor, so absent keys take the class's defaults. toJson
 * writes all five keys in a fixed order, so a value it writes reads back through the direct
 * constructor path.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_AbServiceFeaturesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Configurations.AbServiceFeatures>() {
  /**
   * The order here sets the indexes 0 to 4 that the when in fromJson switches on, and the mask
   * bits that go with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("abServiceFeaturesTimeout",
      "abServiceFeaturesUrl", "abServiceFeaturesUrlV2", "ttlMs", "ttlExperimentHeadersMs")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "abServiceFeaturesTimeout")

  /**
   * Both URL fields share this one string adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "abServiceFeaturesUrl")

  @Volatile
  private var constructorRef: Constructor<Configurations.AbServiceFeatures>? = null

  override fun fromJson(reader: JsonReader): Configurations.AbServiceFeatures {
    // The long slots start at 0L, not null, because the reflective call passes them to primitive
    // long parameters. When a key is absent, its default replaces the 0L.
    var localVar_abServiceFeaturesTimeout: Long? = 0L
    var localVar_abServiceFeaturesUrl: String? = null
    var localVar_abServiceFeaturesUrlV2: String? = null
    var localVar_ttlMs: Long? = 0L
    var localVar_ttlExperimentHeadersMs: Long? = 0L
    // Bits 0 to 4 of mask0 stand for the fields in options order; a set bit means the field was
    // not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws the JsonDataException from unexpectedNull, not a
        // fallback to the default.
        0 -> {
          // abServiceFeaturesTimeout
          localVar_abServiceFeaturesTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "abServiceFeaturesTimeout", "abServiceFeaturesTimeout", reader)
          // The bit is cleared only after a non-null value is stored, so the !! in the direct path
          // cannot fail. A repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // abServiceFeaturesUrl
          localVar_abServiceFeaturesUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "abServiceFeaturesUrl", "abServiceFeaturesUrl", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // abServiceFeaturesUrlV2
          localVar_abServiceFeaturesUrlV2 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("abServiceFeaturesUrlV2", "abServiceFeaturesUrlV2", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // ttlMs
          localVar_ttlMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttlMs", "ttlMs",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // ttlExperimentHeadersMs
          localVar_ttlExperimentHeadersMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttlExperimentHeadersMs", "ttlExperimentHeadersMs", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, which happens only when every field was
    // read.
    @Suppress("LocalVariableName")
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Configurations.AbServiceFeatures(
          abServiceFeaturesTimeout = localVar_abServiceFeaturesTimeout!!,
          abServiceFeaturesUrl = localVar_abServiceFeaturesUrl!!,
          abServiceFeaturesUrlV2 = localVar_abServiceFeaturesUrlV2!!,
          ttlMs = localVar_ttlMs!!,
          ttlExperimentHeadersMs = localVar_ttlExperimentHeadersMs!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localVarargsConstructor = this.constructorRef ?: Configurations.AbServiceFeatures::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: a body holding only ttlMs leaves mask0 at 0xfffffff7. Bits 0, 1, 2 and 4 stay
      // set, so the timeout, both URLs and ttlExperimentHeadersMs take their defaults.
      localVarargsConstructor.newInstance(localVar_abServiceFeaturesTimeout,
          localVar_abServiceFeaturesUrl, localVar_abServiceFeaturesUrlV2, localVar_ttlMs,
          localVar_ttlExperimentHeadersMs, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.AbServiceFeatures?) {
    // A null value is rejected here; callers writing nullable values must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abServiceFeaturesTimeout")
    longAdapter.toJson(writer, value_.abServiceFeaturesTimeout)
    writer.name("abServiceFeaturesUrl")
    stringAdapter.toJson(writer, value_.abServiceFeaturesUrl)
    writer.name("abServiceFeaturesUrlV2")
    stringAdapter.toJson(writer, value_.abServiceFeaturesUrlV2)
    writer.name("ttlMs")
    longAdapter.toJson(writer, value_.ttlMs)
    writer.name("ttlExperimentHeadersMs")
    longAdapter.toJson(writer, value_.ttlExperimentHeadersMs)
    writer.endObject()
  }

  /**
   * The buffer size 54 is the 21-character prefix, the 32-character class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("Configurations.AbServiceFeatures").append(')')
  }
}
