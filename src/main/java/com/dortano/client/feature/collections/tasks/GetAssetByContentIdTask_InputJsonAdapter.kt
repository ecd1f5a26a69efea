/*
 * Reads and writes GetAssetByContentIdTask.Input as a JSON object with "contentId" and
 * "userContentSegments". fromJson records in a bit mask whether the optional list appeared. If it
 * did, the normal constructor is called. If not, Kotlin's synthetic defaults constructor is called
 * by reflection with the mask, so the declared default applies. That constructor is looked up once
 * and cached in a volatile field shared by all calls, and toJson writes both names in a fixed
 * order.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetAssetByContentIdTask_InputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetAssetByContentIdTask.Input>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentId",
      "userContentSegments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "userContentSegments")

  /**
   * Two threads may both look up the constructor, but either result is equivalent; volatile makes
   * the cached reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<GetAssetByContentIdTask.Input>? = null

  public override fun fromJson(reader: JsonReader): GetAssetByContentIdTask.Input {
    var contentId: String? = null
    var userContentSegments: List<String>? = null
    // Bit 1 stands for userContentSegments, the parameter at index 1. Starting at -1 sets every
    // bit, meaning "not provided, use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contentId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("contentId",
            "contentId", reader)
        1 -> {
          // An explicit JSON null still counts as provided: it clears the bit and stores null,
          // which matches the default anyway.
          userContentSegments = nullableListOfStringAdapter.fromJson(reader)
          // $mask is inverted and cast to int to check if the bit is zero
          // 0xfffffffd.inv().toInt() == 2
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if both keys are present, the mask is -1 and -3, which gives -3, so this branch
    // runs. If userContentSegments is missing, the mask stays -1 and the reflective path is taken.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetAssetByContentIdTask.Input(contentId = contentId ?: throw MoshiUtil.missingProperty("contentId",
          "contentId", reader), userContentSegments = userContentSegments)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetAssetByContentIdTask.Input> =
          this.constructorRef ?: GetAssetByContentIdTask.Input::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot. contentId has no default, so a
      // missing one throws while the arguments are evaluated, before the constructor runs.
      return localConstructor.newInstance(
          contentId ?: throw MoshiUtil.missingProperty("contentId", "contentId", reader),
          userContentSegments,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetAssetByContentIdTask.Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("userContentSegments")
    nullableListOfStringAdapter.toJson(writer, value_.userContentSegments)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetAssetByContentIdTask.Input").append(')') }
}
