/*
 * Converts ChromecastConfigsModel.Chromecast.ChromecastFeatures to and from a JSON object of
 * twelve keys: nine booleans that share one Boolean adapter, plus nested pvr and
 * playerStateRefactor objects with their own adapters. fromJson accepts keys in any order, throws
 * on a JSON null for any known key and skips unknown keys. It records each key it finds by
 * clearing one bit of mask0. If all twelve are present it calls the primary constructor, and
 * otherwise it calls the Kotlin defaults constructor, looked up once by reflection and cached in
 * constructorRef, so absent keys take their declared defaults.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ChromecastConfigsModel_Chromecast_ChromecastFeaturesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChromecastConfigsModel.Chromecast.ChromecastFeatures>() {
    /**
     * selectName returns a key's index in this list, and the when branch with that index clears
     * bit (1 shl index). Adding a key therefore means adding a name, a branch, a bit, a new
     * full-mask value and a constructor parameter, all kept in this same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("pvr", "enableLinearPVRControls", "nflConsent",
        "liveBingeRail", "sleDisplayStartTime", "immersiveIdle", "stillWatching", "stillWatchingTime",
        "playerStateRefactor", "senderSupportsModernLoadRequest", "showLabelKeys", "dataStreamingSetting")
    private val pvRAdapter: JsonAdapter<ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR> =
        moshi.adapter(ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR::class.java, emptySet(),
            "pvr")
    /**
     * One adapter serves all nine boolean keys, even though it was requested under the name of the
     * first one.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "enableLinearPVRControls")
    private val `playerStateRefactorAdapter`:
            JsonAdapter<ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor> =
        moshi.adapter(ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor::class.java,
        emptySet(), "playerStateRefactor")

    @Volatile
    private var `constructorRef`: Constructor<ChromecastConfigsModel.Chromecast.ChromecastFeatures>? =
        null

    override fun fromJson(reader: JsonReader): ChromecastConfigsModel.Chromecast.ChromecastFeatures? {
        var `pvr`: ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR? = null
        // The false initial values are placeholders. A key that never appears keeps its bit set,
        // so the defaults constructor ignores the value passed and uses the declared default.
        var `enableLinearPVRControls`: Boolean? = false
        var `nflConsent`: Boolean? = false
        var `liveBingeRail`: Boolean? = false
        var `sleDisplayStartTime`: Boolean? = false
        var `immersiveIdle`: Boolean? = false
        var `stillWatching`: Boolean? = false
        var `stillWatchingTime`: Boolean? = false
        var `playerStateRefactor`:
                ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor? = null
        var `senderSupportsModernLoadRequest`: Boolean? = false
        var `showLabelKeys`: Boolean? = false
        var `dataStreamingSetting`: Boolean? = false
        // Worked example: JSON with only pvr and nflConsent clears bits 0 and 2, which leaves
        // 0xfffffffa.
        var `mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and leaves that name unread, so it
            // is skipped before its value, and unknown keys never change mask0.
            when (reader.selectName(options)) {
                    0 -> {
                        // pvr is parsed by its own adapter. A JSON null here throws instead of
                        // leaving pvr at its default, because only a missing key gets the default.
                        `pvr` = pvRAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("pvr",
                            "pvr", reader)
                        `mask0` = `mask0` and 0xfffffffe.toInt()
                    }
                    1 -> {
                        `enableLinearPVRControls` = booleanAdapter.fromJson(reader) ?:
                                throw MoshiUtil.unexpectedNull("enableLinearPVRControls",
                                "enableLinearPVRControls", reader)
                        // Each mask constant is the complement of one bit: 0xfffffffd clears bit
                        // 1, 0xfffffffb clears bit 2, and so on up to 0xfffff7ff for bit 11.
                        `mask0` = `mask0` and 0xfffffffd.toInt()
                    }
                    2 -> {
                        `nflConsent` = booleanAdapter.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("nflConsent", "nflConsent", reader)
                        `mask0` = `mask0` and 0xfffffffb.toInt()
                    }
                    3 -> {
                        `liveBingeRail` = booleanAdapter.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("liveBingeRail", "liveBingeRail", reader)
                        `mask0` = `mask0` and 0xfffffff7.toInt()
                    }
                    4 -> {
                        `sleDisplayStartTime` = booleanAdapter.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("sleDisplayStartTime",
                            "sleDisplayStartTime", reader)
                        `mask0` = `mask0` and 0xffffffef.toInt()
                    }
                    5 -> {
                        `immersiveIdle` = booleanAdapter.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("immersiveIdle", "immersiveIdle", reader)
                        `mask0` = `mask0` and 0xffffffdf.toInt()
                    }
                    6 -> {
                        `stillWatching` = booleanAdapter.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("stillWatching", "stillWatching", reader)
                        `mask0` = `mask0` and 0xffffffbf.toInt()
                    }
                    7 -> {
                        `stillWatchingTime` = booleanAdapter.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("stillWatchingTime", "stillWatchingTime",
                            reader)
                        `mask0` = `mask0` and 0xffffff7f.toInt()
                    }
                    8 -> {
                        `playerStateRefactor` = `playerStateRefactorAdapter`.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("playerStateRefactor", "playerStateRefactor", reader)
                        `mask0` = `mask0` and 0xfffffeff.toInt()
                    }
                    9 -> {
                        `senderSupportsModernLoadRequest` = booleanAdapter.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("senderSupportsModernLoadRequest", "senderSupportsModernLoadRequest", reader)
                        `mask0` = `mask0` and 0xfffffdff.toInt()
                    }
                    10 -> {
                        `showLabelKeys` = booleanAdapter.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("showLabelKeys", "showLabelKeys", reader)
                        `mask0` = `mask0` and 0xfffffbff.toInt()
                    }
                    11 -> {
                        `dataStreamingSetting` = booleanAdapter.fromJson(reader) ?: throw
                                MoshiUtil.unexpectedNull("dataStreamingSetting", "dataStreamingSetting", reader)
                        `mask0` = `mask0` and 0xfffff7ff.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        // Clearing all twelve low bits gives 0xfffff000. Only then has every local been assigned
        // from JSON, which is why the casts and !! cannot fail here. If a key appears twice, the
        // same bit is cleared again and the last value wins.
        if (mask0 == 0xfffff000.toInt()) {
            return ChromecastConfigsModel.Chromecast.ChromecastFeatures(
                `pvr` = `pvr` as ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR,
                `enableLinearPVRControls` = `enableLinearPVRControls`!!,
                `nflConsent` = `nflConsent`!!,
                `liveBingeRail` = `liveBingeRail`!!,
                `sleDisplayStartTime` = `sleDisplayStartTime`!!,
                `immersiveIdle` = `immersiveIdle`!!,
                `stillWatching` = `stillWatching`!!,
                `stillWatchingTime` = `stillWatchingTime`!!,
                `playerStateRefactor` = `playerStateRefactor` as ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor,
                `senderSupportsModernLoadRequest` = `senderSupportsModernLoadRequest`!!,
                `showLabelKeys` = `showLabelKeys`!!,
                `dataStreamingSetting` = `dataStreamingSetting`!!,
            )
        }
        // Reflectively invokes the synthetic defaults constructor.
        val localConstructor: Constructor<ChromecastConfigsModel.Chromecast.ChromecastFeatures> =
            this.`constructorRef` ?:
                ChromecastConfigsModel.Chromecast.ChromecastFeatures::class.java.getDeclaredConstructor(ChromecastConfigsModel.Chromecast.ChromecastFeatures.PVR::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.`constructorRef` = it
                }
        // The arguments must match the signature that was looked up: the twelve values in option
        // order, then mask0 as the bits that select defaults, then null for the
        // DEFAULT_CONSTRUCTOR_MARKER slot. Reflection unboxes the Boolean locals into the
        // primitive parameters.
        return localConstructor.newInstance(
            `pvr`,
            `enableLinearPVRControls`,
            `nflConsent`,
            `liveBingeRail`,
            `sleDisplayStartTime`,
            `immersiveIdle`,
            `stillWatching`,
            `stillWatchingTime`,
            `playerStateRefactor`,
            `senderSupportsModernLoadRequest`,
            `showLabelKeys`,
            `dataStreamingSetting`,
            mask0,
            null
        )
    }

    /**
     * A null value throws, so a caller that wants null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ChromecastConfigsModel.Chromecast.ChromecastFeatures?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, defaults included, in the same order as options, so output read
        // back by fromJson takes the primary-constructor path.
        writer.beginObject()
        writer.name("pvr")
        pvRAdapter.toJson(writer, `value`.`pvr`)
        writer.name("enableLinearPVRControls")
        booleanAdapter.toJson(writer, `value`.`enableLinearPVRControls`)
        writer.name("nflConsent")
        booleanAdapter.toJson(writer, `value`.`nflConsent`)
        writer.name("liveBingeRail")
        booleanAdapter.toJson(writer, `value`.`liveBingeRail`)
        writer.name("sleDisplayStartTime")
        booleanAdapter.toJson(writer, `value`.`sleDisplayStartTime`)
        writer.name("immersiveIdle")
        booleanAdapter.toJson(writer, `value`.`immersiveIdle`)
        writer.name("stillWatching")
        booleanAdapter.toJson(writer, `value`.`stillWatching`)
        writer.name("stillWatchingTime")
        booleanAdapter.toJson(writer, `value`.`stillWatchingTime`)
        writer.name("playerStateRefactor")
        `playerStateRefactorAdapter`.toJson(writer, `value`.`playerStateRefactor`)
        writer.name("senderSupportsModernLoadRequest")
        booleanAdapter.toJson(writer, `value`.`senderSupportsModernLoadRequest`)
        writer.name("showLabelKeys")
        booleanAdapter.toJson(writer, `value`.`showLabelKeys`)
        writer.name("dataStreamingSetting")
        booleanAdapter.toJson(writer, `value`.`dataStreamingSetting`)
        writer.endObject()
    }

    /**
     * Capacity 74 is the exact length: 21 for the prefix, 52 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(74) { append("GeneratedJsonAdapter(").append("ChromecastConfigsModel.Chromecast.ChromecastFeatures").append(')') }
}
