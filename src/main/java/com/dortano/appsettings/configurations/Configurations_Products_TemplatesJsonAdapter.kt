/*
 * Maps a JSON object of screen template settings to and from Configurations.Products.Templates
 * with Moshi. It has 24 keys: fifteen string properties go through stringAdapter, and nine nested
 * objects go through templatedByScreenSizeAdapter. toJson writes every key in a fixed order.
 * fromJson accepts the keys in any order, skips unknown ones, throws on any JSON null and keeps a
 * 24-bit mask of the keys not yet seen. If all keys were seen it uses the plain constructor;
 * otherwise it uses a defaults constructor found by reflection and cached in constructorRef. The
 * options list, the when branches, the bits and both constructor argument lists must stay in
 * matching order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

/**
 * JsonAdapter for Templates.
 */
class Configurations_Products_TemplatesJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Products.Templates>() {
    /**
     * The position of each name is the index selectName returns and the branch taken in fromJson;
     * index n also picks tracker bit 2^n, so inserting a name in the middle shifts every later
     * branch and bit. Three keys differ from the property they fill: "concurrencyError" feeds
     * concurrency, and the keys at positions 22 and 23 feed properties whose names lack the "For".
     */
    private val options = JsonReader.Options.of(
        "cardsAddOnPickerTemplateA",
        "cardsAddonPickerWithDowngradeTemplateA",
        "cardsAddOnReadOnlyPickerTemplateA",
        "cardsMyAccount",
        "cardsMyAccountRSN",
        "cardsPaywall",
        "cardsPlanPicker",
        "cardsPlanPickerTemplateA",
        "cardsPlanUpsellPickerTemplateA",
        "cardsMyAccountNonIap",
        "fixBillingPage",
        "immersiveOffer",
        "nonRecurringInterstitial",
        "viewingPin",
        "concurrencyError",
        "paywall",
        "roadblock",
        "roadblockOffer",
        "templatedImmersive",
        "templatedImmersiveFallback",
        "templatedImmersiveOffer",
        "templatedImmersiveFallbackWithLabelKey",
        "templatedImmersiveForSamsung",
        "templatedImmersiveForSamsungFallback",
    )

    /**
     * A single String adapter serves all fifteen string properties; the field name given only
     * labels a failed adapter lookup.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "cardsAddOnPickerTemplateA")

    /**
     * Shared by the nine nested properties and resolved once when this adapter is built, so
     * whatever adapter Moshi returns for TemplatedByScreenSize governs every nested read and
     * write.
     */
    private val templatedByScreenSizeAdapter = moshi.adapter<Configurations.Products.TemplatedByScreenSize>(Configurations.Products.TemplatedByScreenSize::class.java, emptySet(), "nonRecurringInterstitial")

    /**
     * Holds the defaults constructor after its first reflective lookup, so later partial reads
     * skip getDeclaredConstructor. The volatile write makes it visible to other threads, and a
     * race only repeats the same lookup.
     */
    @Volatile private var constructorRef: Constructor<Configurations.Products.Templates>? = null

