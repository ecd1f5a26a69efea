/*
 * Reads and writes the Nfl consent record, whose keys are consent, consentDateMs and
 * seasonStartDate. fromJson clears one mask bit for each key it finds. The first two keys may be
 * null, but seasonStartDate must be a string when present. If any key is missing, the cached
 * default-arguments constructor fills it from its declared default. toJson writes the three keys
 * in that order.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.models.ChromecastUser.Consent.Nfl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION_ERROR")
public class ChromecastUser_Consent_NflJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Nfl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("consent", "consentDateMs",
      "seasonStartDate")

  /**
   * The boxed Boolean lets consent be read and written as JSON null.
   */
  private val consentAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "consent")

  private val consentDateMsAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "consentDateMs")

  private val seasonStartDateAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "seasonStartDate")

  @Volatile
  private var constructorRef: Constructor<Nfl>? = null

  /**
   * Capacity 48 is the 44-character Consent form plus 4 for .Nfl.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChromecastUser").append(".Consent").append(".Nfl").append(')')
    }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
      "DEPRECATION_ERROR")
  public override fun fromJson(reader: JsonReader): Nfl {
    var mask0 = -1
    var consent: Boolean? = null
    var consentDateMs: Long? = null
    var seasonStartDate: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null clears bit 0 just as a value does, so consent ends up null rather
          // than defaulted.
          consent = consentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          consentDateMs = consentDateMsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          seasonStartDate = seasonStartDateAdapter.fromJson(reader)
          if (seasonStartDate == null) {
            throw MoshiUtil.unexpectedNull("seasonStartDate", "seasonStartDate", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 cleared, which means all three keys were read.
    if (mask0 == 0xfffffff8.toInt()) {
      return Nfl(
        consent = consent,
        consentDateMs = consentDateMs,
        seasonStartDate = seasonStartDate!!,
      )
    } else {
      // For example, {"seasonStartDate":"x"} leaves mask0 = 0xfffffffb with bits 0 and 1 set.
      // consent and consentDateMs then take their declared defaults, while seasonStartDate is "x".
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Nfl> = this.constructorRef ?:
          Nfl::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          consent,
          consentDateMs,
          seasonStartDate,
          mask0,
          null,
      )
    }
  }

  /**
   * A null consent or consentDateMs still goes through the boxed adapters, and the writer's
   * serializeNulls setting decides whether those entries appear.
   */
  @Suppress("DEPRECATION_ERROR")
  public override fun toJson(writer: JsonWriter, value: Nfl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consent")
    consentAdapter.toJson(writer, value.consent)
    writer.name("consentDateMs")
    consentDateMsAdapter.toJson(writer, value.consentDateMs)
    writer.name("seasonStartDate")
    seasonStartDateAdapter.toJson(writer, value.seasonStartDate)
    writer.endObject()
  }
}
