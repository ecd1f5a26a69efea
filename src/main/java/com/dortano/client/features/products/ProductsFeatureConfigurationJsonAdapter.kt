/*
 * Converts ProductsFeatureConfiguration to and from a JSON object of eight string keys, using one
 * shared String adapter for every field. fromJson stores each recognised key in a local and
 * records in a bit mask which of the five defaultable fields arrived. If all five arrived it calls
 * the constructor directly; otherwise it calls a cached reflective constructor that fills in the
 * defaults. toJson writes all eight keys back in a fixed order.
 */
package com.dortano.client.features.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ProductsFeatureConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductsFeatureConfiguration>() {
  /**
   * The position of each name here is its branch number in fromJson, from 0 for
   * getProductsEndpoint to 7 for getRsnAddOnsEndpoint, so reordering this list without the
   * branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("getProductsEndpoint",
      "getFinalProductDataEndpoint", "partner", "getImmersiveOfferEndpoint",
      "getRoadblockOfferEndpoint", "getSkusEndpoint", "getUpsellEndpoint", "getRsnAddOnsEndpoint")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "getProductsEndpoint")

  /**
   * Cached after the first lookup so later decodes skip reflection; volatile makes a stored
   * constructor visible to other threads, and concurrent first calls at worst each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductsFeatureConfiguration>? = null

  override fun fromJson(reader: JsonReader): ProductsFeatureConfiguration {
    var productsEndpoint: String? = null
    var finalProductDataEndpoint: String? = null
    var partner: String? = null
    var immersiveOfferEndpoint: String? = null
    var roadblockOfferEndpoint: String? = null
    var skusEndpoint: String? = null
    var upsellEndpoint: String? = null
    var rsnAddOnsEndpoint: String? = null
    reader.beginObject()
    // Starts with every bit set. Bits 3 to 7 stand for the five parameters that have defaults and
    // are cleared as each one is read, while bits 0 to 2 belong to the required fields and stay
    // set.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of leaving the field unset, and the
          // defaulted fields do the same, so a null never falls back to a default.
          productsEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("getProductsEndpoint",
                      "getProductsEndpoint", reader)
        }
        1 -> {
          finalProductDataEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("getFinalProductDataEndpoint",
                      "getFinalProductDataEndpoint", reader)
        }
        2 -> {
          partner = stringAdapter.fromJson(reader) ?: throw unexpectedNull("partner",
                      "partner", reader)
        }
        3 -> {
          immersiveOfferEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("getImmersiveOfferEndpoint",
                      "getImmersiveOfferEndpoint", reader)
          // The bit is cleared only after a non-null assignment, which is what lets the
          // direct-constructor path below use !! on this field.
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          roadblockOfferEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("getRoadblockOfferEndpoint",
                      "getRoadblockOfferEndpoint", reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          skusEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("getSkusEndpoint",
                      "getSkusEndpoint", reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          upsellEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("getUpsellEndpoint",
                      "getUpsellEndpoint", reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          rsnAddOnsEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("getRsnAddOnsEndpoint",
                      "getRsnAddOnsEndpoint", reader)
          mask = mask and 0x00000080.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff07 is the starting mask with bits 3 to 7 cleared, so it means all five defaulted
    // fields were present. If getSkusEndpoint was absent, bit 5 stays set, the mask is 0xffffff27
    // and the reflective path runs.
    if (mask == 0xffffff07.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProductsFeatureConfiguration(
          productsEndpoint = productsEndpoint ?: throw missingProperty("getProductsEndpoint",
              "getProductsEndpoint", reader),
          finalProductDataEndpoint = finalProductDataEndpoint ?: throw missingProperty("getFinalProductDataEndpoint",
              "getFinalProductDataEndpoint", reader),
          partner = partner ?: throw missingProperty("partner", "partner", reader),
          immersiveOfferEndpoint = immersiveOfferEndpoint!!,
          roadblockOfferEndpoint = roadblockOfferEndpoint!!,
          skusEndpoint = skusEndpoint!!,
          upsellEndpoint = upsellEndpoint!!,
          rsnAddOnsEndpoint = rsnAddOnsEndpoint!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProductsFeatureConfiguration> = this.constructorRef ?:
              ProductsFeatureConfiguration::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Set bits in mask tell the synthetic constructor which arguments to replace with their
      // defaults, so the nulls passed for absent fields are ignored. The required fields are
      // checked before the call.
      return localConstructor.newInstance(
          productsEndpoint ?: throw missingProperty("getProductsEndpoint",
              "getProductsEndpoint", reader),
          finalProductDataEndpoint ?: throw missingProperty("getFinalProductDataEndpoint",
              "getFinalProductDataEndpoint", reader),
          partner ?: throw missingProperty("partner", "partner", reader),
          immersiveOfferEndpoint,
          roadblockOfferEndpoint,
          skusEndpoint,
          upsellEndpoint,
          rsnAddOnsEndpoint,
          mask,
          null
      )
    }
  }

  /**
   * Null is rejected, so callers that need it must wrap this adapter with nullSafe(). Every field
   * is written, including those that hold their default.
   */
  override fun toJson(writer: JsonWriter, value: ProductsFeatureConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("getProductsEndpoint")
    stringAdapter.toJson(writer, value.productsEndpoint)
    writer.name("getFinalProductDataEndpoint")
    stringAdapter.toJson(writer, value.finalProductDataEndpoint)
    writer.name("partner")
    stringAdapter.toJson(writer, value.partner)
    writer.name("getImmersiveOfferEndpoint")
    stringAdapter.toJson(writer, value.immersiveOfferEndpoint)
    writer.name("getRoadblockOfferEndpoint")
    stringAdapter.toJson(writer, value.roadblockOfferEndpoint)
    writer.name("getSkusEndpoint")
    stringAdapter.toJson(writer, value.skusEndpoint)
    writer.name("getUpsellEndpoint")
    stringAdapter.toJson(writer, value.upsellEndpoint)
    writer.name("getRsnAddOnsEndpoint")
    stringAdapter.toJson(writer, value.rsnAddOnsEndpoint)
    writer.endObject()
  }

  /**
   * 50 is the exact length: 21 prefix characters, 28 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ProductsFeatureConfiguration").append(')')
  }
}
