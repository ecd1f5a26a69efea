/*
 * Converts ResetPasswordFormDto.ResetFormAction to and from a JSON object with the keys name,
 * href, method, type and fields, using Moshi. Reading walks the object once and keeps each
 * recognised value in a local. The action is built only after the closing brace, so every key is
 * required. Writing emits all five keys in a fixed order, with one shared String adapter and a
 * list-of-Field adapter taken from the same Moshi instance.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordFormDto.Field
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordFormDto_ResetFormActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResetPasswordFormDto.ResetFormAction>() {
  /**
   * The key order fixes the index that selectName returns, so the branches in fromJson must follow
   * it: for example "name" is 0 and "fields" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "href", "method", "type", "fields")

  /**
   * One String adapter serves all four string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val fieldsListAdapter: JsonAdapter<List<Field>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Field::class.java), emptySet(), "fields")

  /**
   * A JSON null under a known key throws unexpectedNull at once, while an absent key throws
   * missingProperty only after the object is closed; if a key repeats, the last value read wins.
   */
  override fun fromJson(reader: JsonReader): ResetPasswordFormDto.ResetFormAction {
    reader.beginObject()
    var name: String? = null
    var href: String? = null
    var method: String? = null
    var type: String? = null
    var fields: List<Field>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
        1 -> href = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("href", "href", reader)
        2 -> method = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("method", "method", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        4 -> fields = fieldsListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("fields", "fields", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required value is checked here, after the whole object has been consumed.
    return ResetPasswordFormDto.ResetFormAction(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        href = href ?: throw MoshiUtil.missingProperty("href", "href", reader),
        method = method ?: throw MoshiUtil.missingProperty("method", "method", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        fields = fields ?: throw MoshiUtil.missingProperty("fields", "fields", reader)
    )
  }

  /**
   * A null action is refused; callers that must write null need the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.ResetFormAction?) {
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
    fieldsListAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }

  /**
   * The capacity 58 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 36 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.ResetFormAction")
          .append(')')
    }
}
