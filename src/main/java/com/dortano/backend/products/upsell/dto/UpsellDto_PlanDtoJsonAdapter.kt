/*
 * Converts UpsellDto.PlanDto to and from a JSON object with Moshi, one JSON name per constructor
 * parameter. Field adapters are fetched from the Moshi instance once, in the constructor, and
 * shared by reading and writing. fromJson collects each value into a local and clears a mask bit
 * for each defaulted parameter it reads. When every defaulted value is present, it calls the
 * constructor directly. Otherwise it calls the Kotlin defaults constructor by reflection, passing
 * the mask, and caches that constructor in a volatile field. toJson writes every property in a
 * fixed order.
 */
package com.dortano.backend.products.upsell.dto

import com.dortano.backend.products.dto.ActionDto
import com.dortano.backend.products.dto.CtaDto
import com.dortano.backend.products.upsell.dto.UpsellDto.PlanDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

/**
 * [JsonAdapter] for [UpsellDto.PlanDto].
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class UpsellDto_PlanDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlanDto>() {
    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * in fromJson; for example "isUtitlity" is index 24 and "hasOffer" is index 30.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("staticId", "businessId", "partnerId", "sku", "markerType", "disclaimer", "title", "description", "headliner", "billingHeadlineInfo", "billingAlternateHeadlineInfo", "billingSubtitleInfo", "highlightedOnPaywall", "hiddenOnPaywall", "isLapsing", "isMvpdLinked", "planSection", "possibleActions", "ctas", "cta", 
        "rank", "isTrial", "startDate", "endDate", "isUtitlity", "planType", "icon", "tag", "logos", "aggregator", "hasOffer")

    /**
     * One nullable String adapter serves all fourteen String fields, from staticId through
     * billingSubtitleInfo plus planType and icon.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "staticId")

    /**
     * This adapter is for non-null Booleans, so fromJson turns a null result into an
     * unexpectedNull error instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "highlightedOnPaywall")

    private val planSectionAdapter: JsonAdapter<PlanDto.PlanSection?> =
        moshi.adapter(PlanDto.PlanSection::class.java, emptySet(), "planSection")

    private val possibleActionsAdapter: JsonAdapter<List<ActionDto>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, ActionDto::class.java), emptySet(), "possibleActions")

    private val ctasAdapter: JsonAdapter<List<CtaDto>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CtaDto::class.java), emptySet(), "ctas")

    private val ctaAdapter: JsonAdapter<CtaDto?> =
        moshi.adapter(CtaDto::class.java, emptySet(), "cta")

    /**
     * Uses the boxed Integer type so that rank can hold null; that matches the
     * Int::class.javaObjectType entry in the reflective constructor signature.
     */
    private val rankAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")

    /**
     * Shared by startDate and endDate, because both are Instant values.
     */
    private val startDateAdapter: JsonAdapter<Instant?> =
        moshi.adapter(Instant::class.java, emptySet(), "startDate")

    private val tagAdapter: JsonAdapter<PlanDto.TagDataDto?> =
        moshi.adapter(PlanDto.TagDataDto::class.java, emptySet(), "tag")

    private val logosAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "logos")

    /**
     * Boxed Boolean, so aggregator may be null, unlike the primitive flags read through
     * booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "aggregator")

    /**
     * Caches the defaults constructor after its first lookup. Two threads may both look it up and
     * both store it, and either result names the same constructor.
     */
    @Volatile
    private var constructor: Constructor<PlanDto>? = null

    /**
     * The capacity 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the type name
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("UpsellDto.PlanDto").append(')')
        }

    /**
     * Reads one JSON object. Keys may come in any order, and a repeated key overwrites the earlier
     * value. An absent key leaves its local at null or false, and for a defaulted parameter it
     * also leaves that parameter's mask bit set.
     */
    override fun fromJson(reader: JsonReader): PlanDto {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        var result7: String? = null
        var result8: String? = null
        var result9: String? = null
        var result10: String? = null
        var result11: String? = null
        var result12: Boolean = false
        var result13: Boolean = false
        var result14: Boolean = false
        var result15: Boolean = false
        var result16: PlanDto.PlanSection? = null
        var result17: List<ActionDto>? = null
        var result18: List<CtaDto>? = null
        var result19: CtaDto? = null
        var result20: Int? = null
        var result21: Boolean = false
        var result22: Instant? = null
        var result23: Instant? = null
        var result24: Boolean = false
        var result25: String? = null
        var result26: String? = null
        var result27: PlanDto.TagDataDto? = null
        var result28: List<String>? = null
        var result29: Boolean? = null
        var result30: Boolean = false
        // A cleared bit marks a parameter with a default value that was read.
        var mask0 = -1
        // mask0 starts at -1, with every bit set, so any defaulted parameter not found in the JSON
        // keeps its bit and its Kotlin default applies.
        reader.beginObject()
        while (reader.hasNext()) {
            // A return of -1 means the name is not in options. The else branch only completes the
            // when.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // These String parameters have no mask bit, so an absent key and an explicit null
                // both pass null to the constructor.
                0 -> result0 = this.stringAdapter.fromJson(reader)
                1 -> result1 = this.stringAdapter.fromJson(reader)
                2 -> result2 = this.stringAdapter.fromJson(reader)
                3 -> result3 = this.stringAdapter.fromJson(reader)
                4 -> result4 = this.stringAdapter.fromJson(reader)
                5 -> result5 = this.stringAdapter.fromJson(reader)
                6 -> result6 = this.stringAdapter.fromJson(reader)
                7 -> result7 = this.stringAdapter.fromJson(reader)
                8 -> result8 = this.stringAdapter.fromJson(reader)
                9 -> result9 = this.stringAdapter.fromJson(reader)
                10 -> result10 = this.stringAdapter.fromJson(reader)
                11 -> result11 = this.stringAdapter.fromJson(reader)
                12 -> {
                    // An explicit JSON null for a primitive flag fails with the property and JSON
                    // name, instead of falling back to the default.
                    result12 = this.booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("highlightedOnPaywall", "highlightedOnPaywall", reader)

                    // This clears bit 12, the position of highlightedOnPaywall in the parameter
                    // list; each later mask step clears the bit equal to its parameter's index.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    result13 = this.booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hiddenOnPaywall", "hiddenOnPaywall", reader)

                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    result14 = this.booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isLapsing", "isLapsing", reader)

                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    result15 = this.booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isMvpdLinked", "isMvpdLinked", reader)

                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // planSection has no mask bit, so when the key is absent the constructor
                    // receives null.
                    result16 = this.planSectionAdapter.fromJson(reader)
                }
                17 -> {
                    result17 = this.possibleActionsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("possibleActions", "possibleActions", reader)

                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    // A null list is rejected. Only a non-null list clears bit 18, which is why
                    // the direct constructor call can cast result18 to a non-null List.
                    result18 = this.ctasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctas", "ctas", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    // A JSON null for cta still clears bit 19, so null is passed explicitly and
                    // the default is not used.
                    result19 = this.ctaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    // rank has no mask bit, so an absent rank is passed as null.
                    result20 = this.rankAdapter.fromJson(reader)
                }
                21 -> {
                    result21 = this.booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isTrial", "isTrial", reader)

                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    result22 = this.startDateAdapter.fromJson(reader)
                }
                23 -> {
                    // endDate reuses the Instant adapter that startDate uses.
                    result23 = this.startDateAdapter.fromJson(reader)
                }
                24 -> {
                    // The error message reports the property as isUtility and the JSON name as
                    // isUtitlity; the bit cleared is bit 24.
                    result24 = this.booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isUtility", "isUtitlity", reader)

                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    result25 = this.stringAdapter.fromJson(reader)
                }
                26 -> {
                    result26 = this.stringAdapter.fromJson(reader)
                }
                27 -> {
                    result27 = this.tagAdapter.fromJson(reader)
                }
                28 -> {
                    result28 = this.logosAdapter.fromJson(reader)
                }
                29 -> {
                    // aggregator accepts null and has no mask bit.
                    result29 = this.nullableBooleanAdapter.fromJson(reader)
                }
                30 -> {
                    result30 = this.booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hasOffer", "hasOffer", reader)

                    // Bit 30 is the last defaulted parameter, hasOffer.
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                else -> {
                }
            }
        }
        reader.endObject()
        // 0xbed10fff is -1 with bits 12–15, 17–19, 21, 24 and 30 cleared, meaning all ten
        // defaulted values were read. If only hasOffer were missing, mask0 would be 0xfed10fff and
        // the reflective path below would run.
        if (mask0 == 0xbed10fff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return PlanDto(
                result0,
                result1,
                result2,
                result3,
                result4,
                result5,
                result6,
                result7,
                result8,
                result9,
                result10,
                result11,
                result12,
                result13,
                result14,
                result15,
                result16,
                result17 as List<ActionDto>,
                result18 as List<CtaDto>,
                result19,
                result20,
                result21,
                result22,
                result23,
                result24,
                result25,
                result26,
                result27,
                result28,
                result29,
                result30
            )
        }
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<PlanDto> = this.constructor ?:
                PlanDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    PlanDto.PlanSection::class.java,
                    List::class.java,
                    List::class.java,
                    CtaDto::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Instant::class.java,
                    Instant::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    PlanDto.TagDataDto::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                // The lookup above needs an exact parameter-type match. The signature is 31
                // properties, then the int mask, then the marker class, with primitive boolean for
                // the flags and boxed types for rank and aggregator.
                this.constructor = it
            }
        // The defaults constructor uses the default for every parameter whose mask bit is still
        // set, and ignores the values passed in those positions. The final null fills the marker
        // parameter.
        return localConstructor.newInstance(
            result0,
            result1,
            result2,
            result3,
            result4,
            result5,
            result6,
            result7,
            result8,
            result9,
            result10,
            result11,
            result12,
            result13,
            result14,
            result15,
            result16,
            result17,
            result18,
            result19,
            result20,
            result21,
            result22,
            result23,
            result24,
            result25,
            result26,
            result27,
            result28,
            result29,
            result30,
            mask0,
            null
        )
    }

    /**
     * Writes every property under its JSON name, including nulls. Whether null entries actually
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PlanDto?) {
        var value_ = value
        if (value_ == null) {
            // Null is not accepted here; callers that need a null written must use the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("staticId")
        this.stringAdapter.toJson(writer, value_.staticId)
        writer.name("businessId")
        this.stringAdapter.toJson(writer, value_.businessId)
        writer.name("partnerId")
        this.stringAdapter.toJson(writer, value_.partnerId)
        writer.name("sku")
        this.stringAdapter.toJson(writer, value_.sku)
        writer.name("markerType")
        this.stringAdapter.toJson(writer, value_.markerType)
        writer.name("disclaimer")
        this.stringAdapter.toJson(writer, value_.disclaimer)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("headliner")
        this.stringAdapter.toJson(writer, value_.headliner)
        writer.name("billingHeadlineInfo")
        this.stringAdapter.toJson(writer, value_.billingHeadlineInfo)
        writer.name("billingAlternateHeadlineInfo")
        this.stringAdapter.toJson(writer, value_.billingAlternateHeadlineInfo)
        writer.name("billingSubtitleInfo")
        this.stringAdapter.toJson(writer, value_.billingSubtitleInfo)
        writer.name("highlightedOnPaywall")
        this.booleanAdapter.toJson(writer, value_.highlightedOnPaywall)
        writer.name("hiddenOnPaywall")
        this.booleanAdapter.toJson(writer, value_.hiddenOnPaywall)
        writer.name("isLapsing")
        this.booleanAdapter.toJson(writer, value_.isLapsing)
        writer.name("isMvpdLinked")
        this.booleanAdapter.toJson(writer, value_.isMvpdLinked)
        writer.name("planSection")
        this.planSectionAdapter.toJson(writer, value_.planSection)
        writer.name("possibleActions")
        this.possibleActionsAdapter.toJson(writer, value_.possibleActions)
        writer.name("ctas")
        this.ctasAdapter.toJson(writer, value_.ctas)
        writer.name("cta")
        this.ctaAdapter.toJson(writer, value_.cta)
        writer.name("rank")
        this.rankAdapter.toJson(writer, value_.rank)
        writer.name("isTrial")
        this.booleanAdapter.toJson(writer, value_.isTrial)
        writer.name("startDate")
        this.startDateAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        this.startDateAdapter.toJson(writer, value_.endDate)
        // The key written is "isUtitlity", the same name fromJson reads, so a value read back sets
        // isUtility.
        writer.name("isUtitlity")
        this.booleanAdapter.toJson(writer, value_.isUtility)
        writer.name("planType")
        this.stringAdapter.toJson(writer, value_.planType)
        writer.name("icon")
        this.stringAdapter.toJson(writer, value_.icon)
        writer.name("tag")
        this.tagAdapter.toJson(writer, value_.tag)
        writer.name("logos")
        this.logosAdapter.toJson(writer, value_.logos)
        writer.name("aggregator")
        this.nullableBooleanAdapter.toJson(writer, value_.aggregator)
        writer.name("hasOffer")
        this.booleanAdapter.toJson(writer, value_.hasOffer)
        // The order of writes follows the property list, not the options list, though here the two
        // match.
        writer.endObject()
    }
}
