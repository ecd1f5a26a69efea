/*
 * Converts a PlayerStateData object to and from a JSON object with nine keys, each value handled
 * by a nested Moshi adapter created once in the constructor. Reading matches each key by its
 * position in options, stores the value in a local and clears one mask bit for that key. The mask
 * then picks the plain constructor when all nine keys were seen, or a reflectively found defaults
 * constructor that fills in the absent parameters. Writing emits all nine keys in a fixed order
 * through the same nested adapters.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class PlayerStateDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerStateData>() {
    /**
     * Caches the defaults constructor after its first lookup. It is volatile so other threads see
     * the stored reference; if two threads race, each looks up the same constructor and one write
     * wins.
     */
    @Volatile
    private var constructorRef: Constructor<PlayerStateData>? = null

    /**
     * selectName returns these indexes, so their order must match the when branches in fromJson
     * (index 2 is watchFromStart, index 7 is consent). Reordering the names without renumbering
     * the branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "binge",
            "bingeRail",
            "watchFromStart",
            "skipIntro",
            "skipRecap",
            "pin",
            "player",
            "consent",
            "ads"
        )

    private val nullableBingeAdapter: JsonAdapter<PlayerStateData.Binge?> =
        moshi.adapter(PlayerStateData.Binge::class.java, emptySet(), "binge")

    private val nullableBingeRailAdapter: JsonAdapter<PlayerStateData.BingeRail?> =
        moshi.adapter(PlayerStateData.BingeRail::class.java, emptySet(), "bingeRail")

    /**
     * Shared by the watchFromStart and consent keys. The nullable float adapter below is likewise
     * shared by skipIntro and skipRecap.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showWatchFromStart")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "skipIntro")

    private val nullablePinAdapter: JsonAdapter<PlayerStateData.Pin?> =
        moshi.adapter(PlayerStateData.Pin::class.java, emptySet(), "pin")

    private val nullablePlayerAdapter: JsonAdapter<PlayerStateData.Player?> =
        moshi.adapter(PlayerStateData.Player::class.java, emptySet(), "player")

    private val nullableAdsAdapter: JsonAdapter<PlayerStateData.Ads?> =
        moshi.adapter(PlayerStateData.Ads::class.java, emptySet(), "ads")

    override fun fromJson(reader: JsonReader): PlayerStateData {
        var binge: PlayerStateData.Binge? = null
        var bingeRail: PlayerStateData.BingeRail? = null
        var showWatchFromStart: Boolean? = null
        var skipIntro: Float? = null
        var skipRecap: Float? = null
        var pin: PlayerStateData.Pin? = null
        var player: PlayerStateData.Player? = null
        var nflConsent: Boolean? = null
        var ads: PlayerStateData.Ads? = null

        // A bit still set in mask0 marks a parameter that keeps its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and that name and its whole value
            // are skipped. A key that appears, even with a JSON null, clears its bit, so an
            // explicit null replaces the default. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    binge = nullableBingeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    bingeRail = nullableBingeRailAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    showWatchFromStart = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    skipIntro = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }

                4 -> {
                    skipRecap = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    pin = nullablePinAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    player = nullablePlayerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    nflConsent = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    ads = nullableAdsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // The low nine bits (0x1FF) are all clear only when every key appeared, which leaves
        // 0xfffffe00; then no default is needed and the constructor is called directly. Example:
        // JSON with only binge and ads gives -1 & ~0x01 & ~0x100 = 0xfffffefe, which takes the
        // reflective path.
        return if (mask0 == 0xfffffe00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            PlayerStateData(
                binge,
                bingeRail,
                showWatchFromStart,
                skipIntro,
                skipRecap,
                pin,
                player,
                nflConsent,
                ads,
            )
        } else {
            // The defaults constructor takes the nine parameters plus an Int mask and a
            // DefaultConstructorMarker. The listed types must match the declared parameters
            // exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<PlayerStateData> =
                this.constructorRef ?: PlayerStateData::class.java.getDeclaredConstructor(
                    PlayerStateData.Binge::class.java,
                    PlayerStateData.BingeRail::class.java,
                    Boolean::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    PlayerStateData.Pin::class.java,
                    PlayerStateData.Player::class.java,
                    Boolean::class.javaObjectType,
                    PlayerStateData.Ads::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Each bit still set in mask0 (such as 0x02 through 0x80 in 0xfffffefe) makes the
            // constructor ignore the null passed for that parameter and use its default. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                binge,
                bingeRail,
                showWatchFromStart,
                skipIntro,
                skipRecap,
                pin,
                player,
                nflConsent,
                ads,
                mask0,
                null,
            )
        }
    }

    /**
     * Names all nine keys in options order whatever their values. It uses the JSON names, not the
     * property names: showWatchFromStart is written as watchFromStart and isNflConsentShowing as
     * consent.
     */
    override fun toJson(writer: JsonWriter, value_: PlayerStateData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("binge")
        nullableBingeAdapter.toJson(writer, value_.binge)
        writer.name("bingeRail")
        nullableBingeRailAdapter.toJson(writer, value_.bingeRail)
        writer.name("watchFromStart")
        nullableBooleanAdapter.toJson(writer, value_.showWatchFromStart)
        writer.name("skipIntro")
        nullableFloatAdapter.toJson(writer, value_.skipIntro)
        writer.name("skipRecap")
        nullableFloatAdapter.toJson(writer, value_.skipRecap)
        writer.name("pin")
        nullablePinAdapter.toJson(writer, value_.pin)
        writer.name("player")
        nullablePlayerAdapter.toJson(writer, value_.player)
        writer.name("consent")
        nullableBooleanAdapter.toJson(writer, value_.isNflConsentShowing)
        writer.name("ads")
        nullableAdsAdapter.toJson(writer, value_.ads)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 37 is the exact length: 21 characters for the prefix, 15 for
        // PlayerStateData and 1 for the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("PlayerStateData").append(')')
        }
    }
}
