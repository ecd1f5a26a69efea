/*
 * Converts BillingTransaction.Google to and from a JSON object with six named fields, handing each
 * value to the Moshi adapter for its type. Reading clears one bit in a mask per field it sees. If
 * all six were seen, the Kotlin constructor is called directly. Otherwise the synthetic defaults
 * constructor is looked up by reflection once, cached, and given the mask so it fills in defaults
 * for the missing fields. Writing always emits all six fields, so its output reads back through
 * the direct path.
 */
package com.dortano.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class BillingTransaction_GoogleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillingTransaction.Google>() {
  /**
   * selectName returns the index of a name in this list, so the order here must match the branches
   * 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "purchaseToken",
      "purchaseState", "time", "isAcknowledge", "type")

  /**
   * Both String fields share this adapter. No null check follows it, so either id may come back
   * null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  /**
   * JSON null for this or the other primitive-typed fields is rejected in fromJson by
   * unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "purchaseState")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "time")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAcknowledge")

  private val typeAdapter: JsonAdapter<BillingTransaction.Type> = moshi.adapter(BillingTransaction.Type::class.java,
      emptySet(), "type")

  /**
   * Filled on the first read that lacks a field. Two threads may both look it up, and the later
   * store simply replaces the earlier one.
   */
  @Volatile
  private var constructorCache: Constructor<BillingTransaction.Google>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BillingTransaction.Google").append(')')
    }

  public override fun fromJson(reader: JsonReader): BillingTransaction.Google? {
    var subscriptionId: String? = null
    var purchaseToken: String? = null
    // These starting values are placeholders: if the field is absent its mask bit stays set and
    // the defaults constructor ignores the argument.
    var purchaseState: Int? = 0
    var time: Long? = 0L
    var isAcknowledge: Boolean? = false
    var type: BillingTransaction.Type? = null
    // Starts with every bit set. Field n clears bit n, e.g. only subscriptionId and time give -1
    // and ~1 and ~8 = 0xfffffff6.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          subscriptionId = stringAdapter.fromJson(reader)
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          purchaseToken = stringAdapter.fromJson(reader)
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          purchaseState = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("purchaseState",
              "purchaseState", reader)
          mask = mask and (0xfffffffb).toInt()
        }
        3 -> {
          time = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("time", "time", reader)
          mask = mask and (0xfffffff7).toInt()
        }
        4 -> {
          isAcknowledge = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isAcknowledge",
              "isAcknowledge", reader)
          mask = mask and (0xffffffef).toInt()
        }
        5 -> {
          type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
          mask = mask and (0xffffffdf).toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has the low six bits clear, meaning every field was present. A duplicate key
    // clears the same bit again, and its last value wins.
    if (mask == (0xffffffc0).toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      @Suppress("UNCHECKED_CAST")
      return BillingTransaction.Google(
        subscriptionId = subscriptionId,
        purchaseToken = purchaseToken,
        purchaseState = purchaseState!!,
        time = time!!,
        isAcknowledge = isAcknowledge!!,
        type = type as BillingTransaction.Type
      )
    }
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<BillingTransaction.Google>? = constructorCache
    if (localConstructor == null) {
      // The parameter list must match the synthetic constructor: the six field types, then the Int
      // mask, then the marker type.
      localConstructor = BillingTransaction.Google::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        BillingTransaction.Type::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
      constructorCache = localConstructor
    }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
      subscriptionId,
      purchaseToken,
      purchaseState,
      time,
      isAcknowledge,
      type,
      mask,
      null
    )
  }

  /**
   * Nullable ids are written too, so the output always names all six fields.
   */
  public override fun toJson(writer: JsonWriter, value_: BillingTransaction.Google?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.name("purchaseState")
    intAdapter.toJson(writer, value_.purchaseState)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.name("isAcknowledge")
    booleanAdapter.toJson(writer, value_.isAcknowledge)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
