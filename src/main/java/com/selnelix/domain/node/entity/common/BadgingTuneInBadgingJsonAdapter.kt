/*
 * Reads and writes BadgingTuneInBadging, whose formattedMessage has a default value in the class.
 * fromJson uses a bit mask to track whether that key was seen. When it was, fromJson calls the
 * normal constructor; otherwise it calls, through reflection, the constructor that takes the mask
 * plus a marker argument, so Kotlin fills in the default. That reflected constructor is looked up
 * once and then cached.
 */
package com.selnelix.domain.node.entity.common

import com.selnelix.domain.node.entity.common.BadgingTuneInBadging.TuneInTemplate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class BadgingTuneInBadgingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BadgingTuneInBadging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "formattedMessage",
            "value", "template")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val nullableTuneInTemplateAdapter: JsonAdapter<TuneInTemplate?> =
            moshi.adapter(TuneInTemplate::class.java, emptySet(), "template")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. Two threads racing
     * here may both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BadgingTuneInBadging>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(${"BadgingTuneInBadging"})"

    public override fun fromJson(reader: JsonReader): BadgingTuneInBadging {
        // Bit 1 stays set when "formattedMessage" is absent, so its default value is used
        var mask0 = -1
        var message: String? = null
        var formattedMessage: String? = null
        var `value`: String? = null
        var template: TuneInTemplate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    formattedMessage = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 (0xfffffffd is -1 with value 2 removed) records that the key
                    // was present, even when its value was null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    `value` = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    template = nullableTuneInTemplateAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only formattedMessage has a default, so this test is true exactly when that key
        // appeared. An explicit null then stays null rather than using the default.
        if (mask0 == 0xfffffffd.toInt()) {
            return BadgingTuneInBadging(
                message = message,
                formattedMessage = formattedMessage,
                `value` = `value`,
                template = template
            )
        } else {
            // The parameter list matches the four properties followed by the Int mask and the
            // marker class. getDeclaredConstructor throws if the properties no longer match this
            // list.
            val localConstructor: Constructor<BadgingTuneInBadging>? = this.constructorRef
                ?: BadgingTuneInBadging::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, TuneInTemplate::class.java,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter. Set bits in mask0 tell the constructor
            // which arguments to replace with defaults, which here is only formattedMessage.
            val result: BadgingTuneInBadging = localConstructor!!.newInstance(message,
                    formattedMessage, `value`, template, mask0, null)
            return result
        }
    }

    public override fun toJson(writer: JsonWriter, value: BadgingTuneInBadging?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("formattedMessage")
        nullableStringAdapter.toJson(writer, value.formattedMessage)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.`value`)
        writer.name("template")
        nullableTuneInTemplateAdapter.toJson(writer, value.template)
        writer.endObject()
    }
}
