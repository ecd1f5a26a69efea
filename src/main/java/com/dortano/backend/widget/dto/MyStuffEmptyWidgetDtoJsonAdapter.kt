/*
 * Reads and writes MyStuffEmptyWidgetDto, whose two optional URL fields default to null. fromJson
 * records which keys it saw in a bit mask. When both keys are present it calls the normal
 * constructor. Otherwise it calls Kotlin's default-argument constructor through reflection, so
 * unseen fields take their declared defaults. That constructor is looked up once and cached in a
 * field shared by all calls.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class MyStuffEmptyWidgetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MyStuffEmptyWidgetDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrlPortrait")

    @Volatile
    private var constructor: Constructor<MyStuffEmptyWidgetDto>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(MyStuffEmptyWidgetDto)"
    }


    override fun fromJson(reader: JsonReader): MyStuffEmptyWidgetDto {
        reader.beginObject()
        // Every bit starts set, which tells the default-argument constructor to use the default;
        // reading key i clears bit i.
        var mask0 = 0xffffffff.toInt()
        var imageUrlPortrait: String? = null
        var imageUrlLandscape: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nullable adapter lets a JSON null through, and the bit is still cleared,
                    // so an explicit null is passed as the value.
                    imageUrlPortrait = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    imageUrlLandscape = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared. Example: JSON with only "portrait"
        // leaves 0xfffffffe, so this check fails and the reflective call runs with bit 1 set,
        // giving landscape its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return MyStuffEmptyWidgetDto(
                imageUrlPortrait, imageUrlLandscape
            )
        }
        // The volatile field is read once into a local. Concurrent first calls may each do the
        // lookup and store an equal constructor.
        var localConstructor = constructor
        if (localConstructor == null) {
            localConstructor = MyStuffEmptyWidgetDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType!!, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructor = localConstructor
        }
        return localConstructor.newInstance(
            imageUrlPortrait, imageUrlLandscape, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyStuffEmptyWidgetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        stringAdapter.toJson(writer, value_.imageUrlPortrait)
        writer.name("landscape")
        stringAdapter.toJson(writer, value_.imageUrlLandscape)
        writer.endObject()
    }
}