    /**
     * A null top-level value is refused; callers that need null wrap this adapter with nullSafe(),
     * which writes JSON null itself.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.Products.Templates?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in the options order. fromJson matches by name, not by position, so
        // reordering these writes changes only the text and not what reads back.
        writer.beginObject()
        writer.name("cardsAddOnPickerTemplateA")
        this.stringAdapter.toJson(
            writer,
            value_.cardsAddOnPickerTemplateA,
        )
        // The JSON key spells "Addon" where its neighbours use "AddOn"; names are matched
        // case-sensitively, so this spelling must match the options entry exactly.
        writer.name("cardsAddonPickerWithDowngradeTemplateA")
        this.stringAdapter.toJson(
            writer,
            value_.cardsAddonPickerWithDowngradeTemplateA,
        )
        writer.name("cardsAddOnReadOnlyPickerTemplateA")
        this.stringAdapter.toJson(
            writer,
            value_.cardsAddOnReadOnlyPickerTemplateA,
        )
        writer.name("cardsMyAccount")
        this.stringAdapter.toJson(
            writer,
            value_.cardsMyAccount,
        )
        writer.name("cardsMyAccountRSN")
        this.stringAdapter.toJson(
            writer,
            value_.cardsMyAccountRSN,
        )
        writer.name("cardsPaywall")
        this.stringAdapter.toJson(
            writer,
            value_.cardsPaywall,
        )
        writer.name("cardsPlanPicker")
        this.stringAdapter.toJson(
            writer,
            value_.cardsPlanPicker,
        )
        writer.name("cardsPlanPickerTemplateA")
        this.stringAdapter.toJson(
            writer,
            value_.cardsPlanPickerTemplateA,
        )
        writer.name("cardsPlanUpsellPickerTemplateA")
        this.stringAdapter.toJson(
            writer,
            value_.cardsPlanUpsellPickerTemplateA,
        )
        writer.name("cardsMyAccountNonIap")
        this.stringAdapter.toJson(
            writer,
            value_.cardsMyAccountNonIap,
        )
        writer.name("fixBillingPage")
        this.stringAdapter.toJson(
            writer,
            value_.fixBillingPage,
        )
        writer.name("immersiveOffer")
        this.stringAdapter.toJson(
            writer,
            value_.immersiveOffer,
        )
        // The next three keys hold nested objects, written as JSON objects by
        // templatedByScreenSizeAdapter rather than as strings.
        writer.name("nonRecurringInterstitial")
        this.templatedByScreenSizeAdapter.toJson(
            writer,
            value_.nonRecurringInterstitial,
        )
        writer.name("viewingPin")
        this.templatedByScreenSizeAdapter.toJson(
            writer,
            value_.viewingPin,
        )
        // The JSON key is "concurrencyError" though the property is concurrency; fromJson maps the
        // same key back at index 14, so renaming only one side breaks the round trip.
        writer.name("concurrencyError")
        this.templatedByScreenSizeAdapter.toJson(
            writer,
            value_.concurrency,
        )
        // Strings resume for three keys, indices 15 to 17 in the options.
        writer.name("paywall")
        this.stringAdapter.toJson(
            writer,
            value_.paywall,
        )
        writer.name("roadblock")
        this.stringAdapter.toJson(
            writer,
            value_.roadblock,
        )
        writer.name("roadblockOffer")
        this.stringAdapter.toJson(
            writer,
            value_.roadblockOffer,
        )
        // The last six keys are all nested objects, indices 18 to 23.
        writer.name("templatedImmersive")
        this.templatedByScreenSizeAdapter.toJson(
            writer,
            value_.templatedImmersive,
        )
        writer.name("templatedImmersiveFallback")
        this.templatedByScreenSizeAdapter.toJson(
            writer,
            value_.templatedImmersiveFallback,
        )
        writer.name("templatedImmersiveOffer")
        this.templatedByScreenSizeAdapter.toJson(
            writer,
            value_.templatedImmersiveOffer,
        )
        writer.name("templatedImmersiveFallbackWithLabelKey")
        this.templatedByScreenSizeAdapter.toJson(
            writer,
            value_.templatedImmersiveFallbackWithLabelKey,
        )
        // As with concurrencyError, this key and the next carry "For" in JSON while their
        // properties drop it.
        writer.name("templatedImmersiveForSamsung")
        this.templatedByScreenSizeAdapter.toJson(
            writer,
            value_.templatedImmersiveSamsung,
        )
        writer.name("templatedImmersiveForSamsungFallback")
        this.templatedByScreenSizeAdapter.toJson(
            writer,
            value_.templatedImmersiveSamsungFallback,
        )
        writer.endObject()
    }

    /**
     * Each value waits in a nullable local until the object closes, because the class can be built
     * only once every argument is known.
     */
    override fun fromJson(reader: JsonReader): Configurations.Products.Templates? {
        // Read the first brace.
        reader.beginObject()

        // -1 has all 32 bits set; key n clears bit n, so any set bit among the low 24 marks a key
        // that was never read.
        var mutablePropertyInitializationTracker: Int = -1
        var instance_cardsAddOnPickerTemplateA: String? = null
        var instance_cardsAddonPickerWithDowngradeTemplateA: String? = null
        var instance_cardsAddOnReadOnlyPickerTemplateA: String? = null
        var instance_cardsMyAccount: String? = null
        var instance_cardsMyAccountRSN: String? = null
        var instance_cardsPaywall: String? = null
        var instance_cardsPlanPicker: String? = null
        var instance_cardsPlanPickerTemplateA: String? = null
        var instance_cardsPlanUpsellPickerTemplateA: String? = null
        var instance_cardsMyAccountNonIap: String? = null
        var instance_fixBillingPage: String? = null
        var instance_immersiveOffer: String? = null
        var instance_nonRecurringInterstitial: Configurations.Products.TemplatedByScreenSize? = null
        var instance_viewingPin: Configurations.Products.TemplatedByScreenSize? = null
        var instance_concurrency: Configurations.Products.TemplatedByScreenSize? = null
        var instance_paywall: String? = null
        var instance_roadblock: String? = null
        var instance_roadblockOffer: String? = null
        var instance_templatedImmersive: Configurations.Products.TemplatedByScreenSize? = null
        var instance_templatedImmersiveFallback: Configurations.Products.TemplatedByScreenSize? = null
        var instance_templatedImmersiveOffer: Configurations.Products.TemplatedByScreenSize? = null
        var instance_templatedImmersiveFallbackWithLabelKey: Configurations.Products.TemplatedByScreenSize? = null
        var instance_templatedImmersiveSamsung: Configurations.Products.TemplatedByScreenSize? = null
        var instance_templatedImmersiveSamsungFallback: Configurations.Products.TemplatedByScreenSize? = null

        while (reader.hasNext()) {
            // selectName matches the next name against the pre-encoded options and returns its
            // index, or -1 for a name not in the list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the unknown key's value in the stream, so
                    // skipValue consumes it, including any nested object or array, before the loop
                    // reads the next name.
                    reader.skipValue()
                }
                // Required type: String.
                0 -> {
                    instance_cardsAddOnPickerTemplateA = stringAdapter.fromJson(
                        reader,
                    )
                    // A key present with JSON null is rejected here with a JsonDataException
                    // naming the property, the JSON key and the reader's path; it is not treated
                    // as absent, so no default applies.
                    if (instance_cardsAddOnPickerTemplateA == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsAddOnPickerTemplateA",
                            "cardsAddOnPickerTemplateA",
                            reader,
                        )
                    }
                    // 1.inv() has every bit set except bit 0, so this AND clears only bit 0. A
                    // repeated key clears a bit that is already clear, and its later value
                    // replaces the earlier one.
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 1.inv()
                }
                // Required type: String.
                1 -> {
                    instance_cardsAddonPickerWithDowngradeTemplateA = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_cardsAddonPickerWithDowngradeTemplateA == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsAddonPickerWithDowngradeTemplateA",
                            "cardsAddonPickerWithDowngradeTemplateA",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 2.inv()
                }
                // Required type: String.
                2 -> {
                    instance_cardsAddOnReadOnlyPickerTemplateA = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_cardsAddOnReadOnlyPickerTemplateA == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsAddOnReadOnlyPickerTemplateA",
                            "cardsAddOnReadOnlyPickerTemplateA",
                            reader,
                        )
                    }
                    // Each branch follows this pattern with the next power of two: index 2 clears
                    // 4, index 3 clears 8, and so on up to index 23.
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 4.inv()
                }
                // Required type: String.
                3 -> {
                    instance_cardsMyAccount = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_cardsMyAccount == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsMyAccount",
                            "cardsMyAccount",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 8.inv()
                }
                // Required type: String.
                4 -> {
                    instance_cardsMyAccountRSN = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_cardsMyAccountRSN == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsMyAccountRSN",
                            "cardsMyAccountRSN",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 16.inv()
                }
                // Required type: String.
                5 -> {
                    instance_cardsPaywall = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_cardsPaywall == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsPaywall",
                            "cardsPaywall",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 32.inv()
                }
                // Required type: String.
                6 -> {
                    instance_cardsPlanPicker = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_cardsPlanPicker == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsPlanPicker",
                            "cardsPlanPicker",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 64.inv()
                }
                // Required type: String.
                7 -> {
                    instance_cardsPlanPickerTemplateA = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_cardsPlanPickerTemplateA == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsPlanPickerTemplateA",
                            "cardsPlanPickerTemplateA",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 128.inv()
                }
                // Required type: String.
                8 -> {
                    instance_cardsPlanUpsellPickerTemplateA = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_cardsPlanUpsellPickerTemplateA == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsPlanUpsellPickerTemplateA",
                            "cardsPlanUpsellPickerTemplateA",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 256.inv()
                }
                // Required type: String.
                9 -> {
                    instance_cardsMyAccountNonIap = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_cardsMyAccountNonIap == null) {
                        throw MoshiUtil.unexpectedNull(
                            "cardsMyAccountNonIap",
                            "cardsMyAccountNonIap",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 512.inv()
                }
                // Required type: String.
                10 -> {
                    instance_fixBillingPage = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_fixBillingPage == null) {
                        throw MoshiUtil.unexpectedNull(
                            "fixBillingPage",
                            "fixBillingPage",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 1024.inv()
                }
                // Required type: String.
                11 -> {
                    instance_immersiveOffer = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_immersiveOffer == null) {
                        throw MoshiUtil.unexpectedNull(
                            "immersiveOffer",
                            "immersiveOffer",
                            reader,
                        )
                    }
                    // 2048 is 2^11, the last bit of the first run of string properties.
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 2048.inv()
                }
                // Required type: TemplatedByScreenSize.
                12 -> {
                    // The nested adapter consumes the whole inner object, so the loop resumes at
                    // the next name of this outer object.
                    instance_nonRecurringInterstitial = templatedByScreenSizeAdapter.fromJson(
                        reader,
                    )
                    if (instance_nonRecurringInterstitial == null) {
                        throw MoshiUtil.unexpectedNull(
                            "nonRecurringInterstitial",
                            "nonRecurringInterstitial",
                            reader,
                        )
                    }
                    // 4096 is 2^12, matching index 12.
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 4096.inv()
                }
                // Required type: TemplatedByScreenSize.
                13 -> {
                    instance_viewingPin = templatedByScreenSizeAdapter.fromJson(
                        reader,
                    )
                    if (instance_viewingPin == null) {
                        throw MoshiUtil.unexpectedNull(
                            "viewingPin",
                            "viewingPin",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 8192.inv()
                }
                // Required type: TemplatedByScreenSize.
                14 -> {
                    instance_concurrency = templatedByScreenSizeAdapter.fromJson(
                        reader,
                    )
                    if (instance_concurrency == null) {
                        // The property name concurrency comes first and the JSON key
                        // concurrencyError second, so the error shows both spellings.
                        throw MoshiUtil.unexpectedNull(
                            "concurrency",
                            "concurrencyError",
                            reader,
                        )
                    }
                    // 16_384 is 2^14; the underscores only group the digits.
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 16_384.inv()
                }
                // Required type: String.
                15 -> {
                    instance_paywall = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_paywall == null) {
                        throw MoshiUtil.unexpectedNull(
                            "paywall",
                            "paywall",
                            reader,
                        )
                    }
                    // 32_768 is 2^15 for "paywall", the first of the second run of strings.
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 32_768.inv()
                }
                // Required type: String.
                16 -> {
                    instance_roadblock = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_roadblock == null) {
                        throw MoshiUtil.unexpectedNull(
                            "roadblock",
                            "roadblock",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 65_536.inv()
                }
                // Required type: String.
                17 -> {
                    instance_roadblockOffer = stringAdapter.fromJson(
                        reader,
                    )
                    if (instance_roadblockOffer == null) {
                        throw MoshiUtil.unexpectedNull(
                            "roadblockOffer",
                            "roadblockOffer",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 131_072.inv()
                }
                // Required type: TemplatedByScreenSize.
                18 -> {
                    instance_templatedImmersive = templatedByScreenSizeAdapter.fromJson(
                        reader,
                    )
                    if (instance_templatedImmersive == null) {
                        throw MoshiUtil.unexpectedNull(
                            "templatedImmersive",
                            "templatedImmersive",
                            reader,
                        )
                    }
                    // 262_144 is 2^18; from here every index up to 23 is a nested object.
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 262_144.inv()
                }
                // Required type: TemplatedByScreenSize.
                19 -> {
                    instance_templatedImmersiveFallback = templatedByScreenSizeAdapter.fromJson(
                        reader,
                    )
                    if (instance_templatedImmersiveFallback == null) {
                        throw MoshiUtil.unexpectedNull(
                            "templatedImmersiveFallback",
                            "templatedImmersiveFallback",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 524_288.inv()
                }
                // Required type: TemplatedByScreenSize.
                20 -> {
                    instance_templatedImmersiveOffer = templatedByScreenSizeAdapter.fromJson(
                        reader,
                    )
                    if (instance_templatedImmersiveOffer == null) {
                        throw MoshiUtil.unexpectedNull(
                            "templatedImmersiveOffer",
                            "templatedImmersiveOffer",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 1_048_576.inv()
                }
                // Required type: TemplatedByScreenSize.
                21 -> {
                    instance_templatedImmersiveFallbackWithLabelKey = templatedByScreenSizeAdapter.fromJson(
                        reader,
                    )
                    if (instance_templatedImmersiveFallbackWithLabelKey == null) {
                        throw MoshiUtil.unexpectedNull(
                            "templatedImmersiveFallbackWithLabelKey",
                            "templatedImmersiveFallbackWithLabelKey",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 2_097_152.inv()
                }
                // Required type: TemplatedByScreenSize.
                22 -> {
                    instance_templatedImmersiveSamsung = templatedByScreenSizeAdapter.fromJson(
                        reader,
                    )
                    if (instance_templatedImmersiveSamsung == null) {
                        // The property name and the JSON key differ here, as at index 14, so both
                        // are passed to the error.
                        throw MoshiUtil.unexpectedNull(
                            "templatedImmersiveSamsung",
                            "templatedImmersiveForSamsung",
                            reader,
                        )
                    }
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 4_194_304.inv()
                }
                // Required type: TemplatedByScreenSize.
                23 -> {
                    instance_templatedImmersiveSamsungFallback = templatedByScreenSizeAdapter.fromJson(
                        reader,
                    )
                    if (instance_templatedImmersiveSamsungFallback == null) {
                        throw MoshiUtil.unexpectedNull(
                            "templatedImmersiveSamsungFallback",
                            "templatedImmersiveForSamsungFallback",
                            reader,
                        )
                    }
                    // 8_388_608 is 2^23, the last of the 24 bits; bits 24 to 31 are never cleared.
                    mutablePropertyInitializationTracker = mutablePropertyInitializationTracker and 8_388_608.inv()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object for whatever
        // the caller reads next.
        reader.endObject()
        // With all 24 low bits cleared, the tracker is 0xFF00_0000 as an Int, that is -16_777_216;
        // only the eight untouched high bits remain, meaning every key was read.
        if (mutablePropertyInitializationTracker == 0xff00_0000.toInt()) {
            // Every bit being cleared means every local received a non-null value, so these casts
            // hold and no reflection is needed.
            return Configurations.Products.Templates(
                cardsAddOnPickerTemplateA = instance_cardsAddOnPickerTemplateA as String,
                cardsAddonPickerWithDowngradeTemplateA = instance_cardsAddonPickerWithDowngradeTemplateA as String,
                cardsAddOnReadOnlyPickerTemplateA = instance_cardsAddOnReadOnlyPickerTemplateA as String,
                cardsMyAccount = instance_cardsMyAccount as String,
                cardsMyAccountRSN = instance_cardsMyAccountRSN as String,
                cardsPaywall = instance_cardsPaywall as String,
                cardsPlanPicker = instance_cardsPlanPicker as String,
                cardsPlanPickerTemplateA = instance_cardsPlanPickerTemplateA as String,
                cardsPlanUpsellPickerTemplateA = instance_cardsPlanUpsellPickerTemplateA as String,
                cardsMyAccountNonIap = instance_cardsMyAccountNonIap as String,
                fixBillingPage = instance_fixBillingPage as String,
                immersiveOffer = instance_immersiveOffer as String,
                nonRecurringInterstitial = instance_nonRecurringInterstitial as Configurations.Products.TemplatedByScreenSize,
                viewingPin = instance_viewingPin as Configurations.Products.TemplatedByScreenSize,
                concurrency = instance_concurrency as Configurations.Products.TemplatedByScreenSize,
                paywall = instance_paywall as String,
                roadblock = instance_roadblock as String,
                roadblockOffer = instance_roadblockOffer as String,
                templatedImmersive = instance_templatedImmersive as Configurations.Products.TemplatedByScreenSize,
                templatedImmersiveFallback = instance_templatedImmersiveFallback as Configurations.Products.TemplatedByScreenSize,
                templatedImmersiveOffer = instance_templatedImmersiveOffer as Configurations.Products.TemplatedByScreenSize,
                templatedImmersiveFallbackWithLabelKey = instance_templatedImmersiveFallbackWithLabelKey as Configurations.Products.TemplatedByScreenSize,
                templatedImmersiveSamsung = instance_templatedImmersiveSamsung as Configurations.Products.TemplatedByScreenSize,
                templatedImmersiveSamsungFallback = instance_templatedImmersiveSamsungFallback as Configurations.Products.TemplatedByScreenSize,
            )
        }

        // Reached when at least one key was absent, including for an empty object {}, where the
        // tracker stays -1.
        val currentConstructor = constructorRef
        return if (currentConstructor === null) {
            // Kotlin's constructor for default arguments takes the 24 properties in declaration
            // order, then an Int mask and a DefaultConstructorMarker. The classes listed must
            // match that order and those types exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val newConstructor = Configurations.Products.Templates::class.java.getDeclaredConstructor(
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
                Configurations.Products.TemplatedByScreenSize::class.java,
                Configurations.Products.TemplatedByScreenSize::class.java,
                Configurations.Products.TemplatedByScreenSize::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Configurations.Products.TemplatedByScreenSize::class.java,
                Configurations.Products.TemplatedByScreenSize::class.java,
                Configurations.Products.TemplatedByScreenSize::class.java,
                Configurations.Products.TemplatedByScreenSize::class.java,
                Configurations.Products.TemplatedByScreenSize::class.java,
                Configurations.Products.TemplatedByScreenSize::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            )
            // Stored before the call, so the constructor stays cached even if this newInstance
            // throws.
            constructorRef = newConstructor
            // The tracker is passed as the mask: a set bit tells the constructor to use that
            // parameter's default and ignore the argument. Example: an object missing only
            // "viewingPin" leaves 0xFF00_2000, so viewingPin comes from its default and its null
            // argument is discarded. The trailing null fills the marker slot.
            newConstructor.newInstance(
                instance_cardsAddOnPickerTemplateA,
                instance_cardsAddonPickerWithDowngradeTemplateA,
                instance_cardsAddOnReadOnlyPickerTemplateA,
                instance_cardsMyAccount,
                instance_cardsMyAccountRSN,
                instance_cardsPaywall,
                instance_cardsPlanPicker,
                instance_cardsPlanPickerTemplateA,
                instance_cardsPlanUpsellPickerTemplateA,
                instance_cardsMyAccountNonIap,
                instance_fixBillingPage,
                instance_immersiveOffer,
                instance_nonRecurringInterstitial,
                instance_viewingPin,
                instance_concurrency,
                instance_paywall,
                instance_roadblock,
                instance_roadblockOffer,
                instance_templatedImmersive,
                instance_templatedImmersiveFallback,
                instance_templatedImmersiveOffer,
                instance_templatedImmersiveFallbackWithLabelKey,
                instance_templatedImmersiveSamsung,
                instance_templatedImmersiveSamsungFallback,
                mutablePropertyInitializationTracker,
                null,
            )
        } else {
            // Same call through the cached constructor, with arguments in the same order as the
            // lookup above. An exception thrown inside the constructor reaches the caller wrapped
            // in InvocationTargetException.
            currentConstructor.newInstance(
                instance_cardsAddOnPickerTemplateA,
                instance_cardsAddonPickerWithDowngradeTemplateA,
                instance_cardsAddOnReadOnlyPickerTemplateA,
                instance_cardsMyAccount,
                instance_cardsMyAccountRSN,
                instance_cardsPaywall,
                instance_cardsPlanPicker,
                instance_cardsPlanPickerTemplateA,
                instance_cardsPlanUpsellPickerTemplateA,
                instance_cardsMyAccountNonIap,
                instance_fixBillingPage,
                instance_immersiveOffer,
                instance_nonRecurringInterstitial,
                instance_viewingPin,
                instance_concurrency,
                instance_paywall,
                instance_roadblock,
                instance_roadblockOffer,
                instance_templatedImmersive,
                instance_templatedImmersiveFallback,
                instance_templatedImmersiveOffer,
                instance_templatedImmersiveFallbackWithLabelKey,
                instance_templatedImmersiveSamsung,
                instance_templatedImmersiveSamsungFallback,
                mutablePropertyInitializationTracker,
                null,
            )
        }
    }

    /**
     * Capacity 55 is the exact length: 21 characters of "GeneratedJsonAdapter(", 33 of the type
     * name and one for the parenthesis.
     */
    override fun toString(): String = StringBuilder(55).apply { append("GeneratedJsonAdapter(").append("Configurations.Products.Templates").append(')') }.toString()
}
