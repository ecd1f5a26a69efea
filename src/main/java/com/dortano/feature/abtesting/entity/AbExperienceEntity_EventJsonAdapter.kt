/*
 * Converts Event to and from a JSON object with four required fields: "trigger", a list of
 * string-to-string maps, and the strings "url", "method" and "body". fromJson fills each field
 * from its key in any order, keeps the last value of a repeated key and skips unknown keys. It
 * throws if any field is null in the JSON or is still missing once the object ends. toJson writes
 * the four keys in a fixed order.
 */
package com.dortano.feature.abtesting.entity

import com.dortano.feature.abtesting.entity.AbExperienceEntity.Event
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
internal class AbExperienceEntity_EventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event>() {
  private val options: JsonReader.Options = JsonReader.Options.of("trigger", "url", "method", "body")

  private val triggerAdapter: JsonAdapter<List<Map<String, String>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java)), emptySet(), "trigger")

  /**
   * One String adapter serves url, method and body; the "url" tag only names its first use.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): Event {
    var trigger: List<Map<String, String>>? = null
    var url: String? = null
    var method: String? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only a null list is rejected here; the elements are decoded by the nested list and map
        // adapters.
        0 -> trigger = triggerAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("trigger",
            "trigger", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url",
            reader)
        2 -> method = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("method", "method",
            reader)
        3 -> body = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("body", "body",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object has been read, and they go in the order
    // trigger, url, method, body, so only the first missing key is reported even if several are
    // absent.
    return Event(
        trigger = trigger ?: throw MoshiUtil.missingProperty("trigger", "trigger", reader),
        url = url ?: throw MoshiUtil.missingProperty("url", "url", reader),
        method = method ?: throw MoshiUtil.missingProperty("method", "method", reader),
        body = body ?: throw MoshiUtil.missingProperty("body", "body", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Event?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trigger")
    triggerAdapter.toJson(writer, `value`.trigger)
    writer.name("url")
    stringAdapter.toJson(writer, `value`.url)
    writer.name("method")
    stringAdapter.toJson(writer, `value`.method)
    writer.name("body")
    stringAdapter.toJson(writer, `value`.body)
    writer.endObject()
  }

  /**
   * 46 = 21 for the prefix + 24 for "AbExperienceEntity.Event" + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AbExperienceEntity.Event").append(')')
    }
}
