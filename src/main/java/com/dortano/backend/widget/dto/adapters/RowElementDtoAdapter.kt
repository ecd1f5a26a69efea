/*
 * Converts RowElementDto to and from a JSON object whose "value" property holds either an array of
 * carousel objects or a plain string, kept as the two RowElementValue cases. Moshi calls the
 * annotated toJson and fromJson methods and supplies each extra JsonAdapter parameter as the
 * delegate for that field's type, so nested objects and lists go through their own adapters.
 * Writing emits every property in a fixed key order. Reading starts from the defaults of a fresh
 * RowElementDto and overwrites only the keys present. The JSON keys "analytics" and "list" map to
 * the properties actionClickAnalytics and listWidgetItems.
 */
package com.dortano.backend.widget.dto.adapters

import com.dortano.backend.widget.dto.template.ActionClickAnalyticsDto
import com.dortano.backend.widget.dto.template.BehaviourDto
import com.dortano.backend.widget.dto.template.CarouselObject
import com.dortano.backend.widget.dto.template.ImagesCarouselDto
import com.dortano.backend.widget.dto.template.ListWidgetItemDto
import com.dortano.backend.widget.dto.template.RowElementDto
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import com.squareup.moshi.internal.Util as MoshiUtil

import com.dortano.backend.widget.dto.template.RowElementValue

/**
 * Reads and writes [RowElementDto], whose "value" property may be either a list of carousel objects or a string.
 */
internal object RowElementDtoAdapter {

