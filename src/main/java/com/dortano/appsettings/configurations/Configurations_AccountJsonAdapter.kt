/*
 * Converts Configurations.Account to and from a JSON object with one nested verificationEmail
 * object. The nested value is parsed and written by whatever adapter the Moshi instance gives for
 * VerificationEmail. A bit mask records whether the key was present, and this picks between the
 * direct constructor and the cached, reflected defaults constructor. Unknown keys are skipped.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verificationEmail")

    /**
     * The adapter is looked up once, when this adapter is built, and reused for every read and
     * write of the nested object.
     */
    private val verificationEmailAdapter: JsonAdapter<Configurations.Account.VerificationEmail> =
    moshi.adapter(com.dortano.appsettings.configurations.Configurations.Account.VerificationEmail::class.java,
    emptySet(), "verificationEmail")

    @Volatile
    private var constructorRef: Constructor<Configurations.Account>? = null

    override fun fromJson(reader: JsonReader): Configurations.Account {
        var localVar_verificationEmail:
        Configurations.Account.VerificationEmail? = null
        // Only bit 0 is used; it stays set until verificationEmail is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // A JSON null for verificationEmail throws rather than falling back to the
                // default; an absent key is what gives the default.
                0 -> {
                    // verificationEmail
                    localVar_verificationEmail = verificationEmailAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("verificationEmail",
                            "verificationEmail", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so the key was read.
        @Suppress("LocalVariableName")
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.Account(
                verificationEmail = localVar_verificationEmail!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localVarargsConstructor = this.constructorRef ?:
            Configurations.Account::class.java
                .getDeclaredConstructor(com.dortano.appsettings.configurations
                .Configurations.Account.VerificationEmail::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                    }
            // With the key absent, the mask is -1 and the default replaces the null passed for
            // verificationEmail.
            localVarargsConstructor.newInstance(localVar_verificationEmail, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Account?) {
        if (value_ == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
            writer.name("verificationEmail")
            // Whatever the nested adapter writes becomes the value of the verificationEmail key.
            verificationEmailAdapter.toJson(writer, value_.verificationEmail)
            writer.endObject()
    }

    /**
     * 44 is 21 characters of prefix, 22 of class name and the parenthesis.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("Configurations.Account").append(')')
        }
}
