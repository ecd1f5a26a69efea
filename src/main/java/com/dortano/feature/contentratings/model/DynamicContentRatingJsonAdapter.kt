/*
 * Converts DynamicContentRating to and from JSON with Moshi, using one nullable String adapter for
 * all four fields. A JSON null or an absent key leaves a field null without an error. fromJson
 * records in a bit mask which defaulted parameters it actually read. When both were read it calls
 * the constructor directly; otherwise it reaches Kotlin's default-argument constructor by
 * reflection and caches that constructor for later calls.
 */
package com.dortano.feature.contentratings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class DynamicContentRatingJsonAdapter(moshi: Moshi) :
    JsonAdapter<DynamicContentRating>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description",
        "abbreviation",
        "targetAudiencePictogram",
        "contentPictogram"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "description"
    )

    /**
     * Holds the cached reflective constructor; Volatile makes a lookup done on one thread visible
     * to other threads, and two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DynamicContentRating>? = null

    public override fun fromJson(reader: JsonReader): DynamicContentRating {
        var description: String? = null
        var abbreviation: String? = null
        var targetAudiencePictogram: String? = null
        var contentPictogram: String? = null
        // Starts with every bit set. Bit 2 stands for targetAudiencePictogram and bit 3 for
        // contentPictogram, matching their parameter positions, and a set bit means the
        // constructor uses that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> abbreviation = nullableStringAdapter.fromJson(reader)
                2 -> {
                    targetAudiencePictogram = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 to mark targetAudiencePictogram as read, even when the value
                    // read was JSON null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    contentPictogram = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask has this value only when bits 2 and 3 are both cleared. For example, with just
        // contentPictogram present the mask is 0xfffffff7, so the reflective path runs and
        // targetAudiencePictogram takes its default.
        return if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DynamicContentRating(
                description,
                abbreviation,
                targetAudiencePictogram,
                contentPictogram
            )
        } else {
            // The trailing Int and marker parameter types select the default-argument constructor;
            // the lookup runs only when constructorRef is still empty, and its result is stored
            // there.
            val localConstructor: Constructor<DynamicContentRating> =
                this.constructorRef ?: DynamicContentRating::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The final null fills the marker slot, and mask0 tells the constructor which
            // parameters to replace with their defaults.
            localConstructor.newInstance(
                description,
                abbreviation,
                targetAudiencePictogram,
                contentPictogram,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: DynamicContentRating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value_.abbreviation)
        writer.name("targetAudiencePictogram")
        nullableStringAdapter.toJson(writer, value_.targetAudiencePictogram)
        writer.name("contentPictogram")
        nullableStringAdapter.toJson(writer, value_.contentPictogram)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("DynamicContentRating")
                .append(')')
        }
    }
}
