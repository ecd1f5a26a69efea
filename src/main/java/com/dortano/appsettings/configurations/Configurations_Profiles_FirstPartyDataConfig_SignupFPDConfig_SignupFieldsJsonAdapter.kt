/*
 * Converts SignupFields, an object holding one string list called elements, to and from JSON with
 * Moshi. fromJson reads elements through a list adapter and notes in mask0 whether the key
 * appeared. It then calls either the plain constructor or a defaults constructor, which is looked
 * up by reflection once and cached in constructorRef. toJson writes the single key back.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_Profiles_FirstPartyDataConfig_SignupFPDConfig_SignupFieldsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields>() {
  private val options: JsonReader.Options = JsonReader.Options.of("elements")

  private val elementsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "elements")

  @Volatile
  private var constructorRef:
      Constructor<Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields>? = null

  public override fun fromJson(reader: JsonReader):
      Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields {
    var elements: List<String>? = null
    // Bit 0 is cleared when elements is read; if it stays set, the reflective constructor is told
    // to use the default for elements.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for elements throws rather than leaving the list null.
          elements = elementsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("elements",
              "elements", reader)
          // $mask is inverted
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, meaning elements was present; an empty object keeps mask0 at -1
    // and takes the reflective branch.
    return if (mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      val elements_ = elements!!
      Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields(elements_) 
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      return (constructorRef ?: Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
          it }).newInstance(elements, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields?) {
    // A null value is refused, so callers that may pass null need this adapter wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("elements")
    elementsAdapter.toJson(writer, value_.elements)
    writer.endObject()
  }

  public override fun toString(): String = buildString(95) {
      append("GeneratedJsonAdapter(").append("Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields").append(')') }
}
