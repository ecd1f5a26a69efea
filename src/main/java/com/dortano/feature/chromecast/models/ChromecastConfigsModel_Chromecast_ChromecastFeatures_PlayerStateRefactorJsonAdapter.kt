/*
 * Converts the PlayerStateRefactor object to and from JSON with Moshi, mapping eight boolean keys
 * onto its eight constructor parameters. fromJson walks the object once and records in a bitmask
 * which keys it saw. It then calls either the plain constructor or Kotlin's synthetic defaults
 * constructor, so absent keys fall back to the class's declared defaults. toJson writes all eight
 * keys in a fixed order. The reflective constructor is looked up the first time it is needed and
 * kept in a volatile field shared by later calls.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ChromecastConfigsModel_Chromecast_ChromecastFeatures_PlayerStateRefactorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor>() {
    /**
     * Key order fixes the indexes selectName returns, from "binge" at 0 to "ads" at 7. Each index
     * also owns bit 1 shl index in the mask, so reordering this list means renumbering both the
     * when branches and the mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("binge", "watchFromStart", "progress",
            "livePvr", "nflConsent", "skipIntroRecap", "bingeRail", "ads")

    /**
     * One primitive boolean adapter serves all eight keys; the trailing "binge" is only the field
     * name passed with this lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "binge")

    /**
     * Holds the synthetic defaults constructor once found. The field is volatile so other threads
     * see the write, and two threads racing on the first partial payload simply look it up twice
     * and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor>?
            = null

    override fun toString(): String = buildString(94) {
        append("GeneratedJsonAdapter(").append("ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor").append(')')
    }

    override fun fromJson(reader: JsonReader):
            ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor {
        // These start at false rather than null because the reflective path passes them to
        // primitive boolean parameters, where null would make newInstance fail. For absent keys
        // the value is ignored, because that key's mask bit stays set.
        var binge: Boolean? = false
        var watchFromStart: Boolean? = false
        var progress: Boolean? = false
        var livePvr: Boolean? = false
        var nflConsent: Boolean? = false
        var skipIntroRecap: Boolean? = false
        var bingeRail: Boolean? = false
        var ads: Boolean? = false
        reader.beginObject()
        // -1 has every bit set, meaning every parameter still takes its default. Each key read
        // clears its bit, so a key that appears twice just overwrites the value and clears the
        // same bit again.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped, and unknown keys never reach the result.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    binge = booleanAdapter.fromJson(reader)
                    // A JSON null for this non-null Boolean stops parsing with the field name and
                    // reader path, before the bit is cleared.
                    if (binge == null) {
                        throw unexpectedNull("binge", "binge", reader)
                    }
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    watchFromStart = booleanAdapter.fromJson(reader)
                    if (watchFromStart == null) {
                        throw unexpectedNull("watchFromStart", "watchFromStart", reader)
                    }
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    progress = booleanAdapter.fromJson(reader)
                    if (progress == null) {
                        throw unexpectedNull("progress", "progress", reader)
                    }
                    mask = mask and (0x4.inv())
                }
                3 -> {
                    livePvr = booleanAdapter.fromJson(reader)
                    if (livePvr == null) {
                        throw unexpectedNull("livePvr", "livePvr", reader)
                    }
                    mask = mask and (0x8.inv())
                }
                4 -> {
                    nflConsent = booleanAdapter.fromJson(reader)
                    if (nflConsent == null) {
                        throw unexpectedNull("nflConsent", "nflConsent", reader)
                    }
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    skipIntroRecap = booleanAdapter.fromJson(reader)
                    if (skipIntroRecap == null) {
                        throw unexpectedNull("skipIntroRecap", "skipIntroRecap", reader)
                    }
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    bingeRail = booleanAdapter.fromJson(reader)
                    if (bingeRail == null) {
                        throw unexpectedNull("bingeRail", "bingeRail", reader)
                    }
                    mask = mask and (0x40.inv())
                }
                7 -> {
                    ads = booleanAdapter.fromJson(reader)
                    if (ads == null) {
                        throw unexpectedNull("ads", "ads", reader)
                    }
                    mask = mask and (0x80.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF00 means the low eight bits, one per key, are all cleared, so every key was
        // present. For example, JSON with only binge and ads leaves mask 0xFFFFFF7E, so the else
        // branch runs and the other six parameters take their defaults.
        if (mask == 0xFFFFFF00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor(
                binge!!,
                watchFromStart!!,
                progress!!,
                livePvr!!,
                nflConsent!!,
                skipIntroRecap!!,
                bingeRail!!,
                ads!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                    this.constructorRef ?:
                        ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Integer.TYPE,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // Arguments follow the declared parameter order, then the mask, whose set bits tell
            // the constructor which parameters to replace with defaults, then null in the marker
            // slot.
            return localConstructor.newInstance(
                binge,
                watchFromStart,
                progress,
                livePvr,
                nflConsent,
                skipIntroRecap,
                bingeRail,
                ads,
                mask,
            null
          )
      }
  }

    override fun toJson(writer: JsonWriter,
            value: ChromecastConfigsModel.Chromecast.ChromecastFeatures.PlayerStateRefactor?) {
        if (value == null) {
            // Only non-null instances can be written; nullable use goes through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as options, whatever its value.
        writer.beginObject()
        writer.name("binge")
        booleanAdapter.toJson(writer, value.binge)
        writer.name("watchFromStart")
        booleanAdapter.toJson(writer, value.watchFromStart)
        writer.name("progress")
        booleanAdapter.toJson(writer, value.progress)
        writer.name("livePvr")
        booleanAdapter.toJson(writer, value.livePvr)
        writer.name("nflConsent")
        booleanAdapter.toJson(writer, value.nflConsent)
        writer.name("skipIntroRecap")
        booleanAdapter.toJson(writer, value.skipIntroRecap)
        writer.name("bingeRail")
        booleanAdapter.toJson(writer, value.bingeRail)
        writer.name("ads")
        booleanAdapter.toJson(writer, value.ads)
        writer.endObject()
    }
}
