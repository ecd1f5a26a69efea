/*
 * Reads and writes a Configurations.Player.AdDisclaimer as a JSON object with the single key
 * advert, whose value goes through the adapter Moshi supplies for AdDisclaimer.AdType. Unknown
 * keys are skipped, and a null advert throws.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_Player_AdDisclaimerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Configurations.Player.AdDisclaimer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("advert")

  private val advertAdapter: JsonAdapter<Configurations.Player.AdDisclaimer.AdType> =
      moshi.adapter(Configurations.Player.AdDisclaimer.AdType::class.java, emptySet(), "advert")

  @Volatile
  private var constructorRef: Constructor<Configurations.Player.AdDisclaimer>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("Configurations.Player.AdDisclaimer").append(')') }

  override fun fromJson(reader: JsonReader): Configurations.Player.AdDisclaimer {
    var advert: Configurations.Player.AdDisclaimer.AdType? = null
    // Only bit 0 is used. It stays set when advert is absent, so a mask still equal to -1 sends
    // the read to the default-filling constructor, while 0xfffffffe means advert was read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          advert = advertAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("advert", "advert", reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffe.toInt()) {
      return Configurations.Player.AdDisclaimer(
        advert = advert as Configurations.Player.AdDisclaimer.AdType
      )
    } else {
      // The synthetic constructor receives advert, the mask and a null marker, and with bit 0 set
      // it substitutes the declared default for advert. It is looked up once and then reused from
      // the volatile field.
      val localConstructor: Constructor<Configurations.Player.AdDisclaimer> =
          this.constructorRef ?: Configurations.Player.AdDisclaimer::class.java.getDeclaredConstructor(Configurations.Player.AdDisclaimer.AdType::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(advert, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Player.AdDisclaimer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("advert")
    // advert is written on every call, so the output always contains the key even when the input
    // lacked it.
    advertAdapter.toJson(writer, value_.advert)
    writer.endObject()
  }
}
