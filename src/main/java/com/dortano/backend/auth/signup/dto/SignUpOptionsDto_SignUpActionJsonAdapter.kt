/*
 * Reads and writes a single sign-up action object, whose only required key is "fields", through
 * Moshi. The whole array goes to a list adapter for SignUpActionField obtained from the Moshi
 * instance. Other keys are skipped. A null or missing "fields" value fails reading, and a null
 * action cannot be written.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class SignUpOptionsDto_SignUpActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignUpOptionsDto.SignUpAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fields")

  private val fieldsAdapter:
      JsonAdapter<List<SignUpOptionsDto.SignUpAction.SignUpActionField>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SignUpOptionsDto.SignUpAction.SignUpActionField::class.java), emptySet(), "fields")

  public override fun fromJson(reader: JsonReader): SignUpOptionsDto.SignUpAction {
    reader.beginObject()
    var fields: List<SignUpOptionsDto.SignUpAction.SignUpActionField>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "fields" repeats, each occurrence is parsed and the last one wins.
        0 -> fields = fieldsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("fields", "fields",
            reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other": 1} has its only key skipped, which leaves fields null, so
    // missingProperty throws here.
    return SignUpOptionsDto.SignUpAction(
        fields = fields ?: throw MoshiUtil.missingProperty("fields", "fields", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: SignUpOptionsDto.SignUpAction?) {
    // A null action is rejected here; nullable call sites need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fields")
    fieldsAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }

  /**
   * 51 = 21 for "GeneratedJsonAdapter(" + 29 for "SignUpOptionsDto.SignUpAction" + 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SignUpOptionsDto.SignUpAction").append(')') }
}
