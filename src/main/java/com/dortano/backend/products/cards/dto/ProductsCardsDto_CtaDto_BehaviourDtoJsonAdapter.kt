/*
 * Reads and writes BehaviourDto as a JSON object, mapping seven keys onto its constructor
 * parameters. fromJson stores each value it finds in a local and clears a bit in mask0 for each
 * optional parameter it saw. It then takes one of two paths: the plain constructor when all six
 * optional keys were present, or else the Kotlin defaults constructor found by reflection, so that
 * absent keys take their declared defaults. "action" is required: a JSON null for it fails while
 * reading, and a missing key fails when the object is built. toJson writes all seven keys in a
 * fixed order, and the reflected constructor is cached in constructorRef across calls.
 */
package com.dortano.backend.products.cards.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class ProductsCardsDto_CtaDto_BehaviourDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsCardsDto.CtaDto.BehaviourDto>() {
    /**
     * Index order here drives the when branches in fromJson and the bit each branch clears: index
     * n clears bit n, so "confirmationMessage" (1) clears 0x2 and "behaviourOnSuccess" (6) clears
     * 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "confirmationMessage",
        "sku", "currentSku", "type", "readOnly", "behaviourOnSuccess")

    private val actionAdapter: JsonAdapter<ProductsCardsDto.CtaDto.BehaviourDto.BehaviourAction> =
        moshi.adapter(ProductsCardsDto.CtaDto.BehaviourDto.BehaviourAction::class.java, emptySet(),
        "action")

    /**
     * One String adapter serves confirmationMessage, sku, currentSku and type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "confirmationMessage")

    /**
     * Uses the boxed Boolean type so that a JSON null can be read into the nullable readOnly.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "readOnly")

    private val behaviourOnSuccessAdapter: JsonAdapter<ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto?>
        = moshi.adapter<ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto?>(ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto::class.java, emptySet(),
        "behaviourOnSuccess")

    @Volatile
    private var constructorRef: Constructor<ProductsCardsDto.CtaDto.BehaviourDto>? = null

    public override fun fromJson(reader: JsonReader): ProductsCardsDto.CtaDto.BehaviourDto {
        var action: ProductsCardsDto.CtaDto.BehaviourDto.BehaviourAction? = null
        var confirmationMessage: String? = null
        var sku: String? = null
        var currentSku: String? = null
        var type: String? = null
        var readOnly: Boolean? = null
        var behaviourOnSuccess: ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto? = null

        reader.beginObject()
        // Starts with all 32 bits set. Bit 0 belongs to action, which has no default and is never
        // cleared; bits 1 to 6 belong to the optional parameters.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for action fails here and reports the reader's path. An absent
                    // key is caught only later, when the constructor arguments are assembled.
                    action = actionAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action",
                        "action", reader)
                }

                1 -> {
                    confirmationMessage = stringAdapter.fromJson(reader)
                    // Cleared even when the value read is null, because an explicit null counts as
                    // supplied and must not be replaced by the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    sku = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    currentSku = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    readOnly = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    behaviourOnSuccess = behaviourOnSuccessAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 is -1 with only bits 1 to 6 cleared, meaning every optional key appeared.
        // Example: if only "sku" and "type" were present, mask0 is -1 and ~0x4 and ~0x10 =
        // 0xffffffeb, so the reflective branch runs.
        if (mask0 == 0xffffff81.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProductsCardsDto.CtaDto.BehaviourDto(
                action = action ?: throw MoshiUtil.missingProperty("action", "action", reader),
                confirmationMessage = confirmationMessage,
                sku = sku,
                currentSku = currentSku,
                type = type,
                readOnly = readOnly,
                behaviourOnSuccess = behaviourOnSuccess
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<ProductsCardsDto.CtaDto.BehaviourDto> =
                this.constructorRef ?: ProductsCardsDto.CtaDto.BehaviourDto::class.java.getDeclaredConstructor(
                ProductsCardsDto.CtaDto.BehaviourDto.BehaviourAction::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto::class.java, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor lookup above takes the seven property types plus an Int mask and the
            // marker class. newInstance passes mask0 as that Int; the Kotlin defaults constructor
            // uses the declared default for each optional parameter whose bit is still set, and
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(
                action ?: throw MoshiUtil.missingProperty("action", "action", reader),
                confirmationMessage,
                sku,
                currentSku,
                type,
                readOnly,
                behaviourOnSuccess,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all seven names, handing each adapter the current value even when it is null; no
     * defaults apply on this side.
     */
    public override fun toJson(writer: JsonWriter, value_: ProductsCardsDto.CtaDto.BehaviourDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("confirmationMessage")
        stringAdapter.toJson(writer, value_.confirmationMessage)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("currentSku")
        stringAdapter.toJson(writer, value_.currentSku)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("readOnly")
        booleanAdapter.toJson(writer, value_.readOnly)
        writer.name("behaviourOnSuccess")
        behaviourOnSuccessAdapter.toJson(writer, value_.behaviourOnSuccess)
        writer.endObject()
    }

    /**
     * 58 = 21 for the prefix + 36 for the type name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("ProductsCardsDto.CtaDto.BehaviourDto").append(')')
    }
}
