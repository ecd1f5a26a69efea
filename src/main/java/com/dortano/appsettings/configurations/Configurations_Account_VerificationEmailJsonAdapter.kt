/*
 * Converts Configurations.Account.VerificationEmail to and from a JSON object with the string
 * fields contextUrl and serviceName. fromJson clears one mask bit per field it reads. If both
 * fields arrive it calls the constructor directly; otherwise it passes the mask to the reflected
 * defaults constructor, cached in constructorRef. toJson writes both fields every time.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Account_VerificationEmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.Account.VerificationEmail>() {
    /**
     * Index 0 is contextUrl and index 1 is serviceName; these indexes also choose mask bits 0 and
     * 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contextUrl", "serviceName")

    /**
     * One string adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "contextUrl")

    @Volatile
    private var constructorRef: Constructor<Configurations.Account.VerificationEmail>? = null

    override fun fromJson(reader: JsonReader): Configurations.Account.VerificationEmail {
        var localVar_contextUrl: String? = null
        var localVar_serviceName: String? = null
        // The mask starts with every bit set; each field read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // contextUrl
                    localVar_contextUrl = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("contextUrl", "contextUrl", reader)
                    // A bit is cleared only after a non-null string is stored, so the !! calls
                    // below are reached only with values present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // serviceName
                    localVar_serviceName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("serviceName", "serviceName", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both fields were read.
        @Suppress("LocalVariableName")
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.Account.VerificationEmail(
                contextUrl = localVar_contextUrl!!,
                serviceName = localVar_serviceName!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localVarargsConstructor = this.constructorRef ?:
            Configurations.Account.VerificationEmail::class.java
    .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
            // Example: a body with only serviceName leaves the mask at 0xfffffffd. Bit 0 is still
            // set, so contextUrl takes its default and the null passed for it is ignored.
            localVarargsConstructor.newInstance(localVar_contextUrl, localVar_serviceName, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Account.VerificationEmail?) {
        // Null input is refused; wrap with nullSafe to allow it.
        if (value_ == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in options order, even when a value equals its default.
        writer.beginObject()
        writer.name("contextUrl")
        stringAdapter.toJson(writer, value_.contextUrl)
        writer.name("serviceName")
        stringAdapter.toJson(writer, value_.serviceName)
        writer.endObject()
    }

    /**
     * 62 is 21 characters of prefix, 40 of class name and one parenthesis.
     */
    override fun toString(): String =
        buildString(62) {
            append("GeneratedJsonAdapter(").append("Configurations.Account.VerificationEmail")
                .append(')')
        }
}
