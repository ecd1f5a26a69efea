package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ChromecastConfigsModel_Sender_SessionUserInfo_ObfuscatedIdsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds>() {
    /**
     * Each key's index in this list selects its when branch and its mask bit, from conviva at 0
     * (0x1) to trackingid at 3 (0x8).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conviva", "freewheel", "yospace",
            "trackingid")

    private val identifierPairAdapter: JsonAdapter<IdentifierPair> = moshi.adapter<IdentifierPair>(IdentifierPair::class.java,
            emptySet(), "conviva")

    @Volatile
    private var constructorRef: Constructor<ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds>?
            = null

    override fun toString(): String = buildString(81) {
        append("GeneratedJsonAdapter(").append("ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds").append(')')
    }

    override fun fromJson(reader: JsonReader):
            ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds {
        var conviva: IdentifierPair? = null
        var freewheel: IdentifierPair? = null
        var yospace: IdentifierPair? = null
        var trackingid: IdentifierPair? = null
        // Starts with all bits set. Reading a key clears its bit even when the value is JSON null,
        // since no null check is made here.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    conviva = identifierPairAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    freewheel = identifierPairAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    yospace = identifierPairAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }
                3 -> {
                    trackingid = identifierPairAdapter.fromJson(reader)
                    mask = mask and (0x8.inv())
                }
            }
        }
        reader.endObject()
        // Equality with 0xFFFFFFF0 requires all four keys. For example, a payload with only
        // conviva and yospace gives mask 0xFFFFFFFA, which routes to the defaults constructor.
        if (mask == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds(conviva, freewheel,
                    yospace, trackingid)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                    this.constructorRef
                            ?: ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds::class.java.getDeclaredConstructor(
                                    IdentifierPair::class.java, IdentifierPair::class.java,
                                    IdentifierPair::class.java, IdentifierPair::class.java,
                                    Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                            ).also {
                                // Caches the looked-up constructor, so the reflective lookup runs
                                // once per adapter unless threads race on the first partial
                                // payload.
                                this.constructorRef = it
                            }
            // Arguments keep the declaration order, followed by the mask and then null for the
            // marker parameter.
            return localConstructor.newInstance(conviva, freewheel, yospace, trackingid, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter,
            value: ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conviva")
        identifierPairAdapter.toJson(writer, value.conviva)
        writer.name("freewheel")
        identifierPairAdapter.toJson(writer, value.freewheel)
        writer.name("yospace")
        identifierPairAdapter.toJson(writer, value.yospace)
        writer.name("trackingid")
        // The JSON key stays lowercase trackingid even though the model property is spelled
        // trackingId; the value is read positionally into the constructor.
        identifierPairAdapter.toJson(writer, value.trackingId)
        writer.endObject()
    }
}
