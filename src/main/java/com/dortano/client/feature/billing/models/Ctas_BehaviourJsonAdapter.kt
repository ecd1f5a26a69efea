/*
 * Converts Ctas.Behaviour objects to and from a JSON object with two keys, action and type,
 * handing each value to a Moshi child adapter. Both properties are nullable and are not tracked by
 * a mask, so reading collects them into locals and calls the constructor directly, with no
 * reflection. Unknown keys are skipped, and absent ones stay null.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * class com.dortano.client.feature.billing.models.Ctas_BehaviourJsonAdapter : JsonAdapter<com.dortano.client.feature.billing.models.Ctas.Behaviour>{
 *   private final val options:  com.squareup.moshi.JsonReader.Options
 *   private final val actionTypeAdapter: JsonAdapter<com.dortano.client.feature.billing.models.Action.ActionType>
 *   private final val stringAdapter: JsonAdapter<kotlin.String>
 *   public open fun fromJson(reader: JsonReader): Behaviour
 *   public open fun toJson(writer: JsonWriter, value_: Behaviour?)
 *   public open fun toString(): String
 * }
 * ```
 */
public class Ctas_BehaviourJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Ctas.Behaviour>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "action",
      "type"
  )

  private val actionTypeAdapter: JsonAdapter<Action.ActionType> =
      moshi.adapter(Action.ActionType::class.java, emptySet(), "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): Ctas.Behaviour {
    var action: Action.ActionType? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is action and 1 is type, matching the options order; a repeated key overwrites the
      // earlier value.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          action = actionTypeAdapter.fromJson(reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return Ctas.Behaviour(
        action = action,
        type = type
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Ctas.Behaviour?) {
    // A null root value is rejected here; wrapping the adapter with nullSafe() writes JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    actionTypeAdapter.toJson(writer, value_.action)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length: 21 for the prefix, 14 for Ctas.Behaviour and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Ctas.Behaviour").append(')') }
}
