/*
 * Converts SignInErrorDto to and from JSON, mapping the key "class" to signInClass and the other
 * three keys to properties of the same name. Four adapters, one per property, are obtained from
 * Moshi when this adapter is built and are reused on every call. Nested lists and the properties
 * object are delegated to them, so their decoding rules come from whatever adapters Moshi resolves
 * for those types. fromJson collects values into local variables and constructs the DTO after
 * endObject, and toJson emits the four keys in declaration order.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SignInErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignInErrorDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("class",
      "actions", "entities", "properties")

  /**
   * The last argument is the property name "signInClass", not the JSON key "class". Moshi uses
   * this name only in error messages.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "signInClass")

  private val nullableListOfSignInActionAdapter: JsonAdapter<List<SignInAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SignInAction::class.java),
      emptySet(), "actions")

  private val nullableListOfSignInResponseDtoAdapter: JsonAdapter<List<SignInResponseDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SignInResponseDto::class.java),
      emptySet(), "entities")

  private val nullablePropertiesAdapter: JsonAdapter<SignInErrorDto.Properties?> =
      moshi.adapter(SignInErrorDto.Properties::class.java, emptySet(), "properties")

  override fun fromJson(reader: JsonReader): SignInErrorDto {
    reader.beginObject()
    var signInClass: List<String>? = null
    var actions: List<SignInAction>? = null
    var entities: List<SignInResponseDto>? = null
    var properties: SignInErrorDto.Properties? = null
    while (reader.hasNext()) {
      // The index follows the order of the keys in options: 0 is class, 1 is actions, 2 is
      // entities and 3 is properties. An unknown key is skipped together with its whole value,
      // however deeply nested.
      when (reader.selectName(options)) {
        0 -> signInClass = nullableListOfStringAdapter.fromJson(reader)
        1 -> actions = nullableListOfSignInActionAdapter.fromJson(reader)
        2 -> entities = nullableListOfSignInResponseDtoAdapter.fromJson(reader)
        3 -> properties = nullablePropertiesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignInErrorDto(
        signInClass = signInClass,
        actions = actions,
        entities = entities,
        properties = properties
    )
  }

  override fun toJson(writer: JsonWriter, value: SignInErrorDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("class")
    nullableListOfStringAdapter.toJson(writer, value.signInClass)
    writer.name("actions")
    nullableListOfSignInActionAdapter.toJson(writer, value.actions)
    writer.name("entities")
    nullableListOfSignInResponseDtoAdapter.toJson(writer, value.entities)
    writer.name("properties")
    nullablePropertiesAdapter.toJson(writer, value.properties)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of the result: 21 characters of prefix, 14 of the class
   * name and 1 parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SignInErrorDto").append(')') }
}
