/*
 * Converts Ctas objects to and from JSON objects with Moshi. Each key is matched by its position
 * in the options list, and its value is read by a shared child adapter for its type. All nine
 * values are held in locals until the object closes. A bitmask records whether parentBehaviour and
 * selected were seen: when both were, the primary constructor is called; otherwise a defaults
 * constructor, found by reflection and cached in constructorRef, gives the missing ones their
 * declared defaults. Writing emits all nine keys in a fixed order.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * ```
 * class com.dortano.client.feature.billing.models.CtasJsonAdapter : JsonAdapter<com.dortano.client.feature.billing.models.Ctas>{
 *   private final val options:  com.squareup.moshi.JsonReader.Options
 *   private final val stringAdapter: JsonAdapter<kotlin.String>
 *   private final val behaviourAdapter: JsonAdapter<com.dortano.client.feature.billing.models.Ctas.Behaviour>
 *   private final val integerAdapter: JsonAdapter<kotlin.Int?>
 *   private final val labelParametersAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>?>
 *   private final val booleanAdapter: JsonAdapter<kotlin.Boolean?>
 *   public open fun fromJson(reader: JsonReader): Ctas
 *   public open fun toJson(writer: JsonWriter, value_: Ctas?)
 *   public open fun toString(): String
 * }
 * ```
 */
public class CtasJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Ctas>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering this list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "text",
      "behaviour",
      "order",
      "accessibilityLabelKey",
      "labelKey",
      "labelParameters",
      "parentBehaviour",
      "renderHint",
      "selected"
  )

  /**
   * Shared by text, accessibilityLabelKey and labelKey; the last argument only names the property
   * in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val behaviourAdapter: JsonAdapter<Ctas.Behaviour> =
      moshi.adapter(Ctas.Behaviour::class.java, emptySet(), "behaviour")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null can come back as a Kotlin
   * null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  /**
   * Also reused for renderHint, which has the same Map<String, String> type.
   */
  private val labelParametersAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labelParameters")

  /**
   * Also reused for selected, which has the same Boolean? type.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "parentBehaviour")

  @Volatile
  private var constructorRef: Constructor<Ctas>? = null

  public override fun fromJson(reader: JsonReader): Ctas {
    var text: String? = null
    var behaviour: Ctas.Behaviour? = null
    var order: Int? = null
    var accessibilityLabelKey: String? = null
    var labelKey: String? = null
    var labelParameters: Map<String, String>? = null
    var parentBehaviour: Boolean? = null
    var renderHint: Map<String, String>? = null
    var selected: Boolean? = null
    // -1 sets all 32 bits. A set bit tells the defaults constructor to substitute that parameter's
    // default, and reading a defaulted key clears its bit.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key. A key repeated in
      // the input is read again and the last value wins; an absent key leaves its local null.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          text = stringAdapter.fromJson(reader)
        }
        1 -> {
          behaviour = behaviourAdapter.fromJson(reader)
        }
        2 -> {
          order = integerAdapter.fromJson(reader)
        }
        3 -> {
          accessibilityLabelKey = stringAdapter.fromJson(reader)
        }
        4 -> {
          labelKey = stringAdapter.fromJson(reader)
        }
        5 -> {
          labelParameters = labelParametersAdapter.fromJson(reader)
        }
        6 -> {
          parentBehaviour = booleanAdapter.fromJson(reader)
          // Clears bit 6 (0x40), parentBehaviour's zero-based parameter position.
          mask = mask and 0xffffffbfL.toInt()
        }
        7 -> {
          renderHint = labelParametersAdapter.fromJson(reader)
        }
        8 -> {
          selected = booleanAdapter.fromJson(reader)
          // Clears bit 8 (0x100), selected's zero-based parameter position.
          mask = mask and 0xfffffeffL.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffebf is -1 with bits 6 and 8 cleared, so it matches only when both keys appeared. If
    // only parentBehaviour appeared, mask is 0xfffffeff and the else branch runs, which gives
    // selected its default.
    if (mask == 0xfffffebf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Ctas(
          text = text,
          behaviour = behaviour,
          order = order,
          accessibilityLabelKey = accessibilityLabelKey,
          labelKey = labelKey,
          labelParameters = labelParameters,
          parentBehaviour = parentBehaviour,
          renderHint = renderHint,
          selected = selected
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Ctas> = this.constructorRef ?:
          Ctas::class.java.getDeclaredConstructor(String::class.java,
          Ctas.Behaviour::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          Map::class.java, Boolean::class.javaObjectType, Map::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // After the nine values come the mask and a trailing null for the marker parameter, which
      // sets the synthetic constructor's signature apart from the primary one.
      return localConstructor.newInstance(
          text,
          behaviour,
          order,
          accessibilityLabelKey,
          labelKey,
          labelParameters,
          parentBehaviour,
          renderHint,
          selected,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Ctas?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nested adapters write null for null properties; whether those keys reach the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("behaviour")
    behaviourAdapter.toJson(writer, value_.behaviour)
    writer.name("order")
    integerAdapter.toJson(writer, value_.order)
    writer.name("accessibilityLabelKey")
    stringAdapter.toJson(writer, value_.accessibilityLabelKey)
    writer.name("labelKey")
    stringAdapter.toJson(writer, value_.labelKey)
    writer.name("labelParameters")
    labelParametersAdapter.toJson(writer, value_.labelParameters)
    writer.name("parentBehaviour")
    booleanAdapter.toJson(writer, value_.parentBehaviour)
    writer.name("renderHint")
    labelParametersAdapter.toJson(writer, value_.renderHint)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }

  /**
   * Capacity 26 is the exact length: 21 for the prefix, 4 for Ctas and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Ctas").append(')') }
}
