/*
 * Reads and writes BackgroundImageDto as a JSON object with a single "source" key. When the key is
 * present, the object is built directly. When it is absent, a bit mask records that the default
 * must apply, and the Kotlin default-arguments constructor is called by reflection.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

class BackgroundImageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BackgroundImageDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source")
    private val listAdapter: JsonAdapter<List<ImmersiveBackgroundImageDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ImmersiveBackgroundImageDto::class.java), emptySet(), "backgroundImages")

    @Volatile
    private var constructor: Constructor<BackgroundImageDto>? = null

    override fun fromJson(reader: JsonReader): BackgroundImageDto {
        var backgroundImages: List<ImmersiveBackgroundImageDto>? = null
        // Bit 0 set means backgroundImages was not read and should take its default; -1 starts
        // with all bits set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    backgroundImages = listAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("backgroundImages", "source", reader)
                    // Clearing bit 0 (and -2) turns -1 into -2, which marks the list as supplied.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked values: {"source":[]} gives mask0 -2 and the direct constructor call, while {}
        // keeps -1, so the default emptyList() is used.
        if (mask0 == -2) {
            return BackgroundImageDto(
                backgroundImages = backgroundImages!!
            )
        } else {
            // The constructor taking the list, the int mask and the marker is looked up once, then
            // cached in the volatile field for later reads.
            val localConstructor: Constructor<BackgroundImageDto> =
                this.constructor ?: BackgroundImageDto::class.java.getDeclaredConstructor(
                    List::class.java, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructor = it
                }
            return localConstructor.newInstance(
                backgroundImages,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundImageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        listAdapter.toJson(writer, value_.backgroundImages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "BackgroundImageDto" + ")"
}
