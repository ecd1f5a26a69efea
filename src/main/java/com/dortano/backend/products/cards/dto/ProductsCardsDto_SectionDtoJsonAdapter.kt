/*
 * Reads and writes SectionDto as a JSON object with eleven keys, whose values range from strings
 * and a boolean to a card list and nested objects read through their own adapters from Moshi.
 * fromJson fills one local per key and clears the matching bit of mask0 for each key it sees.
 * Every constructor parameter has a default, so the constructor is called directly only when all
 * eleven keys appeared. Any absent key sends construction through the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef. Unknown keys are skipped, only
 * hasInitialSelection rejects a JSON null, and toJson writes all eleven keys in a fixed order.
 */
package com.dortano.backend.products.cards.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class ProductsCardsDto_SectionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsCardsDto.SectionDto>() {
    /**
     * Index n selects the nth when branch and clears bit n of mask0: "tagline" is 0 (0x1), "cards"
     * is 5 (0x20) and "selectionType" is 10 (0x400).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tagline", "shortName", "subtitle",
        "renderHint", "hasInitialSelection", "cards", "highlightedCard", "cta", "icon", "terms",
        "selectionType")

    /**
     * Shared by tagline, shortName, subtitle and icon.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "tagline")

    /**
     * Declared non-null, yet its result goes into the nullable renderHint local with no null
     * check.
     */
    private val renderHintAdapter: JsonAdapter<ProductsCardsDto.SectionDto.RenderHintDto> =
        moshi.adapter(ProductsCardsDto.SectionDto.RenderHintDto::class.java, emptySet(), "renderHint")

    /**
     * A JSON null read through this adapter is rejected in fromJson, not stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasInitialSelection")

    /**
     * The parameterized List type makes Moshi read each entry with the CardDto adapter.
     */
    private val cardsAdapter: JsonAdapter<List<ProductsCardsDto.SectionDto.CardDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ProductsCardsDto.SectionDto.CardDto::class.java), emptySet(), "cards")

    private val highlightedCardAdapter: JsonAdapter<ProductsCardsDto.SectionDto.HighlightedCardDto?>
        = moshi.adapter<ProductsCardsDto.SectionDto.HighlightedCardDto?>(ProductsCardsDto.SectionDto.HighlightedCardDto::class.java, emptySet(),
        "highlightedCard")

    private val ctaAdapter: JsonAdapter<ProductsCardsDto.CtaDto?> =
        moshi.adapter(ProductsCardsDto.CtaDto::class.java, emptySet(), "cta")

    private val termsAdapter: JsonAdapter<ProductsCardsDto.SectionDto.TermsDto?> =
        moshi.adapter(ProductsCardsDto.SectionDto.TermsDto::class.java, emptySet(), "terms")

    private val selectionTypeAdapter:
        JsonAdapter<ProductsCardsDto.SectionDto.SectionSelectionType?> =
        moshi.adapter(ProductsCardsDto.SectionDto.SectionSelectionType::class.java,
        emptySet(), "selectionType")

    @Volatile
    private var constructorRef: Constructor<ProductsCardsDto.SectionDto>? = null

    public override fun fromJson(reader: JsonReader): ProductsCardsDto.SectionDto {
        var tagline: String? = null
        var shortName: String? = null
        var subtitle: String? = null
        var renderHint: ProductsCardsDto.SectionDto.RenderHintDto? = null
        // Starts false because the parameter is a primitive. If the key is absent its bit stays
        // set, so the defaults constructor replaces this placeholder with the declared default.
        var hasInitialSelection: Boolean = false
        var cards: List<ProductsCardsDto.SectionDto.CardDto>? = null
        var highlightedCard: ProductsCardsDto.SectionDto.HighlightedCardDto? = null
        var cta: ProductsCardsDto.CtaDto? = null
        var icon: String? = null
        var terms: ProductsCardsDto.SectionDto.TermsDto? = null
        var selectionType: ProductsCardsDto.SectionDto.SectionSelectionType? = null

        reader.beginObject()
        // All bits start set; bits 0 to 10 track the eleven parameters, each of which has a
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagline = stringAdapter.fromJson(reader)
                    // Cleared for an explicit null too, so "tagline": null keeps null instead of
                    // falling back to the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    shortName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    renderHint = renderHintAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    // A JSON null here throws with the key name and reader path instead of leaving
                    // the placeholder.
                    hasInitialSelection = booleanAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("hasInitialSelection", "hasInitialSelection", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    cards = cardsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    highlightedCard = highlightedCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    cta = ctaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    icon = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    terms = termsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    selectionType = selectionTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with bits 0 to 10 cleared, which is true only when all eleven keys
        // appeared. Example: a payload with only "cards" and "hasInitialSelection" gives -1 and
        // ~0x20 and ~0x10 = 0xffffffcf, so construction goes reflective and the other nine
        // parameters take their defaults.
        if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProductsCardsDto.SectionDto(
                tagline = tagline,
                shortName = shortName,
                subtitle = subtitle,
                renderHint = renderHint,
                hasInitialSelection = hasInitialSelection,
                cards = cards,
                highlightedCard = highlightedCard,
                cta = cta,
                icon = icon,
                terms = terms,
                selectionType = selectionType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<ProductsCardsDto.SectionDto> =
                this.constructorRef
                    ?: ProductsCardsDto.SectionDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java,
                    ProductsCardsDto.SectionDto.RenderHintDto::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, ProductsCardsDto.SectionDto.HighlightedCardDto::class.java,
                    ProductsCardsDto.CtaDto::class.java, String::class.java,
                    ProductsCardsDto.SectionDto.TermsDto::class.java,
                    ProductsCardsDto.SectionDto.SectionSelectionType::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup signature lists the eleven parameter types, with a primitive
                    // boolean for hasInitialSelection, followed by the Int mask and the marker
                    // class of the defaults constructor.
                    this.constructorRef = it
                    }
            // mask0 tells the constructor which arguments to ignore: each parameter whose bit is
            // still set gets its declared default, so the nulls and false held for absent keys do
            // not reach the object. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                tagline,
                shortName,
                subtitle,
                renderHint,
                hasInitialSelection,
                cards,
                highlightedCard,
                cta,
                icon,
                terms,
                selectionType,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null DTO; otherwise writes every name, handing each nested adapter its value even
     * when that value is null.
     */
    public override fun toJson(writer: JsonWriter, value_: ProductsCardsDto.SectionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tagline")
        stringAdapter.toJson(writer, value_.tagline)
        writer.name("shortName")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.name("hasInitialSelection")
        // Always writes a concrete true or false, because the property is a non-null Boolean.
        booleanAdapter.toJson(writer, value_.hasInitialSelection)
        writer.name("cards")
        cardsAdapter.toJson(writer, value_.cards)
        writer.name("highlightedCard")
        highlightedCardAdapter.toJson(writer, value_.highlightedCard)
        writer.name("cta")
        ctaAdapter.toJson(writer, value_.cta)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("terms")
        termsAdapter.toJson(writer, value_.terms)
        writer.name("selectionType")
        selectionTypeAdapter.toJson(writer, value_.selectionType)
        writer.endObject()
    }

    /**
     * 49 = 21 for the prefix + 27 for the type name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ProductsCardsDto.SectionDto").append(')')
    }
}
