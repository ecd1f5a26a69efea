/*
 * Converts Configurations.Atom.Node, a group of four string identifiers, to and from JSON. Each
 * string passes through one shared String adapter. fromJson clears one mask bit per key present.
 * It then builds the Node directly when all four are present; otherwise it builds the Node through
 * Kotlin's defaults constructor, looked up by reflection and cached. JSON null for any key is an
 * error, not a request for the default.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Generated JSON Adapter for [Configurations.Atom.Node]
 */
class Configurations_Atom_NodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Atom.Node>() {
    /**
     * The indexes returned by selectName are 0 for path, 1 for providerVariantId, 2 for contentId
     * and 3 for providerSeriesId. The when branches depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("path", "providerVariantId", "contentId", "providerSeriesId")
    /**
     * All four keys are plain strings, so they share one adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "path")

    override fun fromJson(reader: JsonReader): Configurations.Atom.Node {
        var path: String? = null
        var providerVariantId: String? = null
        var contentId: String? = null
        var providerSeriesId: String? = null

        reader.beginObject()
        // The mask starts at -1 with all bits set. Bits 0 to 3 are cleared as path,
        // providerVariantId, contentId and providerSeriesId are read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    path = stringAdapter.fromJson(reader)
                    if (path == null) {
                        throw MoshiUtil.unexpectedNull("path", "path", reader)
                    }
                    mask0 = (mask0 and 1.inv())
                }
                1 -> {
                    providerVariantId = stringAdapter.fromJson(reader)
                    if (providerVariantId == null) {
                        throw MoshiUtil.unexpectedNull("providerVariantId", "providerVariantId",
                                reader)
                    }
                    mask0 = (mask0 and 2.inv())
                }
                2 -> {
                    contentId = stringAdapter.fromJson(reader)
                    if (contentId == null) {
                        throw MoshiUtil.unexpectedNull("contentId", "contentId", reader)
                    }
                    mask0 = (mask0 and 4.inv())
                }
                3 -> {
                    providerSeriesId = stringAdapter.fromJson(reader)
                    if (providerSeriesId == null) {
                        throw MoshiUtil.unexpectedNull("providerSeriesId", "providerSeriesId",
                                reader)
                    }
                    mask0 = (mask0 and 8.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four bits are cleared. For {"path": "a"} the mask ends at
        // 0xfffffffe, so the other three take their defaults through the reflective path.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.Atom.Node(
                path!!,
                providerVariantId!!,
                contentId!!,
                providerSeriesId!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Configurations.Atom.Node> = this.constructorRef ?:
            Configurations.Atom.Node::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Null arguments for unread keys are acceptable here, since their mask bits tell the
            // constructor to ignore them and use defaults.
            localConstructor.newInstance(
                path,
                providerVariantId,
                contentId,
                providerSeriesId,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written even if its value equals the default, so the output always has four
     * keys.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.Atom.Node?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)

        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)

        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)

        writer.name("providerSeriesId")
        stringAdapter.toJson(writer, value_.providerSeriesId)

        writer.endObject()
    }

    /**
     * The capacity 46 is 21 for the prefix plus 24 for the type name plus 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(46).append("GeneratedJsonAdapter(").append("Configurations.Atom.Node").append(')').toString()

    /**
     * The field is volatile so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.Atom.Node>? = null
}
