/*
 * Reads and writes MyStuffConfiguration as a JSON object keyed endpoint and timeouts, passing each
 * value to a sub-adapter fetched once from Moshi at construction. fromJson collects the fields in
 * any order and builds the object only after the closing brace; nulls and missing keys throw.
 */
package com.dortano.client.features.mystuff

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class MyStuffConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<MyStuffConfiguration>() {
  /**
   * Key order sets what selectName returns: 0 for endpoint, 1 for timeouts, -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endpoint", "timeouts")

  private val endpointAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "endpoint")

  /**
   * Int is passed as its boxed Java class because a parameterized type cannot take a primitive
   * argument.
   */
  private val timeoutsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType), emptySet(), "timeouts")

  override fun fromJson(reader: JsonReader): MyStuffConfiguration {
    var endpoint: String? = null
    var timeouts: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, while a JSON null throws immediately.
          endpoint = endpointAdapter.fromJson(reader) ?: throw unexpectedNull("endpoint", "endpoint",
              reader)
        }
        1 -> {
          timeouts = timeoutsAdapter.fromJson(reader) ?: throw unexpectedNull("timeouts", "timeouts",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key's absence is checked only once the whole object has been read.
    return MyStuffConfiguration(
        endpoint = endpoint ?: throw missingProperty("endpoint", "endpoint", reader),
        timeouts = timeouts ?: throw missingProperty("timeouts", "timeouts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MyStuffConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpoint")
    endpointAdapter.toJson(writer, value_.endpoint)
    writer.name("timeouts")
    timeoutsAdapter.toJson(writer, value_.timeouts)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact label length: 21 for the prefix, 20 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MyStuffConfiguration").append(')') }
}
