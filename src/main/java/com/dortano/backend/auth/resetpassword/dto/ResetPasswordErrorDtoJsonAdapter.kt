/*
 * Converts ResetPasswordErrorDto to and from a JSON object with the keys class, actions and
 * properties. The JSON key class is stored in the Kotlin property resetPasswordClass, so error
 * messages name both. Each value goes to a child adapter built once from the Moshi instance: one
 * for a list of strings, one for a list of Action and one for ResetPasswordError. Those child
 * adapters check their own contents. Reading requires all three keys with non-null values, and
 * writing emits them in the same fixed order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Action
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.ResetPasswordError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused", "DEPRECATION")
public class ResetPasswordErrorDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResetPasswordErrorDto>() {
  /**
   * selectName returns 0 for class, 1 for actions and 2 for properties, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("class", "actions", "properties")

  /**
   * The list type is built with Types.newParameterizedType so that Moshi resolves an adapter for
   * List<String> and not for a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "resetPasswordClass")

  private val listOfActionAdapter: JsonAdapter<List<Action>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java), emptySet(), "actions")

  private val resetPasswordErrorAdapter: JsonAdapter<ResetPasswordError> =
      moshi.adapter(ResetPasswordError::class.java, emptySet(), "properties")

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "USELESS_ELVIS")
  public override fun fromJson(reader: JsonReader): ResetPasswordErrorDto {
    var resetPasswordClass: List<String>? = null
    var actions: List<Action>? = null
    var properties: ResetPasswordError? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognised key is skipped together with its entire value, so extra fields in the
          // input are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Errors carry both names: resetPasswordClass for the property and class for the JSON
          // key.
          resetPasswordClass = listOfStringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("resetPasswordClass", "class", reader)
        }
        1 -> {
          // A JSON null throws, but an empty array is accepted and gives an empty list.
          actions = listOfActionAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("actions", "actions",
              reader)
        }
        2 -> {
          properties = resetPasswordErrorAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("properties", "properties", reader)
        }
      }
    }
    reader.endObject()
    // If any of the three keys was absent, its local is still null and building throws. A missing
    // class key is reported as resetPasswordClass, with class as the JSON name.
    return ResetPasswordErrorDto(
        resetPasswordClass = resetPasswordClass ?: throw MoshiUtil.missingProperty("resetPasswordClass", "class",
            reader),
        actions = actions ?: throw MoshiUtil.missingProperty("actions", "actions", reader),
        properties = properties ?: throw MoshiUtil.missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResetPasswordErrorDto?) {
    // A null value is rejected outright instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The value is written under the JSON name class, not the property name, so fromJson can read
    // the output back.
    writer.name("class")
    listOfStringAdapter.toJson(writer, value_.resetPasswordClass)
    writer.name("actions")
    listOfActionAdapter.toJson(writer, value_.actions)
    writer.name("properties")
    resetPasswordErrorAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  /**
   * The capacity 43 is 21 characters of prefix, plus 21 for ResetPasswordErrorDto, plus 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ResetPasswordErrorDto").append(')')
    }
}
