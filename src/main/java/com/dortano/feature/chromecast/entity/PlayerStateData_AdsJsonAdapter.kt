/*
 * Converts PlayerStateData.Ads to and from a two-key JSON object. isAdPlaying is a required
 * non-null boolean, and adPositions is a non-null list of floats. Reading tracks only adPositions
 * in the mask, so whether that key is present decides between the direct constructor and the
 * cached defaults constructor. Writing always emits both keys.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class PlayerStateData_AdsJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerStateData.Ads>() {
    /**
     * Holds the reflectively found defaults constructor, which is needed only when adPositions is
     * absent.
     */
    @Volatile
    private var constructorRef: Constructor<PlayerStateData.Ads>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("isAdPlaying", "adPositions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAdPlaying")

    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "adPositions")

    override fun fromJson(reader: JsonReader): PlayerStateData.Ads {
        var isAdPlaying: Boolean? = null
        var adPositions: List<Float>? = null
        // A bit still set in mask0 marks a parameter that keeps its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws at once instead of being treated as absent. isAdPlaying
                    // clears no mask bit; if the key is missing, that is caught after the loop
                    // with missingProperty in either branch.
                    isAdPlaying = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isAdPlaying", "isAdPlaying", reader)
                }

                1 -> {
                    adPositions = listOfFloatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "adPositions",
                        "adPositions",
                        reader
                    )
                    // Clears bit 0x02, leaving 0xfffffffd, the value the return test looks for.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // mask0 equals this value only when adPositions was read, and that branch rejects null, so
        // the unchecked cast to List<Float> holds. Otherwise mask0 is still -1, and bit 0x02 tells
        // the defaults constructor to supply adPositions.
        return if (mask0 == 0xfffffffd.toInt()) {
            val isAdPlaying = isAdPlaying ?: throw MoshiUtil.missingProperty("isAdPlaying", "isAdPlaying", reader)
            @Suppress("UNCHECKED_CAST")
            PlayerStateData.Ads(
                isAdPlaying,
                adPositions as List<Float>,
            )
        } else {
            // The boolean parameter is looked up as a primitive, so isAdPlaying must be non-null
            // before newInstance; the elvis below throws missingProperty when the key never
            // appeared.
            val localConstructor: Constructor<PlayerStateData.Ads> =
                this.constructorRef ?: PlayerStateData.Ads::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                isAdPlaying ?: throw MoshiUtil.missingProperty("isAdPlaying", "isAdPlaying", reader),
                adPositions,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlayerStateData.Ads?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAdPlaying")
        booleanAdapter.toJson(writer, value_.isAdPlaying)
        writer.name("adPositions")
        listOfFloatAdapter.toJson(writer, value_.adPositions)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 prefix characters + 19 for PlayerStateData.Ads + 1 closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("PlayerStateData.Ads").append(')')
        }
    }
}
