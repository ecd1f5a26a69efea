/*
 * Converts a Configurations.Player to and from a JSON object with five keys, handing each nested
 * value to an adapter that the Moshi instance supplies at construction. Reading walks the object
 * once, stores each recognised value in a local and clears one bit of a mask for each key it sees.
 * The mask then chooses between the plain constructor and a reflectively found constructor that
 * fills in defaults. Writing emits every property in a fixed key order. The only mutable state is
 * the cached reflective constructor, which all calls on one adapter instance share.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_PlayerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Configurations.Player>() {
  /**
   * A key's position in this list is the index that selectName returns. Index i must match case i
   * below and bit i of the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adDisclaimer", "skipIntroHideDelay", "liveBingeRail", "dynamicContentRatingHideDelay",
      "supportPortraitPlayback")

  private val adDisclaimerAdapter: JsonAdapter<Configurations.Player.AdDisclaimer> =
      moshi.adapter(Configurations.Player.AdDisclaimer::class.java, emptySet(), "adDisclaimer")

  /**
   * This one Int adapter is used for both skipIntroHideDelay and dynamicContentRatingHideDelay.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "skipIntroHideDelay")

  private val liveBingeRailAdapter: JsonAdapter<Configurations.Player.LiveBingeRail> =
      moshi.adapter(Configurations.Player.LiveBingeRail::class.java, emptySet(), "liveBingeRail")

  private val supportPortraitPlaybackAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "supportPortraitPlayback")

  @Volatile
  private var constructorRef: Constructor<Configurations.Player>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Configurations.Player").append(')') }

  override fun fromJson(reader: JsonReader): Configurations.Player {
    var adDisclaimer: Configurations.Player.AdDisclaimer? = null
    var skipIntroHideDelay: Int = 0
    var liveBingeRail: Configurations.Player.LiveBingeRail? = null
    var dynamicContentRatingHideDelay: Int = 0
    var supportPortraitPlayback: List<String>? = null
    // The mask starts with every bit set, and each recognised key clears its own bit, so a low bit
    // still set afterwards means that key was absent. A repeated key overwrites the local and
    // clears the same bit again.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is consumed together with its value, so extra fields in the JSON are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of being treated as an absent key.
          adDisclaimer = adDisclaimerAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("adDisclaimer",
              "adDisclaimer", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          skipIntroHideDelay = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("skipIntroHideDelay",
              "skipIntroHideDelay", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          liveBingeRail = liveBingeRailAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("liveBingeRail", "liveBingeRail", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          dynamicContentRatingHideDelay = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("dynamicContentRatingHideDelay", "dynamicContentRatingHideDelay",
              reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          supportPortraitPlayback = supportPortraitPlaybackAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("supportPortraitPlayback", "supportPortraitPlayback", reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // All properties were present: call the primary constructor directly
    if (mask == 0xffffffe0.toInt()) {
      // These casts cannot fail, because reaching this branch means every object local was
      // assigned a non-null value.
      return Configurations.Player(
        adDisclaimer = adDisclaimer as Configurations.Player.AdDisclaimer,
        skipIntroHideDelay = skipIntroHideDelay,
        liveBingeRail = liveBingeRail as Configurations.Player.LiveBingeRail,
        dynamicContentRatingHideDelay = dynamicContentRatingHideDelay,
        supportPortraitPlayback = supportPortraitPlayback as List<String>
      )
    } else {
      // Kotlin's synthetic constructor takes the five properties, then an Int bitmask in which
      // each set bit asks for that parameter's default, then a marker passed as null. For example,
      // JSON with only adDisclaimer and liveBingeRail leaves mask 0xfffffffa. Bits 1, 3 and 4 then
      // request defaults for the two delays and supportPortraitPlayback, and the zero or null
      // locals passed for them are not used.
      val localConstructor: Constructor<Configurations.Player> = this.constructorRef ?:
          Configurations.Player::class.java.getDeclaredConstructor(Configurations.Player.AdDisclaimer::class.java,
          Int::class.javaPrimitiveType, Configurations.Player.LiveBingeRail::class.java,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(adDisclaimer, skipIntroHideDelay, liveBingeRail,
          dynamicContentRatingHideDelay, supportPortraitPlayback, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Player?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on each call, in the order of options, whether or not it was
    // present when the object was read.
    writer.beginObject()
    writer.name("adDisclaimer")
    adDisclaimerAdapter.toJson(writer, value_.adDisclaimer)
    writer.name("skipIntroHideDelay")
    intAdapter.toJson(writer, value_.skipIntroHideDelay)
    writer.name("liveBingeRail")
    liveBingeRailAdapter.toJson(writer, value_.liveBingeRail)
    writer.name("dynamicContentRatingHideDelay")
    intAdapter.toJson(writer, value_.dynamicContentRatingHideDelay)
    writer.name("supportPortraitPlayback")
    supportPortraitPlaybackAdapter.toJson(writer, value_.supportPortraitPlayback)
    writer.endObject()
  }
}
