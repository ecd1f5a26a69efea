/*
 * Reads and writes BillingTransaction.Amazon as a JSON object with the keys userId, receiptIds and
 * type. fromJson matches each key to an index in the options table and clears one bit of a mask
 * for each field it sees. When all three fields appear, it calls the primary constructor.
 * Otherwise it calls the defaults constructor, so missing fields take their Kotlin defaults.
 * toJson always writes all three fields in a fixed order.
 */
package com.dortano.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier")
public class BillingTransaction_AmazonJsonAdapter(moshi: Moshi) :
    JsonAdapter<BillingTransaction.Amazon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "receiptIds", "type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "receiptIds")

  private val typeAdapter: JsonAdapter<BillingTransaction.Type> =
      moshi.adapter(BillingTransaction.Type::class.java, emptySet(), "type")

  /**
   * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BillingTransaction.Amazon>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BillingTransaction.Amazon").append(')')
    }

  override fun fromJson(reader: JsonReader): BillingTransaction.Amazon {
    var userId: String? = null
    var receiptIds: List<String>? = null
    var type: BillingTransaction.Type? = null
    // All bits start set, and each field found clears its own bit: bit 0 for userId, bit 1 for
    // receiptIds, bit 2 for type. For example, with only userId present, -1 and 0xfffffffe gives
    // 0xfffffffe, so the defaults path runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default value.
          userId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userId",
              "userId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          receiptIds = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "receiptIds", "receiptIds", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means the low three bits are all clear, so every field appeared and the casts
    // below see no nulls.
    return if (mask0 == 0xfffffff8.toInt()) {
      BillingTransaction.Amazon(
          userId = userId as String,
          receiptIds = receiptIds as List<String>,
          type = type as BillingTransaction.Type
      )
    } else {
      // The defaults constructor is looked up by reflection once and then cached. The mask
      // argument tells it which parameters to replace with defaults: those whose bits are still
      // set.
      val localConstructor: Constructor<BillingTransaction.Amazon> = this.constructorRef ?:
          BillingTransaction.Amazon::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, BillingTransaction.Type::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          userId,
          receiptIds,
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BillingTransaction.Amazon?) {
    // Null values are rejected here; nullable use needs the adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("receiptIds")
    listOfStringAdapter.toJson(writer, value_.receiptIds)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
