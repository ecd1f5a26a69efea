/*
 * Converts the properties part of a reset-password form error between JSON and Properties with
 * Moshi, and all six fields are required. The constructor takes one adapter per field type from
 * the given Moshi instance. fromJson collects values into local nullables and builds Properties
 * only after the closing brace. toJson writes the six keys in a fixed order, under the same names
 * fromJson matches.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.Help
import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.Label
import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.Properties
import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.Validation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class SubmitResetPasswordFormErrorDto_PropertiesJsonAdapter(moshi: Moshi) :
  JsonAdapter<Properties>() {
  /**
   * selectName returns the position of a name in this list, and the when branches in fromJson rely
   * on that order. The JSON key is businessrules in lowercase, so a payload using businessRules is
   * skipped as unknown and then fails as missing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "type", "label", "help",
      "validation", "businessrules")

  /**
   * Shared by target and type; the last argument only names the field in Moshi's error if no
   * adapter is found.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  private val labelAdapter: JsonAdapter<Label> = moshi.adapter<Label?>(Label::class.java, emptySet(), "label")

  private val helpAdapter: JsonAdapter<Help> = moshi.adapter<Help?>(Help::class.java, emptySet(), "help")

  private val validationAdapter: JsonAdapter<List<Validation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Validation::class.java), emptySet(), "validation")

  private val businessRulesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "businessRules")

  public override fun fromJson(reader: JsonReader): Properties {
    var target: String? = null
    var type: String? = null
    var label: Label? = null
    var help: Help? = null
    var validation: List<Validation>? = null
    var businessRules: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName leaves an unmatched name unread, so the -1 branch must skip both the name and
      // its value. A repeated key just overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, whereas an absent key is caught only after
        // the loop.
        0 -> target = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("target", "target", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        2 -> label = labelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label", "label", reader)
        3 -> help = helpAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("help", "help", reader)
        4 -> validation = validationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("validation", "validation",
            reader)
        5 -> businessRules = businessRulesAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("businessRules", "businessrules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with target, type, label, help and validation but no businessrules
    // reaches this point and throws a missing-property error naming businessRules and
    // businessrules.
    return Properties(
        target = target ?: throw MoshiUtil.missingProperty("target", "target", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        label = label ?: throw MoshiUtil.missingProperty("label", "label", reader),
        help = help ?: throw MoshiUtil.missingProperty("help", "help", reader),
        validation = validation ?: throw MoshiUtil.missingProperty("validation", "validation", reader),
        businessRules = businessRules ?: throw MoshiUtil.missingProperty("businessRules", "businessrules", reader)
    )
  }

  /**
   * Only non-null values can be written; callers that need JSON null must use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: Properties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("label")
    labelAdapter.toJson(writer, value_.label)
    writer.name("help")
    helpAdapter.toJson(writer, value_.help)
    writer.name("validation")
    validationAdapter.toJson(writer, value_.validation)
    writer.name("businessrules")
    businessRulesAdapter.toJson(writer, value_.businessRules)
    writer.endObject()
  }

  /**
   * The capacity is exactly the result length: 21 prefix characters plus 42 for the type name plus
   * the closing parenthesis gives 64.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.Properties")
          .append(')') }
}
