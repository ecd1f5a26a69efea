/*
 * Decodes and encodes BootstrapConfiguration as a JSON object with ten string keys, all handled by
 * one shared String adapter. fromJson collects each known key into a local nullable variable,
 * clears that key's bit in mask and skips unknown keys. Once the object closes, the mask decides
 * between calling the plain constructor and calling Kotlin's defaults constructor to fill in the
 * absent fields. That defaults constructor is found by reflection once and then cached. toJson
 * writes all ten keys in declaration order.
 */
package com.dortano.client.components.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class BootstrapConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BootstrapConfiguration>() {

  /**
   * Option indexes 0 to 9 follow this order, and the index from selectName picks the when branch
   * below. Bit n of mask belongs to index n.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "device",
      "platform",
      "provider",
      "territory",
      "proposition",
      "configVersion",
      "endpoint",
      "environment",
      "buildType",
      "clientVersion"
    )

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "device"
    )

  /**
   * Holds the reflective lookup result for reuse across calls. It is volatile so a constructor
   * stored by one thread is seen by others; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BootstrapConfiguration>? = null

  @Suppress("UsePropertyAccessSyntax")
  override fun fromJson(reader: JsonReader): BootstrapConfiguration {
    var device: String? = null
    var platform: String? = null
    var provider: String? = null
    var territory: String? = null
    var proposition: String? = null
    var configVersion: String? = null
    var endpoint: String? = null
    var environment: String? = null
    var buildType: String? = null
    var clientVersion: String? = null
    // A set bit marks a parameter that was not read and keeps its default value.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a present key throws rather than falling back to the default. Clearing
          // bit 0x01 marks device as supplied, and each later branch does the same with the next
          // bit.
          device = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("device", "device", reader)
          mask = mask and 0x01.inv()
        }
        1 -> {
          platform = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("platform", "platform", reader)
          mask = mask and 0x02.inv()
        }
        2 -> {
          provider = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("provider", "provider", reader)
          mask = mask and 0x04.inv()
        }
        3 -> {
          territory = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("territory", "territory", reader)
          mask = mask and 0x08.inv()
        }
        4 -> {
          proposition = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("proposition", "proposition", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          configVersion = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("configVersion", "configVersion", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          endpoint = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("endpoint", "endpoint", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          environment = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("environment", "environment", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          buildType = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("buildType", "buildType", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          clientVersion = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("clientVersion", "clientVersion", reader)
          mask = mask and 0x200.inv()
        }
        -1 -> {
          // Unknown keys are skipped name and value together, leaving mask untouched.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all ten bits 0x001 to 0x200 from -1 leaves 0xFFFFFC00. That value means every field
    // was read, so each variable is non-null and the casts below hold.
    if (mask == 0xfffffc00.toInt()) {
      return BootstrapConfiguration(
        device = device as String,
        platform = platform as String,
        provider = provider as String,
        territory = territory as String,
        proposition = proposition as String,
        configVersion = configVersion as String,
        endpoint = endpoint as String,
        environment = environment as String,
        buildType = buildType as String,
        clientVersion = clientVersion as String
      )
    } else {
      // Some field was absent, so this constructor takes the ten values, the int mask and a
      // marker. For each set bit it ignores the passed value and uses the declared default.
      // Example: JSON with only device and platform gives mask 0xFFFFFFFC, so the other eight
      // fields become empty strings even though nulls are passed for them.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: BootstrapConfiguration::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        // Storing the constructor means the reflective lookup runs only on the first call that
        // needs defaults, barring races.
        constructorRef = it
      }
      // Unread variables are still null here; their set bits in mask keep those nulls from
      // reaching the non-null properties.
      return localConstructor.newInstance(
        device,
        platform,
        provider,
        territory,
        proposition,
        configVersion,
        endpoint,
        environment,
        buildType,
        clientVersion,
        mask,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value: BootstrapConfiguration?,
  ) {
    // A null value throws; callers that need to write null wrap this adapter with nullSafe().
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Every key is written, including empty-string defaults, so the output always carries all ten
    // keys.
    writer.beginObject()
    writer.name("device")
    stringAdapter.toJson(writer, value.device)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("territory")
    stringAdapter.toJson(writer, value.territory)
    writer.name("proposition")
    stringAdapter.toJson(writer, value.proposition)
    writer.name("configVersion")
    stringAdapter.toJson(writer, value.configVersion)
    writer.name("endpoint")
    stringAdapter.toJson(writer, value.endpoint)
    writer.name("environment")
    stringAdapter.toJson(writer, value.environment)
    writer.name("buildType")
    stringAdapter.toJson(writer, value.buildType)
    writer.name("clientVersion")
    stringAdapter.toJson(writer, value.clientVersion)
    writer.endObject()
  }

  override fun toString(): String =
    buildString(44) {
      append("GeneratedJsonAdapter(")
      append("BootstrapConfiguration")
      append(')')
    }
}
