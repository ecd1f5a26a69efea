/*
 * Reads and writes GetBingeUpNextTask.Input as JSON through Moshi, handing string and list values
 * to adapters built once in the constructor. fromJson walks the object's keys and records in a bit
 * mask which defaulted parameters were supplied. It then builds Input either with the plain
 * constructor or with the Kotlin defaults constructor, which is found by reflection and cached.
 */
package com.dortano.client.feature.binge.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class GetBingeUpNextTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<GetBingeUpNextTask.Input>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userContentSegments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "userContentSegments")

  /**
   * Cached reflective handle to the defaults constructor; volatile so a lookup done on one thread
   * is seen by others, and without a lock a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetBingeUpNextTask.Input>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetBingeUpNextTask.Input)"

  override fun fromJson(reader: JsonReader): GetBingeUpNextTask.Input {
    var id: String? = null
    var userContentSegments: List<String>? = null
    // Bits of parameters that were not read and keep their default value
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        }
        1 -> {
            userContentSegments = listOfStringAdapter.fromJson(reader)
            // Clears bit 1 to record that userContentSegments was present, even as an explicit
            // null, so its default is not applied.
            mask = mask and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals ~2 only when every defaulted parameter was read: -1 with bit 1 cleared is
    // -3, so the plain constructor is enough.
    if (mask == (1 shl 1).inv()) {
      return GetBingeUpNextTask.Input(
          id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          userContentSegments = userContentSegments
      )
    }
    // Absent optional values are filled in by the synthetic defaults constructor
    val localConstructor: Constructor<GetBingeUpNextTask.Input> = constructorRef
        ?: GetBingeUpNextTask.Input::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // Passes the mask and a null marker so the constructor applies defaults for the set bits; a
    // missing id still throws first.
    return localConstructor.newInstance(
        id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        userContentSegments,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBingeUpNextTask.Input?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("userContentSegments")
    listOfStringAdapter.toJson(writer, value.userContentSegments)
    writer.endObject()
  }
}
