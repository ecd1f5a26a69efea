/*
 * Converts ResetPasswordErrorDto.Action to and from a JSON object with the keys name, href,
 * method, type and fields. The four string values share one String adapter, and fields goes
 * through a List<Field> adapter; both come from Moshi when this adapter is built. fromJson fills
 * five nullable locals in whatever order the keys arrive. It builds the Action only after the
 * object is closed and fails on any null value or missing key. toJson writes the keys in the same
 * order as the options table.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Action
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Field
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused", "DEPRECATION")
public class ResetPasswordErrorDto_ActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Action>() {
  /**
   * selectName returns name 0, href 1, method 2, type 3 and fields 4. These indexes must stay in
   * step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "href", "method", "type",
      "fields")

  /**
   * The same adapter instance is reused for all four string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfFieldAdapter: JsonAdapter<List<Field>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Field::class.java), emptySet(), "fields")

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "USELESS_ELVIS")
  public override fun fromJson(reader: JsonReader): ResetPasswordErrorDto.Action {
    var name: String? = null
    var href: String? = null
    var method: String? = null
    var type: String? = null
    var fields: List<Field>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key and its whole value are consumed, so the loop moves on to the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Each string branch rejects a JSON null at once. If a key is repeated, the last value
          // wins.
          name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name",
              "name", reader)
        }
        1 -> {
          href = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("href",
              "href", reader)
        }
        2 -> {
          method = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("method",
              "method", reader)
        }
        3 -> {
          type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type",
              "type", reader)
        }
        4 -> {
          // An empty array passes and gives an empty list; only a JSON null throws.
          fields = listOfFieldAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("fields",
              "fields", reader)
        }
      }
    }
    // The object is closed before building, so the reader has consumed all of it by the time
    // fromJson returns. A caller reading a list of Actions therefore continues at the next
    // element.
    reader.endObject()
    // For example, an object with name, href, method and type but no fields throws missingProperty
    // for fields.
    return ResetPasswordErrorDto.Action(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        href = href ?: throw MoshiUtil.missingProperty("href", "href", reader),
        method = method ?: throw MoshiUtil.missingProperty("method", "method", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        fields = fields ?: throw MoshiUtil.missingProperty("fields", "fields", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResetPasswordErrorDto.Action?) {
    // A null value is rejected; writing null requires wrapping this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("fields")
    listOfFieldAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }

  /**
   * The capacity 50 is 21 characters of prefix, plus 28 for ResetPasswordErrorDto.Action, plus 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ResetPasswordErrorDto.Action").append(')')
    }
}
