/*
 * Reads and writes Configurations.Products.TemplatedImmersive as a JSON object holding string
 * fields compact and medium, using one shared Moshi string adapter. During parsing, a bit mask
 * tracks which fields were seen, and unknown keys are skipped. When both fields are seen, the
 * primary constructor is called directly. Otherwise a reflective default-filling constructor,
 * cached after first use, supplies the missing values.
 */
package com.dortano.appsettings.configurations

import json.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Configurations_Products_TemplatedImmersiveJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Products.TemplatedImmersive>() {
    /**
     * selectName returns 0 for compact, 1 for medium and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "compact",
        "medium"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "compact")

    @Volatile
    private var constructorRef: Constructor<Configurations.Products.TemplatedImmersive>? = null

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("Configurations.Products.TemplatedImmersive")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): Configurations.Products.TemplatedImmersive {
        var compact: String? = null
        var medium: String? = null
        // Bit 0 stands for compact and bit 1 for medium; a field that is read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null value fails with the field name in the error rather than
                    // using a default.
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
        // -4 is -1 with bits 0 and 1 both cleared, meaning both fields arrived; an object with
        // neither key keeps -1 and takes the else branch.
        return if (mask0 == -4) {
            Configurations.Products.TemplatedImmersive(
                compact = compact as String,
                medium = medium as String
            )
        } else {
            // The constructor is resolved on first need and reused afterwards; the volatile field
            // makes a stored reference visible to other threads.
            val localConstructor: Constructor<Configurations.Products.TemplatedImmersive> =
                this.constructorRef ?: Configurations.Products.TemplatedImmersive::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Bits still set in mask0 tell the constructor which arguments to replace with
            // defaults, so the null compact or medium passed here is not used.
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
        value_: Configurations.Products.TemplatedImmersive?,
    ) {
        // Null input is rejected because this adapter only handles non-null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("compact")
        stringAdapter.toJson(writer, value_.compact)
        writer.name("medium")
        stringAdapter.toJson(writer, value_.medium)
        writer.endObject()
    }
}
