/*
 * Converts Configurations.Auth to and from a JSON object with the keys clientId, authorizeUrl and
 * resetPasswordUrl. Reading walks the object once. It stores each recognised value and clears one
 * mask bit per key, then chooses a constructor from the mask: the plain one when all three keys
 * were present, otherwise one found by reflection that takes the mask and a marker argument. The
 * nested clientId object goes through the ClientId adapter taken from the same Moshi instance, and
 * both URL fields share one String adapter. Writing emits all three keys in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_AuthJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Auth>() {
    /**
     * The position of each name is the index selectName returns, so it must match the when
     * branches and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "authorizeUrl",
        "resetPasswordUrl")

    private val clientIdAdapter: JsonAdapter<Configurations.Auth.ClientId> =
        moshi.adapter(Configurations.Auth.ClientId::class.java, emptySet(), "clientId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "authorizeUrl")

    /**
     * Holds the reflective constructor after its first lookup. Volatile makes a stored value
     * visible to other threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorCache: Constructor<Configurations.Auth>? = null

    override fun fromJson(reader: JsonReader): Configurations.Auth {
        var clientId: Configurations.Auth.ClientId? = null
        var authorizeUrl: String? = null
        var resetPasswordUrl: String? = null
        // All bits start set, and clientId, authorizeUrl and resetPasswordUrl clear bits 0, 1 and
        // 2. A repeated key keeps the later value and leaves the mask unchanged.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientId = clientIdAdapter.fromJson(reader)
                    if (clientId == null) {
                        // A JSON null fails here with the field name and reader path, before it
                        // can reach the non-null constructor.
                        throw MoshiUtil.unexpectedNull("clientId", "clientId", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    authorizeUrl = stringAdapter.fromJson(reader)
                    if (authorizeUrl == null) {
                        throw MoshiUtil.unexpectedNull("authorizeUrl", "authorizeUrl", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    resetPasswordUrl = stringAdapter.fromJson(reader)
                    if (resetPasswordUrl == null) {
                        throw MoshiUtil.unexpectedNull("resetPasswordUrl", "resetPasswordUrl",
                            reader)
                    }
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed so that the reader stands on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has only the low three bits clear. Example: input with only clientId and
        // authorizeUrl gives 0xfffffffc, so this branch runs with bit 2 set and resetPasswordUrl
        // passed as null.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.Auth(
                clientId!!,
                authorizeUrl!!,
                resetPasswordUrl!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Configurations.Auth> = this.constructorCache ?:
                Configurations.Auth::class.java.getDeclaredConstructor(Configurations.Auth.ClientId::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Under Kotlin's default-argument convention, a set mask bit makes the constructor use
            // that parameter's declared default instead of the passed value. The trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                clientId,
                authorizeUrl,
                resetPasswordUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.Auth?) {
        if (value == null) {
            // Null input is refused; wrap the adapter with nullSafe() to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        clientIdAdapter.toJson(writer, value.clientId)
        writer.name("authorizeUrl")
        stringAdapter.toJson(writer, value.authorizeUrl)
        writer.name("resetPasswordUrl")
        stringAdapter.toJson(writer, value.resetPasswordUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of GeneratedJsonAdapter(Configurations.Auth), so the builder
        // never grows.
        return (41).let { sb ->
            StringBuilder(sb).apply {
                append("GeneratedJsonAdapter(").append("Configurations.Auth").append(')')
            }
        }.toString()
    }
}
