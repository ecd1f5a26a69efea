/*
 * Converts HighlightedCardDto to and from a JSON object with the keys eyebrow, title, description
 * and descriptionBullets. fromJson records the keys it saw in a bitmask. When all four appeared,
 * it calls the constructor directly; otherwise it calls the cached synthetic defaults constructor,
 * so each absent property takes its default. toJson writes the four keys back in the same order.
 */
package com.dortano.backend.products.cards.dto

import com.dortano.backend.products.cards.dto.ProductsCardsDto.SectionDto.CardDto
import com.dortano.backend.products.cards.dto.ProductsCardsDto.SectionDto.HighlightedCardDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class ProductsCardsDto_SectionDto_HighlightedCardDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HighlightedCardDto>() {
    /**
     * The branch indexes in fromJson follow this order; "descriptionBullets" maps to the
     * descriptionEntries property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eyebrow", "title", "description",
        "descriptionBullets")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "eyebrow")

    private val descriptionEntriesAdapter:
            JsonAdapter<List<CardDto.DescriptionEntryDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                CardDto.DescriptionEntryDto::class.java), emptySet(), "descriptionEntries")

    /**
     * Filled on the first parse that lacks a key and reused afterwards; two threads racing on that
     * first call may both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<HighlightedCardDto>? = null

    /**
     * 68 is the exact result length: a 21-character prefix, a 46-character type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("ProductsCardsDto.SectionDto.HighlightedCardDto").append(')')
    }

    override fun fromJson(reader: JsonReader): HighlightedCardDto {
        var eyebrow: String? = null
        var title: String? = null
        var description: String? = null
        var descriptionEntries: List<CardDto.DescriptionEntryDto>? = null
        // Bits 0 to 3 stand for the four constructor parameters in order. A bit is cleared when
        // its key is read, even if the value is null, so an explicit null replaces the default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // eyebrow
                    eyebrow = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // description
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // descriptionEntries
                    descriptionEntries = descriptionEntriesAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means exactly bits 0 to 3 are cleared, so all four keys were present. For
        // example, a body with only "eyebrow" and "title" ends at 0xfffffffc, and description and
        // descriptionEntries take their defaults through the reflective path.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return HighlightedCardDto(
                eyebrow = eyebrow,
                title = title,
                description = description,
                descriptionEntries = descriptionEntries
            )
        } else {
            // The type list is the four constructor parameters in declaration order, then the Int
            // mask and the marker; it must change whenever the constructor does, or the lookup
            // throws NoSuchMethodException.
            val localConstructor: Constructor<HighlightedCardDto> =
                this.constructorRef ?: HighlightedCardDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask passes the absent keys to the constructor as set bits; the trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                eyebrow,
                title,
                description,
                descriptionEntries,
                mask,
                null
            )
        }
    }

    /**
     * Writes all four keys in options order; null values go through the child adapters like any
     * other value.
     */
    override fun toJson(writer: JsonWriter, value_: HighlightedCardDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eyebrow")
        stringAdapter.toJson(writer, value_.eyebrow)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("descriptionBullets")
        descriptionEntriesAdapter.toJson(writer, value_.descriptionEntries)
        writer.endObject()
    }
}
