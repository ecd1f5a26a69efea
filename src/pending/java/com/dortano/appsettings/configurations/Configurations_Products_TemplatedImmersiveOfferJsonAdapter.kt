/*
 * Maps Configurations.Products.TemplatedImmersiveOffer to a JSON object with string keys compact
 * and medium and back, via Moshi. fromJson walks the object once, keeps the two strings and clears
 * a mask bit for each key it finds, and ignores all other keys. A fully populated mask leads to a
 * direct constructor call. A partial mask uses a cached reflective constructor that fills defaults
 * for the absent keys. toJson emits both keys in a fixed order.
 */
package com.dortano.appsettings.configurations

import json.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Configurations_Products_TemplatedImmersiveOfferJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Products.TemplatedImmersiveOffer>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "compact",
        "medium"
    )

    /**
     * A single String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "compact")

    @Volatile
    private var constructorRef: Constructor<Configurations.Products.TemplatedImmersiveOffer>? = null

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("Configurations.Products.TemplatedImmersiveOffer")
            .append(')')
    }

    override fun fromJson(reader: JsonReader):
        Configurations.Products.TemplatedImmersiveOffer {
        var compact: String? = null
        var medium: String? = null
        // The mask starts at -1 with all bits set; bit 0 is compact and bit 1 is medium, and a bit
        // still set at the end means that argument takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A non-null result is required whenever the key appears, so JSON null throws
                    // instead of defaulting.
                    compact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("compact",
                        "compact", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    medium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medium",
                        "medium", reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -4, meaning both bits cleared, skips reflection; a lone compact key leaves -2, so
        // medium is defaulted through the else branch.
        return if (mask0 == -4) {
            Configurations.Products.TemplatedImmersiveOffer(
                compact = compact as String,
                medium = medium as String
            )
        } else {
            // The reflective lookup runs on the first partial object and its result is reused;
            // concurrent first calls may each look it up harmlessly.
            val localConstructor: Constructor<Configurations.Products.TemplatedImmersiveOffer> =
                this.constructorRef ?:
                    Configurations.Products.TemplatedImmersiveOffer::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The Int mask and the null marker are the extra parameters the default-filling
            // constructor needs to know which arguments to ignore.
            localConstructor.newInstance(
                compact,
                medium,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Configurations.Products.TemplatedImmersiveOffer?,
    ) {
        // A null value throws, so nullable values go through nullSafe instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call, compact first and then medium, whatever defaults
        // the value holds.
        writer.beginObject()
        writer.name("compact")
        stringAdapter.toJson(writer, value_.compact)
        writer.name("medium")
        stringAdapter.toJson(writer, value_.medium)
        writer.endObject()
    }
}
