/*
 * Converts MappingData objects to and from JSON with Moshi, where the list property offers travels
 * under the key "offer". Four string keys are required: a JSON null for any of them fails at once
 * while reading, and an absent one fails after the object closes. A one-bit mask records whether
 * "offer" appeared. If it did, the primary constructor receives the list that was read, which may
 * be null; if not, a cached reflective defaults constructor supplies the declared empty list.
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
 * class com.dortano.client.feature.billing.models.MappingDataJsonAdapter : JsonAdapter<com.dortano.client.feature.billing.models.MappingData>{
 *   private final val options:  com.squareup.moshi.JsonReader.Options
 *   private final val stringAdapter: JsonAdapter<kotlin.String>
 *   private final val offersAdapter: JsonAdapter<kotlin.collections.List<com.dortano.client.feature.billing.models.MappingData.Offer>?>
 *   public open fun fromJson(reader: JsonReader): MappingData
 *   public open fun toJson(writer: JsonWriter, value_: MappingData?)
 *   public open fun toString(): String
 * }
 * ```
 */
public class MappingDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MappingData>() {
  /**
   * Index 4 is the singular "offer", and toJson writes the same key, so written output reads back.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "businessId",
      "sku",
      "amount",
      "currency",
      "offer"
  )

  /**
   * Serves all four required string properties; the name argument only appears in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "businessId")

  /**
   * Built from List<MappingData.Offer>, so each element goes through the Offer adapter that Moshi
   * supplies.
   */
  private val offersAdapter: JsonAdapter<List<MappingData.Offer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MappingData.Offer::class.java), emptySet(),
      "offers")

  @Volatile
  private var constructorRef: Constructor<MappingData>? = null

  public override fun fromJson(reader: JsonReader): MappingData {
    var businessId: String? = null
    var sku: String? = null
    var amount: String? = null
    var currency: String? = null
    var offers: List<MappingData.Offer>? = null
    // Only bit 4, the zero-based parameter position of offers, is ever cleared.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Rejects an explicit JSON null right away and names the key, whereas an absent key is
          // caught after the loop by missingProperty.
          businessId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("businessId",
              "businessId", reader)
        }
        1 -> {
          sku = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sku", "sku",
              reader)
        }
        2 -> {
          amount = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("amount",
              "amount", reader)
        }
        3 -> {
          currency = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("currency",
              "currency", reader)
        }
        4 -> {
          offers = offersAdapter.fromJson(reader)
          // Cleared even when the value read is null, so an explicit "offer": null yields a null
          // list rather than the empty default.
          mask = mask and 0xffffffefL.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffef is -1 with bit 4 cleared. For input
    // {"businessId":"b","sku":"s","amount":"1","currency":"c"}, the mask stays -1, so the else
    // branch runs and offers becomes emptyList().
    if (mask == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MappingData(
          businessId = businessId ?: throw MoshiUtil.missingProperty("businessId", "businessId",
              reader),
          sku = sku ?: throw MoshiUtil.missingProperty("sku", "sku", reader),
          amount = amount ?: throw MoshiUtil.missingProperty("amount", "amount", reader),
          currency = currency ?: throw MoshiUtil.missingProperty("currency", "currency", reader),
          offers = offers
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MappingData> = this.constructorRef ?:
          MappingData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required checks run in argument order, so the first absent key among businessId, sku,
      // amount and currency is the one reported.
      return localConstructor.newInstance(
          businessId ?: throw MoshiUtil.missingProperty("businessId", "businessId", reader),
          sku ?: throw MoshiUtil.missingProperty("sku", "sku", reader),
          amount ?: throw MoshiUtil.missingProperty("amount", "amount", reader),
          currency ?: throw MoshiUtil.missingProperty("currency", "currency", reader),
          offers,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MappingData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The four required strings are always written. A null offers list goes through offersAdapter
    // as JSON null, subject to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("businessId")
    stringAdapter.toJson(writer, value_.businessId)
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("offer")
    offersAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length: 21 for the prefix, 11 for MappingData and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MappingData").append(')') }
}
