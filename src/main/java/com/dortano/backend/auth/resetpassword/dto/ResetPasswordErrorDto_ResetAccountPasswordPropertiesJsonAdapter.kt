/*
 * Converts the reset-account-password properties object between JSON and its Kotlin type with
 * Moshi, reading and writing six fields. The constructor looks up one adapter per field type from
 * the given Moshi instance, and both directions hand each field to those adapters. Reading
 * collects fields in any order into local nullable variables and skips unknown keys. It builds the
 * object only after the closing brace, once every field has been seen. Writing emits all six keys
 * in a fixed order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Help
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Label
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.ResetAccountPasswordProperties
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Validation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "unused")
class ResetPasswordErrorDto_ResetAccountPasswordPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResetPasswordErrorDto.ResetAccountPasswordProperties>() {
  /**
   * The index in this list is what selectName returns, so the order must match branches 0 to 5 in
   * fromJson. The JSON key is the lowercase "businessrules" while the property is businessRules.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target",
      "type", "label", "help", "validation", "businessrules")

  /**
   * Serves both the "target" and "type" keys, since both are plain strings.
   */
  private val targetAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  private val labelAdapter: JsonAdapter<Label> = moshi.adapter<Label?>(Label::class.java, emptySet(),
      "label")

  private val helpAdapter: JsonAdapter<Help> = moshi.adapter<Help?>(Help::class.java, emptySet(), "help")

  private val validationListAdapter: JsonAdapter<List<Validation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Validation::class.java), emptySet(),
      "validation")

  private val businessRulesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "businessRules")

  /**
   * Each key's value overwrites its local, so a duplicated key keeps its last value. An explicit
   * JSON null throws at once via unexpectedNull, while an absent key is caught only after
   * endObject by missingProperty.
   */
  override fun fromJson(reader: JsonReader): ResetAccountPasswordProperties {
    var target: String? = null
    var type: String? = null
    var label: Label? = null
    var help: Help? = null
    var validation: List<Validation>? = null
    var businessRules: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = targetAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("target",
            "target", reader)
        1 -> type = targetAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type",
            "type", reader)
        2 -> label = labelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label",
            "label", reader)
        3 -> help = helpAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("help",
            "help", reader)
        4 -> validation = validationListAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("validation", "validation", reader)
        5 -> businessRules = businessRulesAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("businessRules", "businessrules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The checks come after endObject so a key anywhere in the object counts; for example, an
    // object holding only target and type passes these first two checks and fails on label.
    reader.endObject()
    if (target == null) throw MoshiUtil.missingProperty("target", "target", reader)
    if (type == null) throw MoshiUtil.missingProperty("type", "type", reader)
    if (label == null) throw MoshiUtil.missingProperty("label", "label", reader)
    if (help == null) throw MoshiUtil.missingProperty("help", "help", reader)
    if (validation == null) throw MoshiUtil.missingProperty("validation", "validation", reader)
    if (businessRules == null) throw MoshiUtil.missingProperty("businessRules", "businessrules",
        reader)
    return ResetAccountPasswordProperties(target, type, label, help, validation, businessRules)
  }

  /**
   * A null value is refused rather than written as JSON null. Each field goes out through the same
   * adapter that reads it, under the same key names as options, including the lowercase
   * "businessrules".
   */
  override fun toJson(writer: JsonWriter, value_: ResetAccountPasswordProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    targetAdapter.toJson(writer, value_.target)
    writer.name("type")
    targetAdapter.toJson(writer, value_.type)
    writer.name("label")
    labelAdapter.toJson(writer, value_.label)
    writer.name("help")
    helpAdapter.toJson(writer, value_.help)
    writer.name("validation")
    validationListAdapter.toJson(writer, value_.validation)
    writer.name("businessrules")
    businessRulesAdapter.toJson(writer, value_.businessRules)
    writer.endObject()
  }

  /**
   * Capacity 74 is the exact length: 21 characters of prefix, 52 of class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("ResetPasswordErrorDto.ResetAccountPasswordProperties").append(')')
  }
}
