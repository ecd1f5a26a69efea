/*
 * Converts the JSON form of Configurations.Atom.Widget, with 22 string fields and one nested
 * Upsell object, in both directions. fromJson walks the object once, matching each key to an index
 * in options, decoding it with the shared string adapter or the Upsell adapter, and clearing that
 * index's bit in mask0. When all 23 keys were present, the normal constructor runs. Otherwise a
 * reflective constructor, looked up once and cached in constructorRef, receives the mask so that
 * absent parameters take their Kotlin defaults. toJson writes all 23 fields back in the same
 * order, using the same key names.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class Configurations_Atom_WidgetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Atom.Widget>() {
    /**
     * selectName returns the position in this list. That position is both the when branch taken in
     * fromJson and the mask bit cleared, so reordering or inserting a name here shifts every later
     * branch and bit together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "myStuffEmptyImage",
            "appLogo", "upsell", "authJourney", "ratingLogos", "learnMore", "learnMoreFlexForm",
            "noAccessRoadblock", "noAccessRoadblockNonIapMobile", "fixBillingRoadblock",
            "fixBillingIapRoadblock", "planPickerBackgroundImages", "freeTierRoadblock",
            "privacyPolicy", "termsOfUse", "sampleTemplate", "serviceUnavailableAuthenticated",
            "serviceUnavailable", "errorEnrichment", "rsnBackgroundImages", "inAppPromoRoadblock",
            "inAppPromoImmersive")

    /**
     * One String adapter is shared by all 22 string fields. Its "path" argument only names the
     * field the adapter was first requested for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "path")

    /**
     * Decodes and encodes the nested "upsell" object, which the Upsell adapter in this package
     * handles.
     */
    private val upsellAdapter: JsonAdapter<Configurations.Atom.Widget.Upsell> =
            moshi.adapter(Configurations.Atom.Widget.Upsell::class.java, emptySet(), "upsell")

    /**
     * Filled lazily on the first read that lacks a key. Volatile makes the stored constructor
     * visible to other threads; concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.Atom.Widget>? = null

    /**
     * 48 is the exact length: 21 for "GeneratedJsonAdapter(", 26 for the type name and 1 for ')'.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Configurations.Atom.Widget").append(')')
    }

    /**
     * Locals start null. A null after the loop can only mean the key was absent, because a JSON
     * null for any key throws through unexpectedNull instead of being stored.
     */
    public override fun fromJson(reader: JsonReader): Configurations.Atom.Widget {
        var path: String? = null
        var myStuffEmptyImage: String? = null
        var appLogo: String? = null
        var upsell: Configurations.Atom.Widget.Upsell? = null
        var authJourney: String? = null
        var ratingLogos: String? = null
        var learnMore: String? = null
        var learnMoreFlexForm: String? = null
        var noAccessRoadblock: String? = null
        var noAccessRoadblockNonIapMobile: String? = null
        var fixBillingRoadblock: String? = null
        var fixBillingIapRoadblock: String? = null
        var planPickerBackgroundImages: String? = null
        var freeTierRoadblock: String? = null
        var privacyPolicy: String? = null
        var termsOfUse: String? = null
        var sampleTemplate: String? = null
        var serviceUnavailableAuthenticated: String? = null
        var serviceUnavailable: String? = null
        var errorEnrichment: String? = null
        var rsnBackgroundImages: String? = null
        var inAppPromoRoadblock: String? = null
        var inAppPromoImmersive: String? = null
        // Bit i is cleared when the key at options index i is read. For example, after reading
        // only "path" and "upsell", mask0 is -1 with bits 0 and 3 cleared, which is 0xFFFFFFF6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one and the bit
                // simply stays cleared.
                0 -> {
                    // path
                    path = stringAdapter.fromJson(reader) ?: throw unexpectedNull("path", "path", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // myStuffEmptyImage
                    myStuffEmptyImage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("myStuffEmptyImage", "myStuffEmptyImage", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // appLogo
                    appLogo = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appLogo", "appLogo", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                // The only non-string field. The Upsell adapter parses the nested object, and a
                // JSON null here is rejected in the same way as for the strings.
                3 -> {
                    // upsell
                    upsell = upsellAdapter.fromJson(reader) ?: throw unexpectedNull("upsell",
                            "upsell", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // authJourney
                    authJourney = stringAdapter.fromJson(reader) ?: throw unexpectedNull("authJourney", "authJourney", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // ratingLogos
                    ratingLogos = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ratingLogos", "ratingLogos", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // learnMore
                    learnMore = stringAdapter.fromJson(reader) ?: throw unexpectedNull("learnMore",
                            "learnMore", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // learnMoreFlexForm
                    learnMoreFlexForm = stringAdapter.fromJson(reader) ?: throw unexpectedNull("learnMoreFlexForm", "learnMoreFlexForm", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // noAccessRoadblock
                    noAccessRoadblock = stringAdapter.fromJson(reader) ?: throw unexpectedNull("noAccessRoadblock", "noAccessRoadblock", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                // The JSON key "noAccessRoadblockNonIapMobile" feeds the constructor parameter
                // noAccessNonIapRoadblock. The error below therefore names the property first and
                // the JSON key second.
                9 -> {
                    // noAccessRoadblockNonIapMobile
                    noAccessRoadblockNonIapMobile = stringAdapter.fromJson(reader) ?: throw unexpectedNull("noAccessNonIapRoadblock", "noAccessRoadblockNonIapMobile", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // fixBillingRoadblock
                    fixBillingRoadblock = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fixBillingRoadblock", "fixBillingRoadblock", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    // fixBillingIapRoadblock
                    fixBillingIapRoadblock = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fixBillingIapRoadblock", "fixBillingIapRoadblock", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    // planPickerBackgroundImages
                    planPickerBackgroundImages = stringAdapter.fromJson(reader) ?: throw unexpectedNull("planPickerBackgroundImages", "planPickerBackgroundImages", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    // freeTierRoadblock
                    freeTierRoadblock = stringAdapter.fromJson(reader) ?: throw unexpectedNull("freeTierRoadblock", "freeTierRoadblock", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    // privacyPolicy
                    privacyPolicy = stringAdapter.fromJson(reader) ?: throw unexpectedNull("privacyPolicy", "privacyPolicy", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    // termsOfUse
                    termsOfUse = stringAdapter.fromJson(reader) ?: throw unexpectedNull("termsOfUse", "termsOfUse", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    // sampleTemplate
                    sampleTemplate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sampleTemplate", "sampleTemplate", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    // serviceUnavailableAuthenticated
                    serviceUnavailableAuthenticated = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serviceUnavailableAuthenticated", "serviceUnavailableAuthenticated", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    // serviceUnavailable
                    serviceUnavailable = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serviceUnavailable", "serviceUnavailable", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    // errorEnrichment
                    errorEnrichment = stringAdapter.fromJson(reader) ?: throw unexpectedNull("errorEnrichment", "errorEnrichment", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    // rsnBackgroundImages
                    rsnBackgroundImages = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rsnBackgroundImages", "rsnBackgroundImages", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    // inAppPromoRoadblock
                    inAppPromoRoadblock = stringAdapter.fromJson(reader) ?: throw unexpectedNull("inAppPromoRoadblock", "inAppPromoRoadblock", reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                // Index 22 is the last of the 23 keys, so bits 23 to 31 of mask0 are never
                // cleared.
                22 -> {
                    // inAppPromoImmersive
                    inAppPromoImmersive = stringAdapter.fromJson(reader) ?: throw unexpectedNull("inAppPromoImmersive", "inAppPromoImmersive", reader)
                    mask0 = mask0 and 0x400000.inv()
                }
            }
        }
        reader.endObject()
        // 0xFF800000 has bits 0 to 22 cleared and bits 23 to 31 set, which happens only when all
        // 23 keys were read. In that case every !! below is guaranteed non-null. If, for example,
        // only "path" is missing, mask0 is 0xFF800001 and control goes to the reflective branch.
        return if (mask0 == 0xFF800000.toInt()) {
            Configurations.Atom.Widget(
                path = path!!,
                myStuffEmptyImage = myStuffEmptyImage!!,
                appLogo = appLogo!!,
                upsell = upsell!!,
                authJourney = authJourney!!,
                ratingLogos = ratingLogos!!,
                learnMore = learnMore!!,
                learnMoreFlexForm = learnMoreFlexForm!!,
                noAccessRoadblock = noAccessRoadblock!!,
                noAccessNonIapRoadblock = noAccessRoadblockNonIapMobile!!,
                fixBillingRoadblock = fixBillingRoadblock!!,
                fixBillingIapRoadblock = fixBillingIapRoadblock!!,
                planPickerBackgroundImages = planPickerBackgroundImages!!,
                freeTierRoadblock = freeTierRoadblock!!,
                privacyPolicy = privacyPolicy!!,
                termsOfUse = termsOfUse!!,
                sampleTemplate = sampleTemplate!!,
                serviceUnavailableAuthenticated = serviceUnavailableAuthenticated!!,
                serviceUnavailable = serviceUnavailable!!,
                errorEnrichment = errorEnrichment!!,
                rsnBackgroundImages = rsnBackgroundImages!!,
                inAppPromoRoadblock = inAppPromoRoadblock!!,
                inAppPromoImmersive = inAppPromoImmersive!!
            )
        } else {
            // The parameter types must match the declared constructor exactly: the 23 property
            // types in declaration order, Upsell in fourth place, then the Int mask and the marker
            // type. Any change to the class's constructor signature must be repeated here, or the
            // lookup fails at runtime.
            val localConstructor: Constructor<Configurations.Atom.Widget> = this.constructorRef ?: Configurations.Atom.Widget::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Configurations.Atom.Widget.Upsell::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent fields are passed as null together with the mask. Each set bit among 0 to 22
            // tells the constructor to ignore the null in that position and use the default
            // instead. The trailing null is the marker argument.
            localConstructor.newInstance(
                path,
                myStuffEmptyImage,
                appLogo,
                upsell,
                authJourney,
                ratingLogos,
                learnMore,
                learnMoreFlexForm,
                noAccessRoadblock,
                noAccessRoadblockNonIapMobile,
                fixBillingRoadblock,
                fixBillingIapRoadblock,
                planPickerBackgroundImages,
                freeTierRoadblock,
                privacyPolicy,
                termsOfUse,
                sampleTemplate,
                serviceUnavailableAuthenticated,
                serviceUnavailable,
                errorEnrichment,
                rsnBackgroundImages,
                inAppPromoRoadblock,
                inAppPromoImmersive,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing a JSON null. Callers that need nulls must use the
     * nullSafe wrapper that the message names.
     */
    public override fun toJson(writer: JsonWriter, value_: Configurations.Atom.Widget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fields are written unconditionally and in options order, so output always contains
        // all 23 keys, even when the values came from defaults.
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("myStuffEmptyImage")
        stringAdapter.toJson(writer, value_.myStuffEmptyImage)
        writer.name("appLogo")
        stringAdapter.toJson(writer, value_.appLogo)
        writer.name("upsell")
        upsellAdapter.toJson(writer, value_.upsell)
        writer.name("authJourney")
        stringAdapter.toJson(writer, value_.authJourney)
        writer.name("ratingLogos")
        stringAdapter.toJson(writer, value_.ratingLogos)
        writer.name("learnMore")
        stringAdapter.toJson(writer, value_.learnMore)
        writer.name("learnMoreFlexForm")
        stringAdapter.toJson(writer, value_.learnMoreFlexForm)
        writer.name("noAccessRoadblock")
        stringAdapter.toJson(writer, value_.noAccessRoadblock)
        // This key is written from the noAccessNonIapRoadblock property, which mirrors how
        // fromJson reads it, so a value written here reads back into the same property.
        writer.name("noAccessRoadblockNonIapMobile")
        stringAdapter.toJson(writer, value_.noAccessNonIapRoadblock)
        writer.name("fixBillingRoadblock")
        stringAdapter.toJson(writer, value_.fixBillingRoadblock)
        writer.name("fixBillingIapRoadblock")
        stringAdapter.toJson(writer, value_.fixBillingIapRoadblock)
        writer.name("planPickerBackgroundImages")
        stringAdapter.toJson(writer, value_.planPickerBackgroundImages)
        writer.name("freeTierRoadblock")
        stringAdapter.toJson(writer, value_.freeTierRoadblock)
        writer.name("privacyPolicy")
        stringAdapter.toJson(writer, value_.privacyPolicy)
        writer.name("termsOfUse")
        stringAdapter.toJson(writer, value_.termsOfUse)
        writer.name("sampleTemplate")
        stringAdapter.toJson(writer, value_.sampleTemplate)
        writer.name("serviceUnavailableAuthenticated")
        stringAdapter.toJson(writer, value_.serviceUnavailableAuthenticated)
        writer.name("serviceUnavailable")
        stringAdapter.toJson(writer, value_.serviceUnavailable)
        writer.name("errorEnrichment")
        stringAdapter.toJson(writer, value_.errorEnrichment)
        writer.name("rsnBackgroundImages")
        stringAdapter.toJson(writer, value_.rsnBackgroundImages)
        writer.name("inAppPromoRoadblock")
        stringAdapter.toJson(writer, value_.inAppPromoRoadblock)
        writer.name("inAppPromoImmersive")
        stringAdapter.toJson(writer, value_.inAppPromoImmersive)
        // Closes the object opened above. A failure in the Upsell adapter or a string adapter
        // leaves the writer with the object still open.
        writer.endObject()
    }
}
