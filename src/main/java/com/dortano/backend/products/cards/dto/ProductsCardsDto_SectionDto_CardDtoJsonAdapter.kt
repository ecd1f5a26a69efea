/*
 * Converts between JSON objects and CardDto values with Moshi, reading twenty known keys and
 * writing the same twenty back in a fixed order. fromJson gathers each field into a local and
 * records in a bitmask which defaulted fields were present. If every defaulted field was seen, it
 * calls the Kotlin constructor directly; otherwise it calls the cached synthetic defaults
 * constructor with that mask, so the absent fields take their declared defaults. The child
 * adapters for strings, description entries, CTA, render hint and booleans come from the Moshi
 * instance once, at construction, and are reused on every call. constructorRef is the only mutable
 * state, filled on the first partial parse.
 */
package com.dortano.backend.products.cards.dto

import com.dortano.backend.products.cards.dto.ProductsCardsDto.CtaDto
import com.dortano.backend.products.cards.dto.ProductsCardsDto.SectionDto.CardDto
import com.dortano.backend.products.cards.dto.ProductsCardsDto.SectionDto.RenderHintDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class ProductsCardsDto_SectionDto_CardDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardDto>() {
    /**
     * Index order here is the contract with the when branches in fromJson: selectName returns the
     * position in this list, so inserting or reordering a name shifts every branch after it. The
     * JSON key "descriptionBullets" feeds the descriptionEntries property, and toJson writes that
     * same key back.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "descriptionBullets", "icon", "billingHeadlineInfo", "billingSubtitleInfo", "cta",
        "staticId", "disclaimer", "billingAlternateHeadlineInfo", "headliner", "hasOffer",
        "hasInitialFocus", "renderHint", "eyebrow", "billingHeadlineDescription",
        "additionalHeadlineInfo", "billingHeadlineDisclaimer", "productImage", "highlighted")

    /**
     * One String? adapter serves every string-typed field, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * A parameterized List type, so Moshi supplies an adapter for lists of DescriptionEntryDto
     * rather than a raw list.
     */
    private val descriptionEntriesAdapter:
            JsonAdapter<List<CardDto.DescriptionEntryDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                CardDto.DescriptionEntryDto::class.java), emptySet(), "descriptionEntries")

    private val ctaAdapter: JsonAdapter<CtaDto?> = moshi.adapter<CtaDto?>(CtaDto::class.java, emptySet(),
        "cta")

    /**
     * Backs the two non-null flags; fromJson turns a null result into an unexpectedNull error
     * instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasOffer")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
            moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    /**
     * javaObjectType selects the boxed Boolean, so highlighted can be read and written as JSON
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "highlighted")

    /**
     * Synthetic defaults constructor, looked up lazily. Volatile makes a value written by one
     * thread visible to others; two threads racing on the first partial parse may each look it up,
     * and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<CardDto>? = null

    /**
     * Capacity 57 is the exact length of the result: 21 characters for the prefix with its
     * parenthesis, 35 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ProductsCardsDto.SectionDto.CardDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CardDto {
        var title: String? = null
        var description: String? = null
        var descriptionEntries: List<CardDto.DescriptionEntryDto>? = null
        var icon: String? = null
        var billingHeadlineInfo: String? = null
        var billingSubtitleInfo: String? = null
        var cta: CtaDto? = null
        var staticId: String? = null
        var disclaimer: String? = null
        var billingAlternateHeadlineInfo: String? = null
        var headliner: String? = null
        var hasOffer: Boolean? = null
        var hasInitialFocus: Boolean? = null
        var renderHint: RenderHintDto? = null
        var eyebrow: String? = null
        var billingHeadlineDescription: String? = null
        var additionalHeadlineInfo: String? = null
        var billingHeadlineDisclaimer: String? = null
        var productImage: String? = null
        var highlighted: Boolean? = null
        // Starts with all 32 bits set. Each defaulted parameter clears the bit at its constructor
        // position when its key is read. A bit still set tells Kotlin's synthetic constructor to
        // use that parameter's default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value; its bit is already cleared, so the
            // mask does not change.
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property gets null rather
                    // than its default; only an absent key leads to the default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // description
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // descriptionEntries
                    descriptionEntries = descriptionEntriesAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // icon
                    icon = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // billingHeadlineInfo
                    billingHeadlineInfo = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // billingSubtitleInfo
                    billingSubtitleInfo = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // cta
                    cta = ctaAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // staticId
                    staticId = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    // disclaimer
                    disclaimer = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // billingAlternateHeadlineInfo
                    billingAlternateHeadlineInfo = stringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    // headliner
                    headliner = stringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                // No mask bit: hasOffer has no default here, so it must come from the JSON. A JSON
                // null fails at once with unexpectedNull; an absent key fails after the loop with
                // missingProperty. hasInitialFocus below follows the same rule.
                11 -> {
                    // hasOffer
                    hasOffer = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("hasOffer", "hasOffer", reader)
                }
                12 -> {
                    // hasInitialFocus
                    hasInitialFocus = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("hasInitialFocus", "hasInitialFocus", reader)
                }
                13 -> {
                    // renderHint
                    renderHint = renderHintAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    // eyebrow
                    eyebrow = stringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    // billingHeadlineDescription
                    billingHeadlineDescription = stringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    // additionalHeadlineInfo
                    additionalHeadlineInfo = stringAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    // billingHeadlineDisclaimer
                    billingHeadlineDisclaimer = stringAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    // productImage
                    productImage = stringAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                // highlighted clears no bit either; when absent it stays null and is passed as
                // null on both construction paths.
                19 -> {
                    // highlighted
                    highlighted = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfff81800 has bits 11, 12 and 19 through 31 set: the two required flags, highlighted
        // and the unused high bits. Equality therefore means all seventeen defaulted fields were
        // present. For example, a body lacking only "icon" leaves bit 3 set, giving 0xfff81808,
        // which takes the reflective path so icon gets its default.
        if (mask == 0xfff81800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CardDto(
                title = title,
                description = description,
                descriptionEntries = descriptionEntries,
                icon = icon,
                billingHeadlineInfo = billingHeadlineInfo,
                billingSubtitleInfo = billingSubtitleInfo,
                cta = cta,
                staticId = staticId,
                disclaimer = disclaimer,
                billingAlternateHeadlineInfo = billingAlternateHeadlineInfo,
                headliner = headliner,
                hasOffer = hasOffer ?: throw MoshiUtil.missingProperty("hasOffer", "hasOffer", reader),
                hasInitialFocus = hasInitialFocus ?: throw MoshiUtil.missingProperty("hasInitialFocus",
                            "hasInitialFocus", reader),
                renderHint = renderHint,
                eyebrow = eyebrow,
                billingHeadlineDescription = billingHeadlineDescription,
                additionalHeadlineInfo = additionalHeadlineInfo,
                billingHeadlineDisclaimer = billingHeadlineDisclaimer,
                productImage = productImage,
                highlighted = highlighted
            )
        } else {
            // The parameter types must match CardDto's constructor order exactly, followed by the
            // Int mask and the marker type. A mismatch surfaces as NoSuchMethodException on the
            // first parse that lacks a defaulted field. hasOffer and hasInitialFocus are looked up
            // as primitive boolean, highlighted as boxed Boolean.
            val localConstructor: Constructor<CardDto> =
                this.constructorRef ?:
                        CardDto::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        CtaDto::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        RenderHintDto::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are evaluated in order, so a missing required flag throws before the
            // constructor runs. The trailing null fills the marker slot. Exceptions thrown inside
            // the constructor reach the caller wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                title,
                description,
                descriptionEntries,
                icon,
                billingHeadlineInfo,
                billingSubtitleInfo,
                cta,
                staticId,
                disclaimer,
                billingAlternateHeadlineInfo,
                headliner,
                hasOffer ?: throw MoshiUtil.missingProperty("hasOffer", "hasOffer", reader),
                hasInitialFocus ?: throw MoshiUtil.missingProperty("hasInitialFocus", "hasInitialFocus", reader),
                renderHint,
                eyebrow,
                billingHeadlineDescription,
                additionalHeadlineInfo,
                billingHeadlineDisclaimer,
                productImage,
                highlighted,
                mask,
                null
            )
        }
    }

    /**
     * Writes all twenty keys in options order, including descriptionBullets, each through the same
     * child adapter used for reading. Null values also go through the child adapters; whether
     * those pairs appear in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CardDto?) {
        if (value_ == null) {
            // Null input is rejected here; an adapter wrapped with nullSafe() handles null before
            // this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("descriptionBullets")
        descriptionEntriesAdapter.toJson(writer, value_.descriptionEntries)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("billingHeadlineInfo")
        stringAdapter.toJson(writer, value_.billingHeadlineInfo)
        writer.name("billingSubtitleInfo")
        stringAdapter.toJson(writer, value_.billingSubtitleInfo)
        writer.name("cta")
        ctaAdapter.toJson(writer, value_.cta)
        writer.name("staticId")
        stringAdapter.toJson(writer, value_.staticId)
        writer.name("disclaimer")
        stringAdapter.toJson(writer, value_.disclaimer)
        writer.name("billingAlternateHeadlineInfo")
        stringAdapter.toJson(writer, value_.billingAlternateHeadlineInfo)
        writer.name("headliner")
        stringAdapter.toJson(writer, value_.headliner)
        writer.name("hasOffer")
        booleanAdapter.toJson(writer, value_.hasOffer)
        writer.name("hasInitialFocus")
        booleanAdapter.toJson(writer, value_.hasInitialFocus)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.name("eyebrow")
        stringAdapter.toJson(writer, value_.eyebrow)
        writer.name("billingHeadlineDescription")
        stringAdapter.toJson(writer, value_.billingHeadlineDescription)
        writer.name("additionalHeadlineInfo")
        stringAdapter.toJson(writer, value_.additionalHeadlineInfo)
        writer.name("billingHeadlineDisclaimer")
        stringAdapter.toJson(writer, value_.billingHeadlineDisclaimer)
        writer.name("productImage")
        stringAdapter.toJson(writer, value_.productImage)
        writer.name("highlighted")
        nullableBooleanAdapter.toJson(writer, value_.highlighted)
        writer.endObject()
    }
}
