/*
 * Reads and writes SectionDto as a JSON object through Moshi. fromJson walks the object's keys and
 * matches each name against the options list by index. It passes each value to the adapter for
 * that property's type and clears a bit in a mask for each defaulted parameter it sees. After the
 * loop it calls the primary constructor directly when every defaulted property arrived; otherwise
 * it calls a cached reflective constructor that fills in the defaults. toJson writes the seven
 * properties back in a fixed order.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class SectionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionDto>() {

    /**
     * selectName returns the index of a name in this list, so the when branches in fromJson and
     * the mask bits they clear must stay in step with this order; inserting a name shifts every
     * later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "order",
        "renderHint",
        "cards",
        "cta",
        "subtitle"
    )
    /**
     * One String adapter is shared by id, title and subtitle.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "order")
    private val nullableRenderHintDtoAdapter = moshi.adapter<SectionDto.RenderHintDto?>(SectionDto.RenderHintDto::class.java, emptySet(), "renderHint")
    /**
     * Built with Types.newParameterizedType so Moshi resolves the CardDto element type instead of
     * treating the value as a raw List.
     */
    private val cardDtoListAdapter = moshi.adapter<List<SectionDto.CardDto>>(Types.newParameterizedType(List::class.java, SectionDto.CardDto::class.java), emptySet(), "cards")
    private val nullableCtaDtoAdapter = moshi.adapter<CtaDto?>(CtaDto::class.java, emptySet(), "cta")

    @Volatile
    private var constructorRef: Constructor<SectionDto>? = null

    /**
     * Capacity 32 is the exact length of "GeneratedJsonAdapter(SectionDto)": 21 + 10 + 1
     * characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SectionDto").append(')')
    }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the value read earlier.
     */
    override fun fromJson(reader: JsonReader): SectionDto? {
        reader.beginObject()
        // A set bit tells the synthetic constructor to use that parameter's default
        var mask = -1
        var id: String? = null
        var title: String? = null
        var order: Int? = null
        var renderHint: SectionDto.RenderHintDto? = null
        var cards: List<SectionDto.CardDto>? = null
        var cta: CtaDto? = null
        var subtitle: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // are both skipped; unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Bit 0 matches the position of the id parameter, so clearing it records that
                    // id was present.
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                }

                2 -> {
                    order = intAdapter.fromJson(reader)
                }

                3 -> {
                    renderHint = nullableRenderHintDtoAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    // An explicit JSON null for cards is rejected here, while a missing cards key
                    // is caught only when the object is built.
                    cards = cardDtoListAdapter.fromJson(reader)
                    if (cards == null) {
                        throw unexpectedNull("cards", "cards", reader)
                    }
                }

                5 -> {
                    cta = nullableCtaDtoAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    subtitle = stringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // -42 is -1 with bits 0, 3 and 5 cleared (-1 - 1 - 8 - 32). It holds only when id,
        // renderHint and cta all appeared, so no default is needed and the primary constructor is
        // called.
        if (mask == -42) {
            return SectionDto(
                id = id,
                title = title,
                order = order,
                renderHint = renderHint,
                cards = cards ?: throw missingProperty("cards", "cards", reader),
                cta = cta,
                subtitle = subtitle
            )
        } else {
            // The parameter types are the seven properties in order, followed by the Int mask and
            // the marker type that Kotlin's default-arguments constructor takes.
            val constructorRef = this.constructorRef ?: SectionDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaObjectType, SectionDto.RenderHintDto::class.java,
                List::class.java, CtaDto::class.java, String::class.java,
                Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Parameters whose bit is still set in mask receive their defaults; the trailing null
            // fills the marker parameter.
            return constructorRef.newInstance(
                id,
                title,
                order,
                renderHint,
                cards
                    ?: throw missingProperty("cards", "cards", reader),
                cta,
                subtitle,
                mask,
                null
            )
        }
    }

    /**
     * value_ must be non-null; a caller that needs to write nulls wraps this adapter with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: SectionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Properties are written in this fixed order whatever order they were read in; whether
        // null values appear in the output depends on the writer's settings.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("renderHint")
        nullableRenderHintDtoAdapter.toJson(writer, value_.renderHint)
        writer.name("cards")
        cardDtoListAdapter.toJson(writer, value_.cards)
        writer.name("cta")
        nullableCtaDtoAdapter.toJson(writer, value_.cta)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }
}
