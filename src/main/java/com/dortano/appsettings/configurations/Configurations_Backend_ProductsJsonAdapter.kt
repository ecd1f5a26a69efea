/*
 * Converts between a JSON object and Configurations.Backend.Products, whose thirteen properties
 * all hold a Configurations.Backend.Config. One Config adapter from Moshi handles every property
 * in both directions. fromJson matches each key against a fixed options table, decodes the value
 * and clears that property's bit in a mask. It then builds the result with the plain constructor
 * if all thirteen keys were seen. Otherwise it uses a cached reflective constructor that fills in
 * the missing properties from their Kotlin defaults. toJson writes all thirteen keys in the same
 * order as the table.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_ProductsJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Backend.Products>() {
    @Volatile
    private var constructorCache: Constructor<Configurations.Backend.Products>? = null

    /**
     * The position of each name here is both its selectName result and its bit number in mask0, so
     * reordering the table means changing the when branches and masks to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("getImmersiveOffer", "getRoadblockOffer", "getRoadblock", "getPaywall", "getUpsell", "getPlanPicker", "getCardsPaywall", "getCardsMyAccount", "getCardsPlanPicker", "getMyAccount", "getSkus", "getChangeOrCancel", "processTransaction")

    /**
     * A single adapter serves all thirteen properties, because they share the Config type.
     */
    private val configAdapter: JsonAdapter<Configurations.Backend.Config> = moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getImmersiveOffer")

    public override fun fromJson(reader: JsonReader): Configurations.Backend.Products {
        reader.beginObject()
        var getImmersiveOffer: Configurations.Backend.Config? = null
        var getRoadblockOffer: Configurations.Backend.Config? = null
        var getRoadblock: Configurations.Backend.Config? = null
        var getPaywall: Configurations.Backend.Config? = null
        var getUpsell: Configurations.Backend.Config? = null
        var getPlanPicker: Configurations.Backend.Config? = null
        var getCardsPaywall: Configurations.Backend.Config? = null
        var getCardsMyAccount: Configurations.Backend.Config? = null
        var getCardsPlanPicker: Configurations.Backend.Config? = null
        var getMyAccount: Configurations.Backend.Config? = null
        var getSkus: Configurations.Backend.Config? = null
        var getChangeOrCancel: Configurations.Backend.Config? = null
        var processTransaction: Configurations.Backend.Config? = null
        // Each set bit marks a property that was not read and takes its default
        var mask0 = -1
        while (reader.hasNext()) {
            // Matches the next key against options without building a String for known names.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws, naming both the property and the JSON key. A repeated
                    // key overwrites the earlier value, and its bit is already clear.
                    getImmersiveOffer = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getImmersiveOffer", "getImmersiveOffer", reader)
                    // Each branch clears bit n for index n. Here that is bit 0, and 0xfffffffe is
                    // ~1.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    getRoadblockOffer = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getRoadblockOffer", "getRoadblockOffer", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    getRoadblock = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getRoadblock", "getRoadblock", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    getPaywall = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getPaywall", "getPaywall", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    getUpsell = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getUpsell", "getUpsell", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    getPlanPicker = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getPlanPicker", "getPlanPicker", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    getCardsPaywall = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getCardsPaywall", "getCardsPaywall", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    getCardsMyAccount = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getCardsMyAccount", "getCardsMyAccount", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    getCardsPlanPicker = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getCardsPlanPicker", "getCardsPlanPicker", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    getMyAccount = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getMyAccount", "getMyAccount", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    getSkus = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getSkus", "getSkus", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    getChangeOrCancel = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getChangeOrCancel", "getChangeOrCancel", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    processTransaction = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processTransaction", "processTransaction", reader)
                    // Index 12 clears bit 12 (~0x1000), the highest bit used, so bits 13 to 31
                    // stay set in every case.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with the low 13 bits cleared, so this holds only when every key was
        // read at least once.
        if (mask0 == 0xffffe000.toInt()) {
            // The mask check above proves each variable was assigned a non-null value, so these
            // casts cannot fail.
            return Configurations.Backend.Products(
                getImmersiveOffer = getImmersiveOffer as Configurations.Backend.Config,
                getRoadblockOffer = getRoadblockOffer as Configurations.Backend.Config,
                getRoadblock = getRoadblock as Configurations.Backend.Config,
                getPaywall = getPaywall as Configurations.Backend.Config,
                getUpsell = getUpsell as Configurations.Backend.Config,
                getPlanPicker = getPlanPicker as Configurations.Backend.Config,
                getCardsPaywall = getCardsPaywall as Configurations.Backend.Config,
                getCardsMyAccount = getCardsMyAccount as Configurations.Backend.Config,
                getCardsPlanPicker = getCardsPlanPicker as Configurations.Backend.Config,
                getMyAccount = getMyAccount as Configurations.Backend.Config,
                getSkus = getSkus as Configurations.Backend.Config,
                getChangeOrCancel = getChangeOrCancel as Configurations.Backend.Config,
                processTransaction = processTransaction as Configurations.Backend.Config
            )
        }
        // Copied into a local so the volatile field is read once per call.
        val cachedConstructor = constructorCache
        val localConstructor = if (cachedConstructor == null) {
            // Kotlin's default-argument constructor takes the thirteen values, then the int mask,
            // then a DefaultConstructorMarker. The parameter types must match the primary
            // constructor's types exactly, or the lookup throws.
            Configurations.Backend.Products::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java,
                    Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
                    Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
                    Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
                    Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
                    Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
                    Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorCache = it }
        } else {
            cachedConstructor
        }
        // Example: if only getPaywall (bit 3) and getSkus (bit 10) arrive, the mask is 0xfffffbf7.
        // Every other low bit is still set, so those eleven nulls are replaced by their defaults.
        return localConstructor.newInstance(
            getImmersiveOffer,
            getRoadblockOffer,
            getRoadblock,
            getPaywall,
            getUpsell,
            getPlanPicker,
            getCardsPaywall,
            getCardsMyAccount,
            getCardsPlanPicker,
            getMyAccount,
            getSkus,
            getChangeOrCancel,
            processTransaction,
            mask0, 
            null
          )
    }

    public override fun toJson(writer: JsonWriter, `value`: Configurations.Backend.Products?): Unit {
        // Null is rejected up front, because this adapter always writes an object.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, so output from this method always passes the full-mask check
        // in fromJson.
        writer.name("getImmersiveOffer")
        configAdapter.toJson(writer, `value`.getImmersiveOffer)
        writer.name("getRoadblockOffer")
        configAdapter.toJson(writer, `value`.getRoadblockOffer)
        writer.name("getRoadblock")
        configAdapter.toJson(writer, `value`.getRoadblock)
        writer.name("getPaywall")
        configAdapter.toJson(writer, `value`.getPaywall)
        writer.name("getUpsell")
        configAdapter.toJson(writer, `value`.getUpsell)
        writer.name("getPlanPicker")
        configAdapter.toJson(writer, `value`.getPlanPicker)
        writer.name("getCardsPaywall")
        configAdapter.toJson(writer, `value`.getCardsPaywall)
        writer.name("getCardsMyAccount")
        configAdapter.toJson(writer, `value`.getCardsMyAccount)
        writer.name("getCardsPlanPicker")
        configAdapter.toJson(writer, `value`.getCardsPlanPicker)
        writer.name("getMyAccount")
        configAdapter.toJson(writer, `value`.getMyAccount)
        writer.name("getSkus")
        configAdapter.toJson(writer, `value`.getSkus)
        writer.name("getChangeOrCancel")
        configAdapter.toJson(writer, `value`.getChangeOrCancel)
        writer.name("processTransaction")
        configAdapter.toJson(writer, `value`.processTransaction)
        writer.endObject()
    }

    /**
     * 53 is only the initial capacity of the builder.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("Configurations.Backend.Products").append(')')
    }
}
