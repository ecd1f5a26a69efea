/*
 * Reads and writes PlanPickerBackgroundImageDto, whose three optional URL fields default to null.
 * fromJson stores each recognised key and clears that key's bit in a mask. If all three keys were
 * seen it uses the plain constructor. Otherwise it passes the mask to Kotlin's default-argument
 * constructor, found by reflection and cached, so missing fields get their defaults. toJson always
 * writes all three keys, nulls included.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class PlanPickerBackgroundImageDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlanPickerBackgroundImageDto>() {
    /**
     * The order fixes both the index selectName returns and the mask bit each key clears: phone is
     * bit 0, tabletPortrait bit 1, tabletLandscape bit 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "phone", "tabletPortrait", "tabletLandscape"
        )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phone")

    @Volatile
    private var constructor: Constructor<PlanPickerBackgroundImageDto>? = null

    override fun fromJson(reader: JsonReader): PlanPickerBackgroundImageDto {
        reader.beginObject()
        var phone: String? = null
        var tabletPortrait: String? = null
        var tabletLandscape: String? = null
        // All bits set means every parameter uses its default until its key is read.
        var mask0 = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is accepted here and clears the bit, so null is passed explicitly;
                    // it matches the declared default anyway.
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    tabletPortrait = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    tabletLandscape = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. Example: only "phone" and
        // "tabletLandscape" give 0xfffffffa, so bit 1 stays set and tabletPortrait falls back to
        // its default through the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            return PlanPickerBackgroundImageDto(
                phone = phone,
                tabletPortrait = tabletPortrait,
                tabletLandscape = tabletLandscape
            )
        }
        // The constructor is cached in a volatile field and read into a local once; racing first
        // calls may each look it up and store an equal result.
        var localConstructor = constructor
        if (localConstructor == null) {
            // The parameter list must match the data class's default-argument constructor: three
            // strings, the int mask, then the marker type. Adding a field changes this list, the
            // mask bits and the completeness constant.
            localConstructor = PlanPickerBackgroundImageDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType!!, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructor = localConstructor
        }
        // The trailing null fills the marker parameter, which only tells that constructor apart
        // from the others.
        return localConstructor.newInstance(
            phone,
            tabletPortrait,
            tabletLandscape,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlanPickerBackgroundImageDto?) {
        // Null is rejected instead of written; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("tabletPortrait")
        stringAdapter.toJson(writer, value_.tabletPortrait)
        writer.name("tabletLandscape")
        stringAdapter.toJson(writer, value_.tabletLandscape)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlanPickerBackgroundImageDto)"
    }
}
