/*
 * Reads and writes PlanPickerImagesWidgetDto as an object with a required "images" array. A list
 * adapter from Moshi handles the array and passes each element to the element adapter, so the
 * element rules live there. Unknown keys are skipped, and a missing or null "images" throws.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class PlanPickerImagesWidgetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlanPickerImagesWidgetDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("images")

    /**
     * Asking Moshi for the parameterized List type gives an adapter that delegates each element to
     * the one registered for PlanPickerBackgroundImageDto.
     */
    private val listAdapter: JsonAdapter<List<PlanPickerBackgroundImageDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlanPickerBackgroundImageDto::class.java), emptySet(), "images")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlanPickerImagesWidgetDto)"
    }


    override fun fromJson(reader: JsonReader): PlanPickerImagesWidgetDto {
        reader.beginObject()
        var images: List<PlanPickerBackgroundImageDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array throws; an empty array is accepted and gives an empty list.
                0 -> images = listAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "images", "images", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlanPickerImagesWidgetDto(images = images ?: throw MoshiUtil.missingProperty(
            "images", "images", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PlanPickerImagesWidgetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        listAdapter.toJson(writer, value_.images)
        writer.endObject()
    }}
