/*
 * Converts the form properties of a reset-password response between JSON and
 * SubmitResetPasswordFormProperties with Moshi, with four required fields. The two strings share
 * one String adapter, and the two action objects go through the adapters Moshi supplies for
 * ActionTitle and ActionSubmit. fromJson accepts keys in any order, skips unknown ones and
 * constructs the result only once all four have been seen. toJson writes them back in a fixed
 * order under the same lowercase names.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.ActionSubmit
import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.ActionTitle
import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormProperties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class SubmitResetPasswordFormErrorDto_SubmitResetPasswordFormPropertiesJsonAdapter(moshi: Moshi) :
  JsonAdapter<SubmitResetPasswordFormProperties>() {
  /**
   * Indexes 0 to 3 of this list drive the when branches in fromJson. The JSON names are lowercase
   * while the properties are camel case, so a key spelled actionTitle is treated as unknown and
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "target", "actiontitle",
      "actionsubmit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val actionTitleAdapter: JsonAdapter<ActionTitle> =
      moshi.adapter(ActionTitle::class.java, emptySet(), "actionTitle")

  private val actionSubmitAdapter: JsonAdapter<ActionSubmit> =
      moshi.adapter(ActionSubmit::class.java, emptySet(), "actionSubmit")

  public override fun fromJson(reader: JsonReader): SubmitResetPasswordFormProperties {
    var type: String? = null
    var target: String? = null
    var actionTitle: ActionTitle? = null
    var actionSubmit: ActionSubmit? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        1 -> target = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("target", "target", reader)
        // A JSON null fails here at once, with both the property name and the JSON name in the
        // message.
        2 -> actionTitle = actionTitleAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("actionTitle", "actiontitle", reader)
        3 -> actionSubmit = actionSubmitAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("actionSubmit", "actionsubmit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with type, target and actiontitle but no actionsubmit gets through the
    // loop and then throws a missing-property error for actionSubmit.
    return SubmitResetPasswordFormProperties(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        target = target ?: throw MoshiUtil.missingProperty("target", "target", reader),
        actionTitle = actionTitle ?: throw MoshiUtil.missingProperty("actionTitle", "actiontitle", reader),
        actionSubmit = actionSubmit ?: throw MoshiUtil.missingProperty("actionSubmit", "actionsubmit", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("actiontitle")
    actionTitleAdapter.toJson(writer, value_.actionTitle)
    writer.name("actionsubmit")
    actionSubmitAdapter.toJson(writer, value_.actionSubmit)
    writer.endObject()
  }

  /**
   * 21 prefix characters plus 65 for the type name plus the closing parenthesis gives the capacity
   * of 87.
   */
  public override fun toString(): String = buildString(87) {
      append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormProperties")
          .append(')') }
}
