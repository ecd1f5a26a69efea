/*
 * Converts AppServiceConfigs.NflConsent between JSON and objects and lets any of its three keys be
 * absent. fromJson records which keys it saw in the bit mask mask0. If all three were read, it
 * calls the normal constructor. Otherwise it calls Kotlin's default-argument constructor through
 * reflection and passes the mask, so each still-set bit selects that parameter's declared default.
 * The reflected constructor is cached in constructorRef after its first lookup.
 */
package com.dortano.client.components.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class AppServiceConfigs_NflConsentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppServiceConfigs.NflConsent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("seasonStartDate",
      "displayConsentThresholdMillis", "autoDismissConsentThresholdMillis")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "seasonStartDate")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "displayConsentThresholdMillis")

  @Volatile
  private var constructorRef: Constructor<AppServiceConfigs.NflConsent>? = null

  public override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("AppServiceConfigs.NflConsent").append(')') }

  public override fun fromJson(reader: JsonReader): AppServiceConfigs.NflConsent {
    // These values start at 0 only so the primitives are initialised. When a key is missing, its
    // bit stays set, and the default-argument constructor ignores this value in favour of the
    // declared default.
    var displayConsentThresholdMillis = 0L
    var autoDismissConsentThresholdMillis = 0L
    reader.beginObject()
    // Every bit starts set, meaning "use the default." Bit 0 is seasonStartDate, bit 1 is
    // displayConsentThresholdMillis and bit 2 is autoDismissConsentThresholdMillis; each read
    // clears its bit.
    var mask0 = -1
    var seasonStartDate: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here is kept and counts as present, so it clears bit 0 and overrides any
          // default.
          seasonStartDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          displayConsentThresholdMillis = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "displayConsentThresholdMillis", "displayConsentThresholdMillis", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          autoDismissConsentThresholdMillis = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "autoDismissConsentThresholdMillis", "autoDismissConsentThresholdMillis", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties were present, so the primary constructor can be used directly.
    if (mask0 == 0xfffffff8.toInt()) {
      return AppServiceConfigs.NflConsent(
          seasonStartDate = seasonStartDate,
          displayConsentThresholdMillis = displayConsentThresholdMillis,
          autoDismissConsentThresholdMillis = autoDismissConsentThresholdMillis
      )
    }
    // The volatile field is read once, so the null check and the later use see the same value.
    val constructorRefLocal = this.constructorRef
    val constructor = if (constructorRefLocal == null) {
      val newConstructor = AppServiceConfigs.NflConsent::class.java.getDeclaredConstructor(String::
          class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = newConstructor
      newConstructor
    } else {
      constructorRefLocal
    }
    // For example, if only displayConsentThresholdMillis was sent, mask0 is 0xfffffffd. Bits 0 and
    // 2 stay set, so seasonStartDate and autoDismissConsentThresholdMillis take their defaults.
    // The trailing null fills the marker parameter.
    return constructor.newInstance(
        seasonStartDate,
        displayConsentThresholdMillis,
        autoDismissConsentThresholdMillis,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppServiceConfigs.NflConsent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seasonStartDate")
    stringAdapter.toJson(writer, value_.seasonStartDate)
    writer.name("displayConsentThresholdMillis")
    longAdapter.toJson(writer, value_.displayConsentThresholdMillis)
    writer.name("autoDismissConsentThresholdMillis")
    longAdapter.toJson(writer, value_.autoDismissConsentThresholdMillis)
    writer.endObject()
  }
}
