/*
 * Reads and writes AttributesDto as a flat JSON object whose keys match its property names. Three
 * delegate adapters are fetched from Moshi once, at construction: one shared by the eleven string
 * fields, one for the boolean and one for renderHint. fromJson collects values into locals in any
 * key order, skips unknown keys and builds the DTO after the object closes. No field is required,
 * so {} yields an instance with all properties null. toJson writes all thirteen keys in a fixed
 * order.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttributesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributesDto>() {

    /**
     * The index of each name here is the number that selectName returns. The when branches 0 to 12
     * depend on this order, so inserting a name in the middle means renumbering every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alias",
        "title",
        "displayOption",
        "sectionNavigation",
        "defaultChildFlag",
        "uri",
        "slug",
        "widgetDescription",
        "widgetName",
        "defaultChildId",
        "url",
        "uid",
        "renderHint"
    )

    /**
     * This single instance serves all eleven string fields; the "alias" argument does not tie it
     * to that key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "alias"
    )

    /**
     * javaObjectType asks for the boxed Boolean adapter, so a JSON null reads as Kotlin null
     * instead of failing as it would for a primitive boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "defaultChildFlag"
    )

    private val renderHintDtoAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(
        RenderHintDto::class.java,
        emptySet(),
        "renderHint"
    )

    override fun fromJson(reader: JsonReader): AttributesDto {
        // Each local starts as null, so a key that never appears leaves its property null in the
        // result.
        var alias: String? = null
        var title: String? = null
        var displayOption: String? = null
        var sectionNavigation: String? = null
        var defaultChildFlag: Boolean? = null
        var uri: String? = null
        var slug: String? = null
        var widgetDescription: String? = null
        var widgetName: String? = null
        var defaultChildId: String? = null
        var url: String? = null
        var uid: String? = null
        var renderHint: RenderHintDto? = null

        reader.beginObject()
        // A repeated key simply overwrites its local, so for {"title":"a","title":"b"} the result
        // has title "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alias = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> displayOption = stringAdapter.fromJson(reader)
                3 -> sectionNavigation = stringAdapter.fromJson(reader)
                4 -> defaultChildFlag = booleanAdapter.fromJson(reader)
                5 -> uri = stringAdapter.fromJson(reader)
                6 -> slug = stringAdapter.fromJson(reader)
                7 -> widgetDescription = stringAdapter.fromJson(reader)
                8 -> widgetName = stringAdapter.fromJson(reader)
                9 -> defaultChildId = stringAdapter.fromJson(reader)
                10 -> url = stringAdapter.fromJson(reader)
                11 -> uid = stringAdapter.fromJson(reader)
                12 -> renderHint = renderHintDtoAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the value consumes it whole; for {"extra":{"x":[1,2]},"alias":"a"}
                    // the nested object and array are passed over and reading continues at
                    // "alias".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs only after hasNext reports no more names, closing the object that
        // beginObject opened.
        reader.endObject()

        return AttributesDto(
            alias = alias,
            title = title,
            displayOption = displayOption,
            sectionNavigation = sectionNavigation,
            defaultChildFlag = defaultChildFlag,
            uri = uri,
            slug = slug,
            widgetDescription = widgetDescription,
            widgetName = widgetName,
            defaultChildId = defaultChildId,
            url = url,
            uid = uid,
            renderHint = renderHint
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttributesDto?) {
        // JsonAdapter allows a null argument, but this adapter rejects it; use nullSafe() to write
        // null values.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Every key is written even for null properties; whether null pairs appear depends on the
        // writer's serializeNulls setting.
        writer.name("alias"); stringAdapter.toJson(writer, value_.alias)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("displayOption"); stringAdapter.toJson(writer, value_.displayOption)
        writer.name("sectionNavigation"); stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("defaultChildFlag"); booleanAdapter.toJson(writer, value_.defaultChildFlag)
        writer.name("uri"); stringAdapter.toJson(writer, value_.uri)
        writer.name("slug"); stringAdapter.toJson(writer, value_.slug)
        writer.name("widgetDescription"); stringAdapter.toJson(writer, value_.widgetDescription)
        writer.name("widgetName"); stringAdapter.toJson(writer, value_.widgetName)
        writer.name("defaultChildId"); stringAdapter.toJson(writer, value_.defaultChildId)
        writer.name("url"); stringAdapter.toJson(writer, value_.url)
        writer.name("uid"); stringAdapter.toJson(writer, value_.uid)
        writer.name("renderHint"); renderHintDtoAdapter.toJson(writer, value_.renderHint)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"AttributesDto"})"
}
