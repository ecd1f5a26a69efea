/*
 * Converts GenerateUMVTokenTask.Input to and from JSON with Moshi. fromJson requires personaId and
 * treats isThrottled as optional, tracking its presence in mask0. That mask decides between the
 * plain constructor and a cached reflective one that applies the default. toJson always writes
 * both names.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.tasks.GenerateUMVTokenTask.Input
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class GenerateUMVTokenTask_InputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("personaId", "isThrottled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "personaId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isThrottled")

    @Volatile
    private var constructorRef: Constructor<Input>? = null

    override fun fromJson(reader: JsonReader): Input {
        var isThrottled = false
        var personaId: String? = null
        // Only bit 1, for isThrottled, is ever cleared. personaId has no default, so its presence
        // is checked by missingProperty instead of a mask bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    personaId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "personaId",
                        "personaId",
                        reader,
                    )
                // An explicit null for isThrottled throws unexpectedNull, since the Boolean
                // property cannot hold null.
                1 -> {
                    isThrottled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isThrottled",
                        "isThrottled",
                        reader,
                    )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFD.toInt() is -3, every bit set except bit 1, meaning isThrottled was read and
        // the plain constructor can take both values.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            return Input(personaId = personaId ?: throw missingProperty("personaId", "personaId", reader), isThrottled = isThrottled)
        } else {
            // Reached when isThrottled was absent and mask0 is still -1; the stored reference
            // avoids repeating getDeclaredConstructor on later reads.
            val localConstructor: Constructor<Input> = this.constructorRef ?: Input::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java, Integer.TYPE, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set mask bits tell Kotlin to use that parameter's default, so isThrottled takes
            // false from its declaration; a missing personaId still throws before the call.
            return localConstructor.newInstance(personaId ?: throw missingProperty("personaId", "personaId", reader), isThrottled, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Input?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("personaId")
        stringAdapter.toJson(writer, value_.personaId)
        writer.name("isThrottled")
        booleanAdapter.toJson(writer, value_.isThrottled)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GenerateUMVTokenTask.Input").append(')')
    }
}
