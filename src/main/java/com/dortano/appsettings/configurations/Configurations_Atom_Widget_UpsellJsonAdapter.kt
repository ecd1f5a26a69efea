/*
 * Converts the JSON object with keys "paywallBackgroundImages" and "fallbackBackgroundImage" to
 * and from Configurations.Atom.Widget.Upsell. fromJson clears a bit in mask0 for each key it
 * reads. It calls the plain constructor when both keys were present, and otherwise a cached
 * reflective constructor that applies defaults for the missing ones. toJson writes both strings
 * under the same keys.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class Configurations_Atom_Widget_UpsellJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Atom.Widget.Upsell>() {
    /**
     * The index of each name is its when branch in fromJson and its bit in mask0: 0 is
     * paywallBackgroundImages and 1 is fallbackBackgroundImage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paywallBackgroundImages",
            "fallbackBackgroundImage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "paywallBackgroundImages")

    /**
     * Looked up on the first read that lacks a key and then reused. Volatile publishes the cached
     * value to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.Atom.Widget.Upsell>? = null

    /**
     * 55 is the exact length: 21 for "GeneratedJsonAdapter(", 33 for the type name and 1 for ')'.
     */
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("Configurations.Atom.Widget.Upsell").append(')')
    }

    public override fun fromJson(reader: JsonReader): Configurations.Atom.Widget.Upsell {
        var paywallBackgroundImages: String? = null
        var fallbackBackgroundImage: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // paywallBackgroundImages
                    paywallBackgroundImages = stringAdapter.fromJson(reader) ?: throw unexpectedNull("paywallBackgroundImages", "paywallBackgroundImages", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // fallbackBackgroundImage
                    fallbackBackgroundImage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fallbackBackgroundImage", "fallbackBackgroundImage", reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC has bits 0 and 1 cleared, so both strings were read and the !! cannot fail.
        // If only "fallbackBackgroundImage" was present, mask0 is 0xFFFFFFFE and the reflective
        // branch runs.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            Configurations.Atom.Widget.Upsell(
                paywallBackgroundImages = paywallBackgroundImages!!,
                fallbackBackgroundImage = fallbackBackgroundImage!!
            )
        } else {
            // The parameter list must match the constructor exactly, with two Strings, then the
            // Int mask and then the marker type, or the lookup throws at runtime.
            val localConstructor: Constructor<Configurations.Atom.Widget.Upsell> = this.constructorRef ?: Configurations.Atom.Widget.Upsell::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType!!, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing field is passed as null with its bit still set, so the constructor uses
            // that parameter's default.
            localConstructor.newInstance(
                paywallBackgroundImages,
                fallbackBackgroundImage,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of writing a JSON null. Both keys are always written, in
     * options order.
     */
    public override fun toJson(writer: JsonWriter, value_: Configurations.Atom.Widget.Upsell?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paywallBackgroundImages")
        stringAdapter.toJson(writer, value_.paywallBackgroundImages)
        writer.name("fallbackBackgroundImage")
        stringAdapter.toJson(writer, value_.fallbackBackgroundImage)
        writer.endObject()
    }
}
