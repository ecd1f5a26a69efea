/*
 * Converts ResetPasswordFormDto.ResetFormProperties to and from a JSON object with six required
 * keys: target, type, label, help, validation and businessrules. fromJson reads the keys in any
 * order into nullable locals and skips unknown ones. It builds the value only once the object is
 * closed, failing if any key is absent or holds null. toJson writes all six keys in the order of
 * the options list. Nested Label, Help and Validation values and the string list are delegated to
 * adapters obtained from the Moshi instance at construction.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordFormDto.Help
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordFormDto.Label
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordFormDto.Validation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordFormDto_ResetFormPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResetPasswordFormDto.ResetFormProperties>() {
  /**
   * The JSON key is the lowercase "businessrules" while the Kotlin property is businessRules, so
   * renaming either side must keep this entry, the branch at index 5 and the key written in toJson
   * in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "type", "label", "help", "validation",
      "businessrules")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target")

  /**
   * Label and Help objects are read and written by whatever adapters Moshi supplies for those
   * types.
   */
  private val labelAdapter: JsonAdapter<Label> = moshi.adapter(Label::class.java, emptySet(), "label")

  private val helpAdapter: JsonAdapter<Help> = moshi.adapter(Help::class.java, emptySet(), "help")

  /**
   * Validation entries are read as a List through a parameterized list type, so each element goes
   * through Moshi's adapter for Validation.
   */
  private val validationListAdapter: JsonAdapter<List<Validation>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Validation::class.java), emptySet(), "validation")

  private val businessRulesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "businessRules")

  override fun fromJson(reader: JsonReader): ResetPasswordFormDto.ResetFormProperties {
    reader.beginObject()
    var target: String? = null
    var type: String? = null
    var label: Label? = null
    var help: Help? = null
    var validation: List<Validation>? = null
    var businessRules: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("target", "target", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        2 -> label = labelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label", "label", reader)
        3 -> help = helpAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("help", "help", reader)
        4 -> validation = validationListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("validation",
            "validation", reader)
        // The error helpers take the property name first and the JSON key second, which is why the
        // two spellings differ here.
        5 -> businessRules = businessRulesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("businessRules",
            "businessrules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON array is accepted for validation or businessrules; only a missing key or a
    // null fails.
    return ResetPasswordFormDto.ResetFormProperties(
        target = target ?: throw MoshiUtil.missingProperty("target", "target", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        label = label ?: throw MoshiUtil.missingProperty("label", "label", reader),
        help = help ?: throw MoshiUtil.missingProperty("help", "help", reader),
        validation = validation ?: throw MoshiUtil.missingProperty("validation", "validation", reader),
        businessRules = businessRules ?: throw MoshiUtil.missingProperty("businessRules", "businessrules", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.ResetFormProperties?) {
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
    validationListAdapter.toJson(writer, value_.validation)
    // Written under the lowercase key so that output read back by fromJson lands in branch 5.
    writer.name("businessrules")
    businessRulesAdapter.toJson(writer, value_.businessRules)
    writer.endObject()
  }

  /**
   * Capacity 62 is 21 for the prefix, 40 for "ResetPasswordFormDto.ResetFormProperties" and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.ResetFormProperties")
          .append(')')
    }
}
