/*
 * Maps Configurations.PCMS to and from a JSON object that holds two string properties, "root" and
 * "version", and seven properties of type PCMSValue, each handed to one shared PCMSValue adapter.
 * fromJson reads the names in any order, skips unknown keys and clears one bit of mask0 for each
 * known property: bit n for the n-th entry of options. When all nine bits are cleared it calls the
 * primary constructor. Otherwise it passes the raw values and the mask to a reflectively found
 * constructor, which it caches in constructorRef. toJson writes all nine properties in the
 * declared order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_PCMSJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.PCMS>() {
    /**
     * The index that selectName returns is the position in this list, and that position is also
     * the bit cleared in mask0, so adding or reordering names needs matching when branches, mask
     * constants and constructor arguments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("root", "version", "audioSubtitle",
        "providerSeriesId", "nodeByUuid", "nodeByContentId", "sle", "node", "nodeBySlug")

    /**
     * Used for both root and version.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "root")

    /**
     * One adapter instance serves all seven PCMSValue properties.
     */
    private val pCMSValueAdapter: JsonAdapter<Configurations.PCMS.PCMSValue> =
        moshi.adapter<Configurations.PCMS.PCMSValue>(Configurations.PCMS.PCMSValue::class.java,
        emptySet(), "audioSubtitle")

    @Volatile
    private var constructorRef: Constructor<Configurations.PCMS>? = null

    override fun fromJson(reader: JsonReader): Configurations.PCMS {
        var root: String? = null
        var version: String? = null
        var audioSubtitle: Configurations.PCMS.PCMSValue? = null
        var providerSeriesId: Configurations.PCMS.PCMSValue? = null
        var nodeByUuid: Configurations.PCMS.PCMSValue? = null
        var nodeByContentId: Configurations.PCMS.PCMSValue? = null
        var sle: Configurations.PCMS.PCMSValue? = null
        var node: Configurations.PCMS.PCMSValue? = null
        var nodeBySlug: Configurations.PCMS.PCMSValue? = null
        // Each cleared bit marks a property that was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name outside options yields -1, and that branch skips both the name and its value.
            when (reader.selectName(options)) {
                0 -> {
                    root = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("root", "root",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    version = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("version",
                            "version", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // As with every property here, a JSON null raises Moshi's unexpected-null
                    // error and does not fall back to a default.
                    audioSubtitle = pCMSValueAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("audioSubtitle", "audioSubtitle", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    providerSeriesId = pCMSValueAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("providerSeriesId", "providerSeriesId", reader)
                    // Bit 3 (value 8): 0xffffffff minus 8 is 0xfffffff7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    nodeByUuid = pCMSValueAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("nodeByUuid", "nodeByUuid", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    nodeByContentId = pCMSValueAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("nodeByContentId", "nodeByContentId", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    sle = pCMSValueAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sle", "sle",
                            reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    node = pCMSValueAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("node", "node",
                            reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    nodeBySlug = pCMSValueAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("nodeBySlug", "nodeBySlug", reader)
                    // Bit 8 (value 256) is the last one; once all nine branches have run, mask0 is
                    // 0xfffffe00.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object without "sle" keeps bit 6 (value 64) set and gives 0xfffffe40, so
        // control goes to the reflective branch.
        if (mask0 == 0xfffffe00.toInt()) {
            return Configurations.PCMS(
                root!!,
                version!!,
                audioSubtitle!!,
                providerSeriesId!!,
                nodeByUuid!!,
                nodeByContentId!!,
                sle!!,
                node!!,
                nodeBySlug!!
            )
        } else {
            // The parameter list mirrors the primary constructor, followed by an Int mask and the
            // marker type; the lookup runs once and its result is stored for later incomplete
            // objects.
            val localConstructor: Constructor<Configurations.PCMS> = this.constructorRef ?:
                Configurations.PCMS::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Configurations.PCMS.PCMSValue::class.java, Configurations.PCMS.PCMSValue::class.java, Configurations.PCMS.PCMSValue::class.java, Configurations.PCMS.PCMSValue::class.java, Configurations.PCMS.PCMSValue::class.java, Configurations.PCMS.PCMSValue::class.java, Configurations.PCMS.PCMSValue::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Properties that were not read are passed as null, and their set bits let the
            // constructor apply declared defaults in their place; the final null fills the marker
            // slot.
            return localConstructor.newInstance(
                root,
                version,
                audioSubtitle,
                providerSeriesId,
                nodeByUuid,
                nodeByContentId,
                sle,
                node,
                nodeBySlug,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.PCMS?) {
        // A null top-level value is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("root")
        stringAdapter.toJson(writer, value_.root)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("audioSubtitle")
        pCMSValueAdapter.toJson(writer, value_.audioSubtitle)
        writer.name("providerSeriesId")
        pCMSValueAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("nodeByUuid")
        pCMSValueAdapter.toJson(writer, value_.nodeByUuid)
        writer.name("nodeByContentId")
        pCMSValueAdapter.toJson(writer, value_.nodeByContentId)
        writer.name("sle")
        pCMSValueAdapter.toJson(writer, value_.sle)
        writer.name("node")
        pCMSValueAdapter.toJson(writer, value_.node)
        writer.name("nodeBySlug")
        pCMSValueAdapter.toJson(writer, value_.nodeBySlug)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 characters of "GeneratedJsonAdapter(", 19 of the type
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Configurations.PCMS").append(')') }
}
