/*
 * Converts Link to and from a JSON object in which href and type are required and the two override
 * fields are optional. fromJson records in mask0 which optional keys were seen. When both were
 * present it calls the primary constructor; otherwise it calls Kotlin's synthetic default-argument
 * constructor through reflection, so absent fields get their declared defaults. That constructor
 * is cached in constructorRef, and toJson writes the four keys in a fixed order.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class LinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Link>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "href",
            "type",
            "overrideContentType",
            "overrideAcceptType"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "href"
    )

    /**
     * Shared by both override keys; unlike the required fields, a null read through it is kept as
     * null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "overrideContentType"
        )

    /**
     * Volatile so that a constructor cached by one thread is visible to others; concurrent first
     * calls may each do the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Link>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Link").append(')')
    }

    override fun fromJson(reader: JsonReader): Link {
        var href: String? = null
        var type: String? = null
        var overrideContentType: String? = null
        var overrideAcceptType: String? = null

        // Starts with every bit set, meaning every parameter takes its default. Bit 0x4 is cleared
        // when overrideContentType is read and 0x8 when overrideAcceptType is read, matching their
        // parameter positions 2 and 3.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    href = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("href", "href", reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    overrideContentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    overrideAcceptType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -0x1 - 0xc is -13, which is every bit except 0x4 and 0x8, so both optional keys were
        // present. If only overrideContentType appeared, mask0 is -1 and ~0x4 = -5, so the
        // reflective path runs and overrideAcceptType takes its default.
        return if (mask0 == -0x1 - 0xc) {
            Link(
                href = href ?: throw MoshiUtil.missingProperty("href", "href", reader),
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                overrideContentType = overrideContentType,
                overrideAcceptType = overrideAcceptType
            )
        } else {
            // The four property types, followed by the Int mask and Moshi's marker type, identify
            // the synthetic default-argument constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Link> = this.constructorRef ?: Link::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Required fields are still checked before the call, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                href ?: throw MoshiUtil.missingProperty("href", "href", reader),
                type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                overrideContentType,
                overrideAcceptType,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Link?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("overrideContentType")
        nullableStringAdapter.toJson(writer, value_.overrideContentType)
        writer.name("overrideAcceptType")
        nullableStringAdapter.toJson(writer, value_.overrideAcceptType)
        writer.endObject()
    }
}
