/*
 * Converts ProductsCardsDto.CtaDto to and from a JSON object with the keys text, behaviour and
 * analytics, each decoded by its own nested adapter. Only analytics is tracked in a bitmask: when
 * it is present the constructor is called directly, and when it is absent the reflective
 * default-argument constructor supplies CtaDto's own value for it. text and behaviour are never
 * null-checked, so missing or null keys reach the constructor as null.
 */
package com.dortano.backend.products.cards.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ProductsCardsDto_CtaDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsCardsDto.CtaDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
    "text",
      "behaviour",
      "analytics")

    private val textAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "text")

    private val behaviourAdapter: JsonAdapter<ProductsCardsDto.CtaDto.BehaviourDto> =
      moshi.adapter(ProductsCardsDto.CtaDto.BehaviourDto::class.java, emptySet(), "behaviour")

    private val analyticsAdapter: JsonAdapter<ProductsCardsDto.CtaDto.AnalyticsDto> =
      moshi.adapter(ProductsCardsDto.CtaDto.AnalyticsDto::class.java, emptySet(), "analytics")

    /**
     * Filled when the first object without analytics is read and reused afterwards; volatile so
     * other threads see the stored reference.
     */
    @Volatile
    private var cachedConstructor: Constructor<ProductsCardsDto.CtaDto>? = null

    override fun fromJson(reader: JsonReader): ProductsCardsDto.CtaDto {
      var text: String? = null
      var behaviour: ProductsCardsDto.CtaDto.BehaviourDto? = null
      var analytics: ProductsCardsDto.CtaDto.AnalyticsDto? = null
      // Only bit 4, for analytics at options index 2, is ever cleared.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> text = textAdapter.fromJson(reader)
          1 -> behaviour = behaviourAdapter.fromJson(reader)
          2 -> {
            // A JSON null here still clears the bit, so it replaces the default with null.
            analytics = analyticsAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // "analytics" was read: use the primary constructor; otherwise the synthetic one fills in its default.
      if (mask0 == 4.inv()) {
          return ProductsCardsDto.CtaDto(
              text = text,
              behaviour = behaviour,
              analytics = analytics
        )
      } else {
        // Example: {"text":"Buy"} leaves mask0 at -1 rather than -5, so this path runs and bit 4
        // tells the constructor to use the default for analytics.
        val localConstructor: Constructor<ProductsCardsDto.CtaDto> = this.cachedConstructor ?:
            ProductsCardsDto.CtaDto::class.java.getDeclaredConstructor(String::class.java,
            ProductsCardsDto.CtaDto.BehaviourDto::class.java,
            ProductsCardsDto.CtaDto.AnalyticsDto::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.cachedConstructor=it
          }
        return localConstructor.newInstance(
            text,
            behaviour,
            analytics,
            mask0,
            null
        )
      }
    }

    override fun toJson(writer: JsonWriter, value_: ProductsCardsDto.CtaDto?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // All three keys are always written, so an analytics that was absent on input comes back out
      // with its default value.
      writer.name("text")
      textAdapter.toJson(writer, value_.text)
      writer.name("behaviour")
      behaviourAdapter.toJson(writer, value_.behaviour)
      writer.name("analytics")
      analyticsAdapter.toJson(writer, value_.analytics)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ProductsCardsDto.CtaDto" + ")"
  }
