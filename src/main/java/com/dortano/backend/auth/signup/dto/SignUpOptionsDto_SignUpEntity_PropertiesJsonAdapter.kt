package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SignUpOptionsDto_SignUpEntity_PropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpOptionsDto.SignUpEntity.Properties>() {
  /**
   * Cases in fromJson follow this order: 0 target, 1 type, 2 label, 3 validation, 4 category.
   * Reordering the list without renumbering the cases sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "type", "label",
      "validation", "category")

  /**
   * This one String adapter is shared by target and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  private val labelAdapter: JsonAdapter<SignUpOptionsDto.SignUpEntity.Properties.Label> =
      moshi.adapter(SignUpOptionsDto.SignUpEntity.Properties.Label::class.java, emptySet(), "label")

  private val validationListAdapter: JsonAdapter<List<SignUpOptionsDto.SignUpEntity.Properties.Validation>>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SignUpOptionsDto.SignUpEntity.Properties.Validation::class.java), emptySet(), "validation")

  private val categoryListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "category")

  public override fun fromJson(reader: JsonReader): SignUpOptionsDto.SignUpEntity.Properties {
    var target: String? = null
    var type: String? = null
    var label: SignUpOptionsDto.SignUpEntity.Properties.Label? = null
    var validation: List<SignUpOptionsDto.SignUpEntity.Properties.Validation>? = null
    var category: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
              reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          // label, validation and category accept an explicit JSON null and stay null. target and
          // type throw on null instead.
          label = labelAdapter.fromJson(reader)
        }
        3 -> {
          validation = validationListAdapter.fromJson(reader)
        }
        4 -> {
          category = categoryListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only target and type are required, and a missing one throws here. The other three default to
    // null when their keys are absent.
    return SignUpOptionsDto.SignUpEntity.Properties(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        label = label,
        validation = validation,
        category = category
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SignUpOptionsDto.SignUpEntity.Properties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    // Every key is named on output, including optional ones whose value may be null.
    writer.name("label")
    labelAdapter.toJson(writer, value_.label)
    writer.name("validation")
    validationListAdapter.toJson(writer, value_.validation)
    writer.name("category")
    categoryListAdapter.toJson(writer, value_.category)
    writer.endObject()
  }

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("SignUpOptionsDto.SignUpEntity.Properties").append(')') }
}
