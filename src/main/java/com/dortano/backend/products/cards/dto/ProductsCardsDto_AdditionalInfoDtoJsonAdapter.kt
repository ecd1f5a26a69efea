/*
 * Deserialises ProductsCardsDto.AdditionalInfoDto and keeps the class's own values for any key the
 * JSON omits. fromJson records which of the seven keys it saw in a bitmask. When all seven are
 * present it calls the constructor directly; otherwise it passes the bitmask to Kotlin's
 * default-argument constructor, which is found by reflection and cached in a volatile field shared
 * by all calls. toJson always writes all seven keys in a fixed order.
 */
package com.dortano.backend.products.cards.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ProductsCardsDto_AdditionalInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsCardsDto.AdditionalInfoDto>() {

    /**
     * Index i here is tied to bit 1 shl i in mask0, so reordering these names means changing both
     * the when branches and the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "hasOffer",
      "subscribed",
      "hasUpgradablePlans",
      "hasLapsingPlans",
      "selectorType",
      "backgroundImage",
      "template")

    private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "hasOffer")

    private val selectorTypeAdapter: JsonAdapter<ProductsCardsDto.AdditionalInfoDto.SelectorType?> =
      moshi.adapter(ProductsCardsDto.AdditionalInfoDto.SelectorType::class.java, emptySet(), "selectorType")

    private val backgroundImageAdapter:
        JsonAdapter<ProductsCardsDto.AdditionalInfoDto.BackgroundImageDto?> =
          moshi.adapter(ProductsCardsDto.AdditionalInfoDto.BackgroundImageDto::class.java, emptySet(),
        "backgroundImage")

    private val templateAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "template")

    /**
     * Set after the first reflective lookup and reused afterwards; it is volatile so a reference
     * stored by one thread is seen by others, and two threads racing here only look it up twice.
     */
    @Volatile
    private var cachedConstructor: Constructor<ProductsCardsDto.AdditionalInfoDto>? = null

    override fun fromJson(reader: JsonReader): ProductsCardsDto.AdditionalInfoDto {
      // All bits start set, meaning every parameter would take its default; each key that is read
      // clears its bit.
      var mask0 = -1
      // The flags start as false, not null, because the reflective call unboxes them into
      // primitive boolean parameters, which rejects null even when the bit tells the constructor
      // to ignore the value.
      var hasOffer: Boolean? = false
      var subscribed: Boolean? = false
      var hasUpgradablePlans: Boolean? = false
      var hasLapsingPlans: Boolean? = false
      var selectorType: ProductsCardsDto.AdditionalInfoDto.SelectorType? = null
      var backgroundImage: ProductsCardsDto.AdditionalInfoDto.BackgroundImageDto? = null
      var template: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            hasOffer = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hasOffer",
                "hasOffer", reader)
            mask0 = mask0 and 1.inv()
          }
          1 -> {
            subscribed = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subscribed",
                "subscribed", reader)
            mask0 = mask0 and 2.inv()
          }
          2 -> {
            hasUpgradablePlans = booleanAdapter.fromJson(reader) ?:
                throw MoshiUtil.unexpectedNull("hasUpgradablePlans", "hasUpgradablePlans", reader)
            mask0 = mask0 and 4.inv()
          }
          3 -> {
            hasLapsingPlans = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hasLapsingPlans",
                "hasLapsingPlans", reader)
            mask0 = mask0 and 8.inv()
          }
          4 -> {
            // A JSON null is accepted and still clears the bit, so an explicit null overrides the
            // default while an absent key keeps it.
            selectorType = selectorTypeAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
          }
          5 -> {
            backgroundImage = backgroundImageAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
          }
          6 -> {
            template = templateAdapter.fromJson(reader)
            mask0 = mask0 and 0x40.inv()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // All seven properties were read: use the primary constructor; otherwise the synthetic one fills in defaults.
      if (mask0 == 0x7f.inv()) {
          // Each flag's bit is cleared only after a non-null value was stored, so with all bits
          // clear these casts find a Boolean.
          return ProductsCardsDto.AdditionalInfoDto(
              hasOffer = hasOffer as Boolean,
              subscribed = subscribed as Boolean,
              hasUpgradablePlans = hasUpgradablePlans as Boolean,
              hasLapsingPlans = hasLapsingPlans as Boolean,
              selectorType = selectorType,
              backgroundImage = backgroundImage,
              template = template
        )
      } else {
        // Example: JSON with only hasOffer and template gives mask0 = -1 and not 0x41 = -66. That
        // leaves the bits for subscribed, both plan flags, selectorType and backgroundImage set,
        // so those five take whatever defaults AdditionalInfoDto declares.
        val localConstructor: Constructor<ProductsCardsDto.AdditionalInfoDto> = this.cachedConstructor ?:
            ProductsCardsDto.AdditionalInfoDto::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            ProductsCardsDto.AdditionalInfoDto.SelectorType::class.java,
            ProductsCardsDto.AdditionalInfoDto.BackgroundImageDto::class.java, String::class.java,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.cachedConstructor=it
          }
        // The trailing null fills the marker parameter, which only distinguishes this
        // constructor's signature.
        return localConstructor.newInstance(
            hasOffer,
            subscribed,
            hasUpgradablePlans,
            hasLapsingPlans,
            selectorType,
            backgroundImage,
            template,
            mask0,
            null
        )
      }
    }

    /**
     * Every key is written even when its value equals the default, so the output does not keep
     * track of which keys were absent on input.
     */
    override fun toJson(writer: JsonWriter, value_: ProductsCardsDto.AdditionalInfoDto?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("hasOffer")
      booleanAdapter.toJson(writer, value_.hasOffer)
      writer.name("subscribed")
      booleanAdapter.toJson(writer, value_.subscribed)
      writer.name("hasUpgradablePlans")
      booleanAdapter.toJson(writer, value_.hasUpgradablePlans)
      writer.name("hasLapsingPlans")
      booleanAdapter.toJson(writer, value_.hasLapsingPlans)
      writer.name("selectorType")
      selectorTypeAdapter.toJson(writer, value_.selectorType)
      writer.name("backgroundImage")
      backgroundImageAdapter.toJson(writer, value_.backgroundImage)
      writer.name("template")
      templateAdapter.toJson(writer, value_.template)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" +
        "ProductsCardsDto.AdditionalInfoDto" + ")"
  }
