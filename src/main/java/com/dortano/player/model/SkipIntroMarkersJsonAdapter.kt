/*
 * Converts SkipIntroMarkers to and from a JSON object of seven integer properties using Moshi.
 * Reading matches each key against a fixed list of names, parses its value with one shared Int
 * adapter, and clears one bit in a mask for each property it finds. If all seven were present, the
 * primary constructor is called directly. Otherwise a constructor found by reflection takes the
 * mask and fills in the absent properties with their defaults; that constructor is cached in
 * constructorRef. Writing emits all seven properties in a fixed order.
 */
package com.dortano.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SkipIntroMarkersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkipIntroMarkers>() {

    /**
     * Caches the constructor that takes the defaults mask once it has been found. It is volatile
     * so other threads see the cached value; two threads that race just do the same lookup twice.
     */
    @Volatile
    private var constructorRef: Constructor<SkipIntroMarkers>? = null

    /**
     * A name's position in this list is the index that selectName returns. The when branches 0 to
     * 6 and the mask bits 0x1 to 0x40 depend on this order, so they must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hideSkipRecap",
        "startOfRecap",
        "seekPointRecap",
        "startOfIntro",
        "startOfCredits",
        "seekPointIntro",
        "hideSkipIntro"
    )

    /**
     * All seven properties share this one adapter. It can return null for a JSON null, and every
     * branch below turns that into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hideSkipRecap")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SkipIntroMarkers? {
        // Zero is only a placeholder for an absent property. The defaults constructor replaces it,
        // because that property's mask bit stays set.
        var hideSkipRecap: Int? = 0
        var startOfRecap: Int? = 0
        var seekPointRecap: Int? = 0
        var startOfIntro: Int? = 0
        var startOfCredits: Int? = 0
        var seekPointIntro: Int? = 0
        var hideSkipIntro: Int? = 0
        // Each bit cleared marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value throws here instead of falling
                    // back to the default.
                    hideSkipRecap = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "hideSkipRecap",
                        "hideSkipRecap",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    startOfRecap = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "startOfRecap",
                        "startOfRecap",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    seekPointRecap = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "seekPointRecap",
                        "seekPointRecap",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    startOfIntro = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "startOfIntro",
                        "startOfIntro",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    startOfCredits = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "startOfCredits",
                        "startOfCredits",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    seekPointIntro = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "seekPointIntro",
                        "seekPointIntro",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    hideSkipIntro = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "hideSkipIntro",
                        "hideSkipIntro",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the next
                    // hasNext call starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all seven bits from 0x1 to 0x40 in -1 gives -128, meaning every property was
        // read. For example, if only startOfIntro is missing, bit 0x8 stays set and the mask is
        // -120, so control falls through to the defaults constructor.
        if (mask0 == -128) {
            return SkipIntroMarkers(
                hideSkipRecap = hideSkipRecap as Int,
                startOfRecap = startOfRecap as Int,
                seekPointRecap = seekPointRecap as Int,
                startOfIntro = startOfIntro as Int,
                startOfCredits = startOfCredits as Int,
                seekPointIntro = seekPointIntro as Int,
                hideSkipIntro = hideSkipIntro as Int
            )
        }
        // Missing properties take their default values through the synthetic defaults constructor
        val localConstructor: Constructor<SkipIntroMarkers> = this.constructorRef
            ?: SkipIntroMarkers::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // After the seven values come the mask, which picks the properties to default, and null
        // for the marker parameter.
        return localConstructor.newInstance(
            hideSkipRecap,
            startOfRecap,
            seekPointRecap,
            startOfIntro,
            startOfCredits,
            seekPointIntro,
            hideSkipIntro,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SkipIntroMarkers?) {
        // A null value is rejected here. Writing a nullable value requires wrapping this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even one that equals its default, so reading this output back
        // always takes the all-present path.
        writer.beginObject()
        writer.name("hideSkipRecap")
        intAdapter.toJson(writer, value_.hideSkipRecap)

        writer.name("startOfRecap")
        intAdapter.toJson(writer, value_.startOfRecap)

        writer.name("seekPointRecap")
        intAdapter.toJson(writer, value_.seekPointRecap)

        writer.name("startOfIntro")
        intAdapter.toJson(writer, value_.startOfIntro)

        writer.name("startOfCredits")
        intAdapter.toJson(writer, value_.startOfCredits)

        writer.name("seekPointIntro")
        intAdapter.toJson(writer, value_.seekPointIntro)

        writer.name("hideSkipIntro")
        intAdapter.toJson(writer, value_.hideSkipIntro)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SkipIntroMarkers)"
}
