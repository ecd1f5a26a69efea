/*
 * Reads and writes the top-level sign-up options object, which has required "entities" and
 * "actions" arrays, through Moshi. Each array goes to a list adapter taken from the Moshi
 * instance, which resolves the element adapters for the nested types. fromJson rejects a key whose
 * value is JSON null as soon as it is read. After the object closes, it rejects any key that never
 * appeared. toJson writes both arrays in a fixed order and refuses a null root.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class SignUpOptionsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignUpOptionsDto>() {
  /**
   * Index 0 is "entities" and index 1 is "actions"; these must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entities", "actions")

  private val entitiesAdapter: JsonAdapter<List<SignUpOptionsDto.SignUpOptionsEntities>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SignUpOptionsDto.SignUpOptionsEntities::class.java), emptySet(), "entities")

  private val actionsAdapter: JsonAdapter<List<SignUpOptionsDto.SignUpAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SignUpOptionsDto.SignUpAction::class.java), emptySet(), "actions")

  public override fun fromJson(reader: JsonReader): SignUpOptionsDto {
    reader.beginObject()
    var entities: List<SignUpOptionsDto.SignUpOptionsEntities>? = null
    var actions: List<SignUpOptionsDto.SignUpAction>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null under "entities" fails here through unexpectedNull. It is not left for
        // the later missing-key check.
        0 -> entities = entitiesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("entities",
            "entities", reader)
        1 -> actions = actionsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("actions", "actions",
            reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty handles keys absent from the object. For example, {"entities": []} ends the
    // loop with actions still null, so this throws for "actions".
    return SignUpOptionsDto(
        entities = entities ?: throw MoshiUtil.missingProperty("entities", "entities", reader),
        actions = actions ?: throw MoshiUtil.missingProperty("actions", "actions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpOptionsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entities")
    entitiesAdapter.toJson(writer, value_.entities)
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals the result length: 21 characters of "GeneratedJsonAdapter(", 16 of
   * "SignUpOptionsDto" and one closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SignUpOptionsDto").append(')') }
}
