/*
 * Converts SectionDto.CardDto to and from a JSON object through Moshi. fromJson reads the keys in
 * any order, sends each value to a String, CtaDto, RenderHintDto or Int adapter, and clears one
 * mask bit for each of the nine defaulted properties it meets. If all nine arrived, the primary
 * constructor is called. Otherwise a reflective constructor, looked up once and cached in
 * constructorRef, applies the defaults for the properties still flagged. title is the only
 * property that must be present and non-null. toJson writes all ten properties in a fixed order.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class SectionDto_CardDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionDto.CardDto>() {


    /**
     * The index of each name here is the branch number in fromJson's when and also the mask bit it
     * clears, from description at bit 1 to order at bit 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "icon",
        "billingHeadlineInfo",
        "billingSubtitleInfo",
        "cta",
        "markerType",
        "renderHint",
        "staticId",
        "order"
    )
    /**
     * The non-null String adapter is used only for title; every other String property goes through
     * nullableStringAdapter, which accepts JSON null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "description")
    private val nullableCtaDtoAdapter = moshi.adapter<CtaDto?>(CtaDto::class.java, emptySet(), "cta")
    private val nullableRenderHintDtoAdapter = moshi.adapter<SectionDto.RenderHintDto?>(SectionDto.RenderHintDto::class.java, emptySet(), "renderHint")
    /**
     * Typed Int? so that an explicit null for order is stored as null instead of failing.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<SectionDto.CardDto>? = null

    /**
     * Capacity 40 is the exact length of "GeneratedJsonAdapter(SectionDto.CardDto)": 21 + 18 + 1
     * characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SectionDto.CardDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SectionDto.CardDto? {
        reader.beginObject()
        // A set bit tells the synthetic constructor to use that parameter's default
        var mask = -1
        var title: String? = null
        var description: String? = null
        var icon: String? = null
        var billingHeadlineInfo: String? = null
        var billingSubtitleInfo: String? = null
        var cta: CtaDto? = null
        var markerType: String? = null
        var renderHint: SectionDto.RenderHintDto? = null
        var staticId: String? = null
        var order: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are left unread by selectName, so the name and its
                    // value are skipped and the key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null title fails here at once; a title key that never appears is
                    // reported after the loop by missingProperty.
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // A key present with a null value still clears its bit, so the property
                    // becomes null rather than taking its default.
                    mask = mask and 2.inv()
                }

                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    billingHeadlineInfo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    billingSubtitleInfo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    cta = nullableCtaDtoAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    markerType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    renderHint = nullableRenderHintDtoAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    staticId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    order = intAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }

        reader.endObject()
        // -1023 is -1 minus 1022 (2 + 4 + ... + 512), so it holds only when all nine defaulted
        // properties appeared; title's bit 0 is never cleared. Example: if only title and order
        // arrive, mask is -1 - 512 = -513 and the reflective branch runs.
        if (mask == -1023) {
            return SectionDto.CardDto(
                title = title ?: throw missingProperty("title", "title", reader),
                description = description,
                icon = icon,
                billingHeadlineInfo = billingHeadlineInfo,
                billingSubtitleInfo = billingSubtitleInfo,
                cta = cta,
                markerType = markerType,
                renderHint = renderHint,
                staticId = staticId,
                order = order
            )
        } else {
            // The parameter types are the ten properties in order, then the Int mask and the
            // marker type taken by Kotlin's default-arguments constructor.
            val constructor = constructorRef ?: SectionDto.CardDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, CtaDto::class.java,
                String::class.java,
                SectionDto.RenderHintDto::class.java,
                String::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // title is still required on this path; every nullable property whose bit stays set in
            // mask takes its default.
            return constructor.newInstance(
                title ?: throw missingProperty("title", "title", reader),
                description,
                icon,
                billingHeadlineInfo,
                billingSubtitleInfo,
                cta,
                markerType,
                renderHint,
                staticId,
                order,
                mask,
                null
            )
        }
    }

    /**
     * A null value_ throws; a caller that needs to write nulls wraps this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SectionDto.CardDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Property names are written in this fixed order regardless of input order.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("billingHeadlineInfo")
        nullableStringAdapter.toJson(writer, value_.billingHeadlineInfo)
        writer.name("billingSubtitleInfo")
        nullableStringAdapter.toJson(writer, value_.billingSubtitleInfo)
        writer.name("cta")
        nullableCtaDtoAdapter.toJson(writer, value_.cta)
        writer.name("markerType")
        nullableStringAdapter.toJson(writer, value_.markerType)
        writer.name("renderHint")
        nullableRenderHintDtoAdapter.toJson(writer, value_.renderHint)
        writer.name("staticId")
        nullableStringAdapter.toJson(writer, value_.staticId)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