    /**
     * Each field, null or not, is passed to its delegate adapter under its JSON key, always in the
     * same order.
     */
    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: RowElementDto?,
        stringAdapter: JsonAdapter<String>,
        actionClickAnalyticsDtoAdapter: JsonAdapter<ActionClickAnalyticsDto>,
        behaviourDtoAdapter: JsonAdapter<BehaviourDto>,
        intAdapter: JsonAdapter<Int>,
        listCarouselObjectsAdapter: JsonAdapter<List<CarouselObject>>,
        listAdapter: JsonAdapter<List<ListWidgetItemDto>>,
        imagesCarouselAdapter: JsonAdapter<List<ImagesCarouselDto>>
    ) {
        // A null row is rejected instead of being written as JSON null, so a nullable field of
        // this type needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("analytics")
        actionClickAnalyticsDtoAdapter.toJson(writer, value.actionClickAnalytics)
        writer.name("behaviour")
        behaviourDtoAdapter.toJson(writer, value.behaviour)
        writer.name("maxLines")
        intAdapter.toJson(writer, value.maxLines)
        writer.name("styleName")
        stringAdapter.toJson(writer, value.styleName)
        writer.name("widthType")
        stringAdapter.toJson(writer, value.widthType)

        // ListValue is written as a JSON array, StringValue as a JSON string, and no value as JSON
        // null; with serializeNulls off, Moshi drops the "value" name too.
        writer.name("value")
        when (val rowValue = value.value) {
            is RowElementValue.ListValue -> {
                listCarouselObjectsAdapter.toJson(writer, rowValue.list)
            }
            is RowElementValue.StringValue -> {
                stringAdapter.toJson(writer, rowValue.value)
            }
            null -> {
                writer.nullValue()
            }
        }

        writer.name("colour")
        stringAdapter.toJson(writer, value.colour)
        writer.name("list")
        listAdapter.toJson(writer, value.listWidgetItems)
        writer.name("imagesCarousel")
        imagesCarouselAdapter.toJson(writer, value.imagesCarousel)
        writer.endObject()
    }

    /**
     * Keys are matched as plain strings; a repeated key keeps its last value, and an explicit JSON
     * null for a simple field replaces its default with null.
     */
    @FromJson
    fun fromJson(
        reader: JsonReader,
        stringAdapter: JsonAdapter<String?>,
        actionClickAnalyticsDtoAdapter: JsonAdapter<ActionClickAnalyticsDto?>,
        behaviourDtoAdapter: JsonAdapter<BehaviourDto?>,
        intAdapter: JsonAdapter<Int?>,
        listCarouselObjectsAdapter: JsonAdapter<List<CarouselObject>?>,
        listAdapter: JsonAdapter<List<ListWidgetItemDto>?>,
        imagesCarouselAdapter: JsonAdapter<List<ImagesCarouselDto>?>
    ): RowElementDto {
        // Keys missing from the JSON keep the defaults of RowElementDto
        val defaultDto = RowElementDto()
        var type: String? = defaultDto.type
        var alias: String? = defaultDto.alias
        var label: String? = defaultDto.label
        var content: String? = defaultDto.content
        var action: String? = defaultDto.action
        var analytics: ActionClickAnalyticsDto? = defaultDto.actionClickAnalytics
        var behaviour: BehaviourDto? = defaultDto.behaviour
        var maxLines: Int? = defaultDto.maxLines
        var styleName: String? = defaultDto.styleName
        var widthType: String? = defaultDto.widthType
        var value: RowElementValue? = defaultDto.value
        var colour: String? = defaultDto.colour
        var listWidgetItem: List<ListWidgetItemDto>? = defaultDto.listWidgetItems
        var imagesCarousel: List<ImagesCarouselDto>? = defaultDto.imagesCarousel

        // beginObject fails if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "type" -> {
                    type = stringAdapter.fromJson(reader)
                }
                "alias" -> {
                    alias = stringAdapter.fromJson(reader)
                }
                "label" -> {
                    label = stringAdapter.fromJson(reader)
                }
                "content" -> {
                    content = stringAdapter.fromJson(reader)
                }
                "action" -> {
                    action = stringAdapter.fromJson(reader)
                }
                "analytics" -> {
                    analytics = actionClickAnalyticsDtoAdapter.fromJson(reader)
                }
                "behaviour" -> {
                    behaviour = behaviourDtoAdapter.fromJson(reader)
                }
                "maxLines" -> {
                    maxLines = intAdapter.fromJson(reader)
                }
                "styleName" -> {
                    styleName = stringAdapter.fromJson(reader)
                }
                "widthType" -> {
                    widthType = stringAdapter.fromJson(reader)
                }
                "value" -> {
                    // The next token picks the case: an array becomes ListValue, a string becomes
                    // StringValue, and any other token (number, boolean, object or null) is
                    // skipped, leaving value null even if RowElementDto's default is not; for
                    // example {"value": 5} yields null. A null list from the delegate fails with
                    // an error naming "value".
                    value = when (reader.peek()) {
                        JsonReader.Token.BEGIN_ARRAY ->
                            RowElementValue.ListValue(
                                listCarouselObjectsAdapter.fromJson(reader)
                                    ?: throw MoshiUtil.unexpectedNull("value", "value", reader)
                            )
                        // After a STRING peek the delegate yields the text, and the empty-string
                        // fallback keeps StringValue non-null.
                        JsonReader.Token.STRING ->
                            RowElementValue.StringValue(
                                value = stringAdapter.fromJson(reader) ?: ""
                            )
                        else -> {
                            // skipValue consumes the whole token, a nested object included, so the
                            // loop resumes at the next key.
                            reader.skipValue()
                            null
                        }
                    }
                }
                "colour" -> {
                    colour = stringAdapter.fromJson(reader)
                }
                "list" -> {
                    listWidgetItem = listAdapter.fromJson(reader)
                }
                "imagesCarousel" -> {
                    imagesCarousel = imagesCarouselAdapter.fromJson(reader)
                }
                else -> {
                    // The name was already consumed by nextName(), only the value is left.
                    reader.skipValue()
                }
            }
        }
        // endObject leaves the reader after this row's closing brace, where the enclosing adapter
        // continues.
        reader.endObject()

        // All fields, read or defaulted, are passed by name, so the result matches a default
        // RowElementDto except for keys found in the input.
        return RowElementDto(
            type = type,
            alias = alias,
            label = label,
            content = content,
            action = action,
            actionClickAnalytics = analytics,
            behaviour = behaviour,
            maxLines = maxLines,
            styleName = styleName,
            widthType = widthType,
            value = value,
            colour = colour,
            listWidgetItems = listWidgetItem,
            imagesCarousel = imagesCarousel
        )
    }
}
