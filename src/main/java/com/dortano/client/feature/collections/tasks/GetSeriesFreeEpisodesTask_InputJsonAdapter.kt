/*
 * Converts GetSeriesFreeEpisodesTaskInput to and from a JSON object with Moshi, passing each
 * field's value to an adapter fetched once from the Moshi instance. fromJson records in a bitmask
 * whether userContentSegments was present. It then calls the plain constructor, or a reflective
 * defaults constructor so the class's own default applies.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class GetSeriesFreeEpisodesTask_InputJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetSeriesFreeEpisodesTaskInput>() {
  /**
   * selectName returns the index into this table: 0 for nodeId, 1 for userContentSegments, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nodeId",
      "userContentSegments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nodeId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "userContentSegments")

  /**
   * The defaults constructor is looked up the first time it is needed and reused after that; if
   * two threads race, each repeats the lookup and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<GetSeriesFreeEpisodesTaskInput>? = null

  override fun fromJson(reader: JsonReader): GetSeriesFreeEpisodesTaskInput {
    reader.beginObject()
    var nodeId: String? = null
    var userContentSegments: List<String>? = null
    // All bits set means no defaultable parameter has been supplied yet; bit 1 (value 2) stands
    // for userContentSegments.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val nodeIdValue: String? = stringAdapter.fromJson(reader)
          // A nodeId key with a JSON null value fails here, before the object is finished.
          nodeId = nodeIdValue ?: throw Util.unexpectedNull("nodeId", "nodeId", reader)
        }
        1 -> {
          userContentSegments = listOfStringAdapter.fromJson(reader)
          // Clears bit 1 even when the value is JSON null, so an explicit null is passed through
          // instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }

    reader.endObject()
    // For example, when the key is present, mask0 is -1 with bit 1 cleared, which is 0xfffffffd
    // (-3), so this branch runs; when the key is absent, mask0 stays -1 and the else branch runs.
    if (mask0 == 0xfffffffd.toInt()) {
      return GetSeriesFreeEpisodesTaskInput(
          nodeId = nodeId ?: throw Util.missingProperty("nodeId", "nodeId", reader),
          userContentSegments = userContentSegments
      )
    } else {
      // The reflective signature adds an Int mask and a trailing marker parameter after the two
      // real ones, matching the arguments passed below.
      val localConstructor: Constructor<GetSeriesFreeEpisodesTaskInput> = this.constructorRef ?:
          GetSeriesFreeEpisodesTaskInput::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          nodeId ?: throw Util.missingProperty("nodeId", "nodeId", reader),
          userContentSegments,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetSeriesFreeEpisodesTaskInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nodeId")
    stringAdapter.toJson(writer, value_.nodeId)
    writer.name("userContentSegments")
    listOfStringAdapter.toJson(writer, value_.userContentSegments)
    writer.endObject()
  }

  /**
   * Capacity 53 is the exact length of the text built here: 21 characters for the prefix, 31 for
   * the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetSeriesFreeEpisodesTask.Input").append(')') }
}
