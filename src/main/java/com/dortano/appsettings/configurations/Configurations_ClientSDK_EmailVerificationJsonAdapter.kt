/*
 * Converts the EmailVerification object, holding a url and a contextUrl string, to and from JSON
 * with Moshi. fromJson reads both keys in any order through one String adapter and marks each one
 * seen in a two-bit mask. It uses that mask to choose between the plain constructor and the cached
 * default-argument constructor. toJson writes both keys back.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_EmailVerificationJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.ClientSDK.EmailVerification>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.EmailVerification>? = null

    init {
        // url is index 0 and mask bit 0x01; contextUrl is index 1 and mask bit 0x02.
        val options = JsonReader.Options.of("url", "contextUrl")
        this.options = options

        val emptySet = emptySet<Annotation>()

        val stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "url")
        this.stringAdapter = stringAdapter
    }

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.EmailVerification {
        reader.beginObject()
        var url: String? = null
        var contextUrl: String? = null
        var _mask0 = -1

        while (reader.hasNext()) {
            // Unknown keys get index -1 and are skipped with their value; a repeated key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v0 = stringAdapter.fromJson(reader)
                    // JSON null for either key throws here rather than using the property's
                    // default.
                    if (_v0 == null) throw MoshiUtil.unexpectedNull("url", "url", reader)
                    url = _v0
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> {
                    val _v1 = stringAdapter.fromJson(reader)
                    if (_v1 == null) throw MoshiUtil.unexpectedNull("contextUrl", "contextUrl", reader)
                    contextUrl = _v1
                    _mask0 = _mask0 and 2.inv()
                }
            }
        }

        reader.endObject()

        // -4 means bits 0 and 1 are both cleared. With only url present the mask is -2, so
        // contextUrl's bit stays set and it takes its default. An empty object keeps -1, and both
        // properties default.
        return if (_mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            Configurations.ClientSDK.EmailVerification(
                url = url!!,
                contextUrl = contextUrl!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor = constructorRef ?: Configurations.ClientSDK.EmailVerification::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The mask and a null marker follow the two values, matching the parameter list
            // requested from getDeclaredConstructor.
            localConstructor.newInstance(
                url, contextUrl, _mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.EmailVerification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("contextUrl")
        stringAdapter.toJson(writer, value_.contextUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Configurations.ClientSDK.EmailVerification)"
    }
}
