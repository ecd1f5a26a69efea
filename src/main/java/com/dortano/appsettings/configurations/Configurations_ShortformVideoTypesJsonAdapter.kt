/*
 * Converts Configurations.ShortformVideoTypes, two string lists named preview and clip, to and
 * from JSON with Moshi. Both keys are read and written through one shared list adapter. fromJson
 * tracks in mask0 which keys appeared. A missing key sends construction through a defaults
 * constructor, which is looked up by reflection once and cached in constructorRef.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_ShortformVideoTypesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.ShortformVideoTypes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preview", "clip")

  /**
   * One adapter serves both preview and clip because they share the type List<String>; the preview
   * name passed here only labels the adapter in Moshi's messages.
   */
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "preview")

  @Volatile
  private var constructorRef: Constructor<Configurations.ShortformVideoTypes>? = null

  public override fun fromJson(reader: JsonReader): Configurations.ShortformVideoTypes {
    var preview: List<String>? = null
    var clip: List<String>? = null
    // Bit 0 stands for preview and bit 1 for clip, and reading a key clears its bit.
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
          preview = stringListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("preview",
              "preview", reader)
          // $mask is inverted
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          clip = stringListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("clip", "clip",
              reader)
          // $mask is inverted
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both lists were read; an object with only clip leaves
    // mask0 at -3, and the reflective branch fills preview with its default.
    return if (mask0 == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      val preview_ = preview!!
      val clip_ = clip!!
      Configurations.ShortformVideoTypes(preview_, clip_) 
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      return (constructorRef ?: Configurations.ShortformVideoTypes::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }).newInstance(preview, clip, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Configurations.ShortformVideoTypes?) {
    // Null is refused; wrap this adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preview")
    stringListAdapter.toJson(writer, value_.preview)
    writer.name("clip")
    stringListAdapter.toJson(writer, value_.clip)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("Configurations.ShortformVideoTypes").append(')') }
}
