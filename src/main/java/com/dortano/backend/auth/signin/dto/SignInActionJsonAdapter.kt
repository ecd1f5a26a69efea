/*
 * Converts SignInAction to and from a JSON object key by key. A List<SignInField> adapter handles
 * fields, and one String adapter is shared by the four text properties. fromJson fills locals that
 * start as null, so missing keys stay null. toJson writes every key in a fixed order.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SignInActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignInAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fields", "href", "method",
      "name", "type")

  /**
   * Built from the parameterized type List<SignInField>, so Moshi resolves the element adapter for
   * SignInField.
   */
  private val nullableListOfSignInFieldAdapter: JsonAdapter<List<SignInField>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SignInField::class.java), emptySet(),
      "fields")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "href")

  override fun fromJson(reader: JsonReader): SignInAction {
    reader.beginObject()
    var fields: List<SignInField>? = null
    var href: String? = null
    var method: String? = null
    var name: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      // Indices follow the order in options: 0 fields, 1 href, 2 method, 3 name, 4 type. A
      // repeated key overwrites the earlier value.
      when(reader.selectName(options)) {
        0 -> fields = nullableListOfSignInFieldAdapter.fromJson(reader)
        1 -> href = nullableStringAdapter.fromJson(reader)
        2 -> method = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignInAction(
        fields = fields,
        href = href,
        method = method,
        name = name,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignInAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still get their name written, and whether that pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("fields")
    nullableListOfSignInFieldAdapter.toJson(writer, value_.fields)
    writer.name("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.name("method")
    nullableStringAdapter.toJson(writer, value_.method)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 34 is the exact length of GeneratedJsonAdapter(SignInAction): 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("SignInAction").append(')')
  }
}
