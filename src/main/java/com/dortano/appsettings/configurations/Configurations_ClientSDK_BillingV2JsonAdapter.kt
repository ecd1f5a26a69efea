/*
 * Maps a JSON object of seven endpoint strings onto Configurations.ClientSDK.BillingV2. The JSON
 * keys carry a "get" prefix that the property names drop, so "getSkusEndpoint" fills skusEndpoint.
 * fromJson walks the object once, matches keys against options by index, keeps each string and
 * clears one mask bit per field seen. When all seven were read it calls the regular constructor;
 * otherwise it passes the partial values and the mask to a cached default-arguments constructor
 * found by reflection. toJson writes all seven keys in a fixed order under the same prefixed
 * names, so a written object reads back whole.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_BillingV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.ClientSDK.BillingV2>() {
    /**
     * Each name's position here is the index that selectName returns, and the when branches below
     * depend on that order; inserting a key would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "getFinalProductDataEndpoint",
            "getProductsEndpoint",
            "getImmersiveOfferEndpoint",
            "getRoadblockOfferEndpoint",
            "getSkusEndpoint",
            "getUpsellEndpoint",
            "getRsnAddOnsEndpoint",
        )

    /**
     * A single String adapter serves all seven fields, because every one of them is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "getFinalProductDataEndpoint"
    )

    /**
     * Holds the reflective constructor, filled in on the first partial payload; it is volatile so
     * that other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.BillingV2>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.BillingV2 {
        // Bit n stands for option n, from 0x1 for getFinalProductDataEndpoint up to 0x40 for
        // getRsnAddOnsEndpoint; all bits start set, meaning nothing has been read yet.
        var mask0 = -1
        var finalProductDataEndpoint: String? = null
        var productsEndpoint: String? = null
        var immersiveOfferEndpoint: String? = null
        var roadblockOfferEndpoint: String? = null
        var skusEndpoint: String? = null
        var upsellEndpoint: String? = null
        var rsnAddOnsEndpoint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key and its value are skipped, so extra keys in the payload
                    // are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value throws an error naming the key. A duplicate key simply
                    // overwrites the earlier string, because its bit is already clear.
                    finalProductDataEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "getFinalProductDataEndpoint",
                        "getFinalProductDataEndpoint",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    productsEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "getProductsEndpoint",
                        "getProductsEndpoint",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    immersiveOfferEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "getImmersiveOfferEndpoint",
                        "getImmersiveOfferEndpoint",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    roadblockOfferEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "getRoadblockOfferEndpoint",
                        "getRoadblockOfferEndpoint",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    skusEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "getSkusEndpoint",
                        "getSkusEndpoint",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    upsellEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "getUpsellEndpoint",
                        "getUpsellEndpoint",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    rsnAddOnsEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "getRsnAddOnsEndpoint",
                        "getRsnAddOnsEndpoint",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with the low seven bits (0x7F) cleared. The mask reaches it only when
        // all seven keys were read, which makes every !! below non-null.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            Configurations.ClientSDK.BillingV2(
                finalProductDataEndpoint = finalProductDataEndpoint!!,
                productsEndpoint = productsEndpoint!!,
                immersiveOfferEndpoint = immersiveOfferEndpoint!!,
                roadblockOfferEndpoint = roadblockOfferEndpoint!!,
                skusEndpoint = skusEndpoint!!,
                upsellEndpoint = upsellEndpoint!!,
                rsnAddOnsEndpoint = rsnAddOnsEndpoint!!,
            )
        } else {
            // Example: if the payload lacks only getUpsellEndpoint, the mask ends at 0xFFFFFFA0
            // with bit 0x20 still set. The default-arguments constructor then ignores the null
            // upsellEndpoint and uses its default.
            val localConstructor = constructorRef ?: Configurations
                .ClientSDK.BillingV2::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Call the constructor passing all parameters
            localConstructor.newInstance(
                finalProductDataEndpoint,
                productsEndpoint,
                immersiveOfferEndpoint,
                roadblockOfferEndpoint,
                skusEndpoint,
                upsellEndpoint,
                rsnAddOnsEndpoint,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.BillingV2?) {
        // Null input throws; a caller that must write null wraps this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getFinalProductDataEndpoint")
        stringAdapter.toJson(writer, value_.finalProductDataEndpoint)
        writer.name("getProductsEndpoint")
        stringAdapter.toJson(writer, value_.productsEndpoint)
        writer.name("getImmersiveOfferEndpoint")
        stringAdapter.toJson(writer, value_.immersiveOfferEndpoint)
        writer.name("getRoadblockOfferEndpoint")
        stringAdapter.toJson(writer, value_.roadblockOfferEndpoint)
        writer.name("getSkusEndpoint")
        stringAdapter.toJson(writer, value_.skusEndpoint)
        writer.name("getUpsellEndpoint")
        stringAdapter.toJson(writer, value_.upsellEndpoint)
        writer.name("getRsnAddOnsEndpoint")
        stringAdapter.toJson(writer, value_.rsnAddOnsEndpoint)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Configurations.ClientSDK.BillingV2)"
    }
}
