/*
 * Converts a Menu.MenuItem.Widget to and from a JSON object with seven properties. Of these, only
 * "id" must be present and non-null. fromJson collects values in any order, and a mask notes
 * whether "type" arrived. With "type", the object is built through the primary constructor;
 * without it, a cached reflective constructor applies type's default. toJson emits every property
 * in a fixed order.
 */
package com.dortano.core.menu.models

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto.MenuItemType
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Menu_MenuItem_WidgetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Menu.MenuItem.Widget>() {
    /**
     * selectName returns each name's index in this list, and the when branches in fromJson depend
     * on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "segmentId",
            "segmentName", "slug", "widgetDescription", "widgetName"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id"
    )

    private val menuTypeAdapter: JsonAdapter<MenuItemType> = moshi.adapter(MenuItemType::class.java,
            emptySet(), "type"
    )

    /**
     * The five optional properties, from segmentId to widgetName, share this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "segmentId"
    )

    /**
     * Looked up lazily on the first decode without "type", then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<Menu.MenuItem.Widget>? = null

    /**
     * The capacity 42 is exact: 21 prefix characters, 20 for the class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("Menu.MenuItem.Widget").append(')')
        }

    override fun fromJson(reader: JsonReader): Menu.MenuItem.Widget {
        reader.beginObject()

        // Bit 1 (value 2) stands for type. It starts set in -1 and is cleared when "type" is read,
        // which gives -3.
        var mask0 = -1
        var id: String? = null
        var type: MenuItemType? = null
        var segmentId: String? = null
        var segmentName: String? = null
        var slug: String? = null
        var widgetDescription: String? = null
        var widgetName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws here, while an absent "id" throws missingProperty after the
                // whole object has been read.
                0 -> id =
                        stringAdapter.fromJson(reader) ?:
                                throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> {
                    type =
                            menuTypeAdapter.fromJson(reader) ?:
                                    throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                // A null value and an absent key both end up as null, and no mask bit covers them.
                2 -> segmentId =
                        nullableStringAdapter.fromJson(reader)
                3 -> segmentName =
                        nullableStringAdapter.fromJson(reader)
                4 -> slug =
                        nullableStringAdapter.fromJson(reader)
                5 -> widgetDescription =
                        nullableStringAdapter.fromJson(reader)
                6 -> widgetName =
                        nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // "type" was present, so the primary constructor can be used without defaults
        return if (mask0 == 0xfffffffd.toInt()) {
            // The non-null cast holds because clearing bit 1 happens only after a non-null type is
            // read.
            Menu.MenuItem.Widget(
                    id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                    type = type as MenuItemType,
                    segmentId = segmentId,
                    segmentName = segmentName,
                    slug = slug,
                    widgetDescription = widgetDescription,
                    widgetName = widgetName
            )
        } else {
            // Synthetic constructor that applies default values for the unset bits of the mask
            val localConstructor: Constructor<Menu.MenuItem.Widget> = this.constructorRef ?:
                    Menu.MenuItem.Widget::class.java.getDeclaredConstructor(String::class.java,
                    MenuItemType::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is -1 here, so the constructor substitutes type's default for the null
            // passed in; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                    type,
                    segmentId,
                    segmentName,
                    slug,
                    widgetDescription,
                    widgetName,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Menu.MenuItem.Widget?) {
        // A null value throws, so callers wanting JSON null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The order matches options; null optional values are omitted or written depending on
        // serializeNulls.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        menuTypeAdapter.toJson(writer, value_.type)
        writer.name("segmentId")
        nullableStringAdapter.toJson(writer, value_.segmentId)
        writer.name("segmentName")
        nullableStringAdapter.toJson(writer, value_.segmentName)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("widgetDescription")
        nullableStringAdapter.toJson(writer, value_.widgetDescription)
        writer.name("widgetName")
        nullableStringAdapter.toJson(writer, value_.widgetName)
        writer.endObject()
    }
}
