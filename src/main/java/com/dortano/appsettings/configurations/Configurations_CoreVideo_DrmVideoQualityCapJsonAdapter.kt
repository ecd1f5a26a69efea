/*
 * Converts Configurations.CoreVideo.DrmVideoQualityCap to and from a JSON object with a single
 * "height" key, using Moshi's Int adapter for the value. fromJson records in a bit mask whether
 * "height" was seen. If it was, the primary constructor is called. If not, a cached reflective
 * constructor receives the mask so that the declared default for height is used. toJson writes the
 * "height" key every time.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class Configurations_CoreVideo_DrmVideoQualityCapJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.CoreVideo.DrmVideoQualityCap>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "height",
    )

    private val heightAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "height",
    )

    @Volatile
    private var constructorRef: Constructor<Configurations.CoreVideo.DrmVideoQualityCap>? = null

    override fun fromJson(reader: JsonReader): Configurations.CoreVideo.DrmVideoQualityCap {
        var height: Int? = null
        // Every bit starts set, meaning "not read"; reading height clears bit 0, so a present key
        // leaves -2 (0xfffffffe).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check because the property is Int?, so an explicit JSON
                    // null is accepted and still counts as present; with duplicate keys the last
                    // value wins.
                    height = heightAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return Configurations.CoreVideo.DrmVideoQualityCap(
                height,
            )
        } else {
            // Missing properties: use the synthetic constructor so their defaults apply
            val localConstructor: Constructor<Configurations.CoreVideo.DrmVideoQualityCap> =
                this.constructorRef ?:
                Configurations.CoreVideo.DrmVideoQualityCap::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                height,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.CoreVideo.DrmVideoQualityCap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
	    
        writer.beginObject()
        writer.name("height")
        heightAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(
	65,
    ) { append("GeneratedJsonAdapter(").append("Configurations.CoreVideo.DrmVideoQualityCap").append(')') }
}
