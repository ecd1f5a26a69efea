/*
 * Converts Configurations.Search to and from JSON with Moshi across four keys: entityTypes, limit,
 * timeouts and url. Each key has its own nested adapter, built once from the Moshi instance.
 * fromJson records each key it saw as a cleared bit of mask0. If any key is missing, the defaults
 * constructor is found by reflection, cached in constructorRef and given the mask, so the absent
 * parameters take their defaults. toJson always writes all four keys.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_SearchJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Search>() {
  /**
   * The indexes 0 to 3 that selectName returns follow this order and map to mask bits 1, 2, 4 and
   * 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entityTypes", "limit", "timeouts",
      "url")

  private val entityTypesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "entityTypes")

  private val limitAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "limit")

  /**
   * List entries cannot be primitive, so the elements use the boxed Long type, while limit uses
   * the primitive int type.
   */
  private val timeoutsAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          Long::class.javaObjectType), emptySet(), "timeouts")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<Configurations.Search>? = null

  public override fun fromJson(reader: JsonReader): Configurations.Search {
    var entityTypes: List<String>? = null
    var limit: Int? = 0
    var timeouts: List<Long>? = null
    var url: String? = null
    // Starts at -1 with all bits set; each key read clears its own bit, and a duplicate key clears
    // the same bit again while its last value is kept.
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
          entityTypes = entityTypesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("entityTypes",
              "entityTypes", reader)
          // $mask is inverted
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          limit = limitAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("limit", "limit",
              reader)
          // $mask is inverted
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          timeouts = timeoutsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("timeouts",
              "timeouts", reader)
          // $mask is inverted
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          url = urlAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
          // $mask is inverted
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1, 2, 4 and 8 cleared is -16, so every key was present; a missing url leaves
    // bit 8 set, mask0 becomes -8, and the reflective constructor supplies the default url.
    return if (mask0 == -16) {
      // All parameters with defaults are set, invoke the constructor directly
      val entityTypes_ = entityTypes!!
      val limit_ = limit!!
      val timeouts_ = timeouts!!
      val url_ = url!!
      Configurations.Search(entityTypes_, limit_, timeouts_, url_) 
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      return (constructorRef ?: Configurations.Search::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(entityTypes,
          limit, timeouts, url, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Configurations.Search?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entityTypes")
    entityTypesAdapter.toJson(writer, value_.entityTypes)
    writer.name("limit")
    limitAdapter.toJson(writer, value_.limit)
    writer.name("timeouts")
    timeoutsAdapter.toJson(writer, value_.timeouts)
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Configurations.Search").append(')') }
}
