/*
 * Reads and writes the Consent object, whose only known key, nfl, goes to the adapter Moshi
 * supplies for Nfl. fromJson records in a one-bit mask whether nfl was seen, then uses either the
 * plain constructor or the cached default-arguments constructor. toJson always writes the nfl key.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.models.ChromecastUser.Consent
import com.dortano.feature.chromecast.models.ChromecastUser.Consent.Nfl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION_ERROR")
public class ChromecastUser_ConsentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Consent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nfl")

  private val nflAdapter: JsonAdapter<Nfl> = moshi.adapter(Nfl::class.java, emptySet(), "nfl")

  @Volatile
  private var constructorRef: Constructor<Consent>? = null

  /**
   * Capacity 44 is the result's exact length: 36 for GeneratedJsonAdapter(ChromecastUser) plus 8
   * for .Consent.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ChromecastUser").append(".Consent").append(')')
    }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
      "DEPRECATION_ERROR")
  public override fun fromJson(reader: JsonReader): Consent {
    var mask0 = -1
    var nfl: Nfl? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nfl = nflAdapter.fromJson(reader)
          if (nfl == null) {
            throw MoshiUtil.unexpectedNull("nfl", "nfl", reader)
          }
          // 0xfffffffe is -2, every bit except bit 0, so the AND clears only the nfl bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return Consent(
        nfl = nfl!!,
      )
    } else {
      // This branch runs only when nfl was absent. mask0 is then still -1, so bit 0 is set and the
      // constructor uses nfl's declared default, ignoring the null passed in.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Consent> = this.constructorRef ?:
          Consent::class.java.getDeclaredConstructor(Nfl::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          nfl,
          mask0,
          null,
      )
    }
  }

  @Suppress("DEPRECATION_ERROR")
  public override fun toJson(writer: JsonWriter, value: Consent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nfl")
    nflAdapter.toJson(writer, value.nfl)
    writer.endObject()
  }
}
