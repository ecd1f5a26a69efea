/*
 * Reads and writes GetSeriesTaskInput as a JSON object in which providerSeriesId must be a
 * non-null string and userContentSegments is an optional string list. fromJson tracks in mask0
 * whether the list key was seen. If it was, fromJson calls the primary constructor directly;
 * otherwise it calls a cached reflective constructor that takes the mask, so the Kotlin default is
 * used.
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

class GetSeriesTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<GetSeriesTaskInput>() {
  /**
   * selectName returns 0 for providerSeriesId, 1 for userContentSegments and -1 for any other key,
   * which is then skipped together with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("providerSeriesId",
      "userContentSegments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerSeriesId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "userContentSegments")

  /**
   * Marked volatile so that a constructor found by one thread is visible to other threads; if
   * several threads make the first call at once, each may look it up.
   */
  @Volatile
  private var constructorRef: Constructor<GetSeriesTaskInput>? = null

  override fun fromJson(reader: JsonReader): GetSeriesTaskInput {
    reader.beginObject()
    var providerSeriesId: String? = null
    var userContentSegments: List<String>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val providerSeriesIdValue: String? = stringAdapter.fromJson(reader)
          providerSeriesId = providerSeriesIdValue ?: throw Util.unexpectedNull("providerSeriesId",
              "providerSeriesId", reader)
        }
        1 -> {
          userContentSegments = listOfStringAdapter.fromJson(reader)
          // 0xfffffffd is -3, which has every bit set except bit 1; clearing bit 1 marks
          // userContentSegments as supplied, even when its value was null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }

    reader.endObject()
    // Only the exact value -3 takes the direct path; a mask of -1 means the list key never
    // appeared.
    if (mask0 == 0xfffffffd.toInt()) {
      return GetSeriesTaskInput(
          providerSeriesId = providerSeriesId ?: throw Util.missingProperty("providerSeriesId",
              "providerSeriesId", reader),
          userContentSegments = userContentSegments
      )
    } else {
      // The reflective path takes the mask as an Int followed by a marker argument, passed as null
      // below; a mask of -1 keeps bit 1 set, so the parameter's default is used.
      val localConstructor: Constructor<GetSeriesTaskInput> = this.constructorRef ?:
          GetSeriesTaskInput::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          providerSeriesId ?: throw Util.missingProperty("providerSeriesId", "providerSeriesId",
              reader),
          userContentSegments,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetSeriesTaskInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerSeriesId")
    stringAdapter.toJson(writer, value_.providerSeriesId)
    writer.name("userContentSegments")
    listOfStringAdapter.toJson(writer, value_.userContentSegments)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length of the text: 21 characters for the prefix, 19 for
   * GetSeriesTask.Input and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetSeriesTask.Input").append(')') }
}
