/*
 * Converts between a JSON object and Configurations.VideoQualityCapping with Moshi. The object has
 * a Long ceiling, a Boolean flag read from the key "default", and five strings that share one
 * String adapter. fromJson clears one mask bit per key it reads. With all seven bits cleared it
 * calls the primary constructor, and otherwise it calls a cached default-argument constructor that
 * is given the mask. toJson writes the seven keys in the same order as the options.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.VideoQualityCapping
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_VideoQualityCappingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.VideoQualityCapping>() {
    /**
     * The index that selectName returns follows this order: 0 bitRateCeiling, 1 default, 4 name, 6
     * type. Each index maps to mask bit 1 shl index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bitRateCeiling", "default", "description", "download", "name",
            "player", "type")

    /**
     * This adapter is for primitive long; bitRateCeiling is never null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "bitRateCeiling")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "default")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<VideoQualityCapping>? = null

    override fun fromJson(reader: JsonReader): VideoQualityCapping {
        // These start at 0L and false rather than null because the reflective constructor takes
        // primitive long and boolean parameters. An absent value still needs a placeholder, which
        // the constructor ignores because its mask bit is set.
        var bitRateCeiling: Long? = 0L
        var isDefault: Boolean? = false
        reader.beginObject()
        var mask = -1
        var description: String? = null
        var download: String? = null
        var type: String? = null
        var name: String? = null
        var player: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not cause an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bitRateCeiling = longAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("bitRateCeiling", "bitRateCeiling", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // The JSON key "default" is stored in isDefault, and a JSON null for it throws
                    // through MoshiUtil.missingProperty, as for every key here.
                    isDefault = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("default", "default", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("description", "description", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    download = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("download", "download", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("name", "name", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    player = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("player", "player", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("type", "type", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // The value 0xffffff80 means the seven low bits, 0x1 through 0x40, were all cleared, so
        // every local holds a read value and the !! calls cannot throw.
        if (mask == 0xffffff80.toInt()) {
            return VideoQualityCapping(
                bitRateCeiling = bitRateCeiling!!,
                default = isDefault!!,
                description = description!!,
                download = download!!,
                name = name!!,
                player = player!!,
                type = type!!
            )
        } else {
            // Some properties were absent: use the synthetic constructor that fills in defaults.
            val constructorRef = constructorRef ?: VideoQualityCapping::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtilExt.defaultConstructorMarker).also { this.constructorRef = it }
            // Example: if "default" and "download" are missing, the mask is 0xfffffff5, with bits
            // 0x2 and 0x8 still set. The constructor then uses defaults for those two and ignores
            // false and null. The last argument fills the marker parameter.
            return constructorRef.newInstance(
                bitRateCeiling,
                isDefault,
                description,
                download,
                name,
                player,
                type,
                mask,
                null,
            )
        }
    }

    /**
     * A null value throws. Otherwise the keys are written in the same fixed order as the options
     * list, and the Kotlin property default becomes the key "default".
     */
    override fun toJson(writer: JsonWriter, value_: VideoQualityCapping?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bitRateCeiling")
        longAdapter.toJson(writer, value_.bitRateCeiling)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("download")
        stringAdapter.toJson(writer, value_.download)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("player")
        stringAdapter.toJson(writer, value_.player)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()

    }

    /**
     * The capacity of 56 is 21 for the prefix, 34 for the type name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 56) {
        append("GeneratedJsonAdapter(").append("Configurations.VideoQualityCapping").append(')')
    }
}
