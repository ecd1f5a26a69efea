/*
 * Converts SkipIntroMarkers, seven nullable Int properties, to and from a JSON object through one
 * shared boxed Int delegate. Reading clears bit i of an int mask when option i is seen, and the
 * plain constructor runs only when all seven keys appeared. Otherwise Kotlin's defaults
 * constructor is found by reflection once, cached in a volatile field and given the mask, so
 * absent properties take their declared defaults.
 */
package com.dortano.feature.downloads.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class DownloadItem_SkipIntroMarkersJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadItem.SkipIntroMarkers>() {
    /**
     * Position in this list is the when-branch index and the mask bit, so the order here, in the
     * branches and in both constructor calls must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hideSkipRecap",
        "startOfRecap", "seekPointRecap", "startOfIntro", "startOfCredits",
        "seekPointIntro", "hideSkipIntro")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "hideSkipRecap")

    @Volatile
    private var constructorRef: Constructor<DownloadItem.SkipIntroMarkers>? = null

    /**
     * Capacity 51 is the exact result length: 21 for the prefix, 29 for the class name and 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("DownloadItem.SkipIntroMarkers").append(')')
    }

    /**
     * Writes all seven keys in table order; a null root value is rejected, so callers holding null
     * need nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: DownloadItem.SkipIntroMarkers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideSkipRecap")
        this.integerAdapter.toJson(writer, value_.hideSkipRecap)
        writer.name("startOfRecap")
        this.integerAdapter.toJson(writer, value_.startOfRecap)
        writer.name("seekPointRecap")
        this.integerAdapter.toJson(writer, value_.seekPointRecap)
        writer.name("startOfIntro")
        this.integerAdapter.toJson(writer, value_.startOfIntro)
        writer.name("startOfCredits")
        this.integerAdapter.toJson(writer, value_.startOfCredits)
        writer.name("seekPointIntro")
        this.integerAdapter.toJson(writer, value_.seekPointIntro)
        writer.name("hideSkipIntro")
        this.integerAdapter.toJson(writer, value_.hideSkipIntro)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DownloadItem.SkipIntroMarkers {
        var constructorRef: Constructor<DownloadItem.SkipIntroMarkers>? = null
        // Starts with every bit set, and each key read clears its bit even when the value is JSON
        // null. An explicit null therefore overrides the default, while a missing key keeps its
        // bit set.
        var mask: Int = -1
        var hideSkipRecap: Int? = null
        var startOfRecap: Int? = null
        var seekPointRecap: Int? = null
        var startOfIntro: Int? = null
        var startOfCredits: Int? = null
        var seekPointIntro: Int? = null
        var hideSkipIntro: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hideSkipRecap = integerAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    startOfRecap = integerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    seekPointRecap = integerAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    startOfIntro = integerAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    startOfCredits = integerAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    seekPointIntro = integerAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    hideSkipIntro = integerAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        // With all seven keys read, mask is -1 & ~127 = -128; if startOfIntro (bit 3) is missing,
        // it stays -120 and the reflective branch runs.
        reader.endObject()
        // Every field was present: use the primary constructor; otherwise let the defaults constructor fill the gaps.
        if (mask == -128) {

            return DownloadItem.SkipIntroMarkers(
                hideSkipRecap,
                startOfRecap,
                seekPointRecap,
                startOfIntro,
                startOfCredits,
                seekPointIntro,
                hideSkipIntro
            )

        } else {
            constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Seven boxed Int parameters, then the primitive int mask and
                // DefaultConstructorMarker of Kotlin's defaults constructor; a mismatch with the
                // class makes this lookup throw.
                constructorRef = DownloadItem.SkipIntroMarkers::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // The trailing null fills the marker slot, and each set mask bit makes the constructor
            // replace the matching passed null with its default.
            val result = constructorRef.newInstance(
                hideSkipRecap, startOfRecap,
                seekPointRecap, startOfIntro,
                startOfCredits, seekPointIntro,
                hideSkipIntro, mask,  /*DefaultConstructorMarker*/  null)
            return result
        }
    }
}
