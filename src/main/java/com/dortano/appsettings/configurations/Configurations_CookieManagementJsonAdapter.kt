/*
 * Converts a JSON object to and from Configurations.CookieManagement, reading appId and
 * cdnLocation as strings and groups as a map from string to string. Each key read clears its bit
 * in a mask. When all three keys arrive the constructor is called directly; otherwise a cached
 * reflective constructor that takes the mask uses declared defaults for the missing ones. Unknown
 * keys are skipped, an explicit null for any of the three throws, and toJson always writes all
 * three keys.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_CookieManagementJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.CookieManagement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "cdnLocation", "groups")

  /**
   * Shared by appId and cdnLocation.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appId")

  /**
   * Builds the parameterized Map<String, String> type so that Moshi returns an adapter for that
   * map type.
   */
  private val groupsAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "groups")

  @Volatile
  private var constructorRef: Constructor<Configurations.CookieManagement>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Configurations.CookieManagement").append(')')
    }

  public override fun fromJson(reader: JsonReader): Configurations.CookieManagement {
    var appId: String? = null
    var cdnLocation: String? = null
    var groups: Map<String, String>? = null
    // Bits 0, 1 and 2 stand for appId, cdnLocation and groups, following the options order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("appId", "appId",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          cdnLocation = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cdnLocation",
              "cdnLocation", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          groups = groupsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("groups", "groups",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with appId and groups present but cdnLocation absent, bits 0 and 2 are cleared,
    // giving 0xfffffffa, so the reflective path runs and cdnLocation takes its default; all three
    // keys present gives 0xfffffff8.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Configurations.CookieManagement(
          appId = appId!!,
          cdnLocation = cdnLocation!!,
          groups = groups!!
      )
    }

    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Configurations.CookieManagement> =
        this.constructorRef ?:
            Configurations.CookieManagement::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Map::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The lookup above uses the raw Map class because generic type arguments are erased in the JVM
    // constructor signature; the arguments here follow that order, then mask0 and null for the
    // marker.
    return localConstructor.newInstance(
        appId,
        cdnLocation,
        groups,
        mask0,
        null
    )
  }

  /**
   * Writes the keys in the fixed order appId, cdnLocation, groups.
   */
  public override fun toJson(writer: JsonWriter, value_: Configurations.CookieManagement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("cdnLocation")
    stringAdapter.toJson(writer, value_.cdnLocation)
    writer.name("groups")
    groupsAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }
}
