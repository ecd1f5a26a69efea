/*
 * Converts between a JSON object and GetWatchNextTask.Input using Moshi. fromJson collects each
 * key into a local slot and, for the two Boolean properties that have defaults, clears one bit of
 * a mask when the key is seen. After the object ends, a mask showing both Booleans present lets it
 * call the normal constructor. Otherwise it calls Kotlin's synthetic defaults constructor by
 * reflection, so absent Booleans take their declared defaults. toJson always writes all six keys
 * in declaration order.
 */
package com.dortano.client.feature.watchnext.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class GetWatchNextTask_InputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetWatchNextTask.Input>() {
  /**
   * Index order must match the when branches in fromJson and the bit positions cleared in the
   * mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("providerSeriesId", "userSegments",
      "seriesContentSegments", "smartCallToAction", "sendContentSegments", "watchNextRemoveFree")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerSeriesId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "userSegments")

  /**
   * Same String type as stringAdapter, but this one accepts JSON null for the optional
   * call-to-action.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "smartCallToAction")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "sendContentSegments")

  @Volatile
  private var constructorRef: Constructor<GetWatchNextTask.Input>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetWatchNextTask.Input").append(')') }

  public override fun fromJson(reader: JsonReader): GetWatchNextTask.Input {
    var providerSeriesId_: String? = null
    var userSegments_: List<String>? = null
    var seriesContentSegments_: List<String>? = null
    var smartCallToAction_: String? = null
    var sendContentSegments_: Boolean = false
    var watchNextRemoveFree_: Boolean = false
    // Starts with every bit set, meaning "use default" for the synthetic constructor; bit 4 stands
    // for sendContentSegments and bit 5 for watchNextRemoveFree, matching their parameter
    // positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> providerSeriesId_ = stringAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("providerSeriesId",
            "providerSeriesId", reader)
        1 -> userSegments_ = listOfStringAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("userSegments", "userSegments", reader)
        2 -> seriesContentSegments_ = listOfStringAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("seriesContentSegments",
            "seriesContentSegments", reader)
        // No mask bit and no error here: a missing key and an explicit null both leave this null.
        3 -> smartCallToAction_ = nullableStringAdapter.fromJson(reader)
        4 -> {
          sendContentSegments_ = booleanAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("sendContentSegments",
              "sendContentSegments", reader)
          // Clears bit 4 (value 16) to record that the JSON supplied sendContentSegments.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          watchNextRemoveFree_ = booleanAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("watchNextRemoveFree",
              "watchNextRemoveFree", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with bits 4 and 5 cleared, so it is reached only when both Boolean keys
    // appeared. For example, JSON with only sendContentSegments leaves mask 0xffffffef, which
    // takes the reflective path, and there bit 5 makes watchNextRemoveFree fall back to false.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetWatchNextTask.Input(
          providerSeriesId = providerSeriesId_ ?: throw
              MoshiUtil.missingProperty("providerSeriesId", "providerSeriesId",
              reader),
          userSegments = userSegments_ ?: throw
              MoshiUtil.missingProperty("userSegments", "userSegments",
              reader),
          seriesContentSegments = seriesContentSegments_ ?: throw
              MoshiUtil.missingProperty("seriesContentSegments",
              "seriesContentSegments", reader),
          smartCallToAction = smartCallToAction_,
          sendContentSegments = sendContentSegments_,
          watchNextRemoveFree = watchNextRemoveFree_
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetWatchNextTask.Input> = this.constructorRef ?:
          GetWatchNextTask.Input::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, List::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The argument order follows the synthetic constructor: the six properties, then the mask,
      // then a null marker. Required fields still throw missingProperty before the call.
      return localConstructor.newInstance(
          providerSeriesId_ ?: throw MoshiUtil.missingProperty("providerSeriesId",
              "providerSeriesId", reader),
          userSegments_ ?: throw MoshiUtil.missingProperty("userSegments",
              "userSegments", reader),
          seriesContentSegments_ ?: throw
              MoshiUtil.missingProperty("seriesContentSegments",
              "seriesContentSegments", reader),
          smartCallToAction_,
          sendContentSegments_,
          watchNextRemoveFree_,
          mask0,
          null
      )
    }
  }

  /**
   * Each value is written without checking defaults, so a default false is still emitted as an
   * explicit key.
   */
  public override fun toJson(writer: JsonWriter, value_: GetWatchNextTask.Input?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerSeriesId")
    stringAdapter.toJson(writer, value_.providerSeriesId)
    writer.name("userSegments")
    listOfStringAdapter.toJson(writer, value_.userSegments)
    writer.name("seriesContentSegments")
    listOfStringAdapter.toJson(writer, value_.seriesContentSegments)
    writer.name("smartCallToAction")
    nullableStringAdapter.toJson(writer, value_.smartCallToAction)
    writer.name("sendContentSegments")
    booleanAdapter.toJson(writer, value_.sendContentSegments)
    writer.name("watchNextRemoveFree")
    booleanAdapter.toJson(writer, value_.watchNextRemoveFree)
    writer.endObject()
  }
}
