/*
 * Maps Configurations.PersonalisationEndpoints.SortedList to and from a JSON object whose only
 * key, sortedListUrl, holds a string. Unknown keys are skipped and an explicit null for
 * sortedListUrl is rejected. A missing key leads to the reflective defaults constructor, so the
 * property keeps its declared default; toJson writes the same key back.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_PersonalisationEndpoints_SortedListJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : JsonAdapter<Configurations.PersonalisationEndpoints.SortedList>() {

  private val options: JsonReader.Options = JsonReader.Options.of("sortedListUrl")

  private val sortedListUrlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "sortedListUrl")

  @Volatile
  private var cachedConstructor:
      Constructor<Configurations.PersonalisationEndpoints.SortedList>? = null

  override fun fromJson(reader: JsonReader): Configurations.PersonalisationEndpoints.SortedList {
    var sortedListUrl: kotlin.String? = null
    // -1 sets every bit; clearing bit 0 marks sortedListUrl as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // sortedListUrl
          sortedListUrl = sortedListUrlAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sortedListUrl", "sortedListUrl", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low bit matters: 0xfffffffe means the URL was read, so the !! below cannot fail.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Configurations.PersonalisationEndpoints.SortedList(
          sortedListUrl = sortedListUrl!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Configurations.PersonalisationEndpoints.SortedList> =
          this.cachedConstructor ?:
              Configurations.PersonalisationEndpoints.SortedList::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also{ this.cachedConstructor = it }
      // A mask0 of -1 tells the defaults constructor to replace the null URL with its default;
      // null is passed for the marker.
      return localConstructor.newInstance(
          sortedListUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value: Configurations.PersonalisationEndpoints.SortedList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sortedListUrl")
    sortedListUrlAdapter.toJson(writer, value.sortedListUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("Configurations.PersonalisationEndpoints.SortedList").append(')') }
}
