/*
 * Maps Menu.MenuItem.Item to and from a JSON object with ten keys. Four keys are required: id,
 * type, isDefaultChild and items. A required key throws if its value is JSON null during the read,
 * or if it is absent when the Item is built after endObject. The other six are optional strings
 * that stay null when missing, and one nullable string adapter serves all six on both the read and
 * the write path. toJson writes every key in the same order as the options table.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class Menu_MenuItem_ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Menu.MenuItem.Item>() {
    public override fun fromJson(reader: JsonReader): Menu.MenuItem.Item {
        var id: String? = null
        var type: AtomMenuType? = null
        var nodeId: String? = null
        var title: String? = null
        var alias: String? = null
        var displayOption: String? = null
        var sectionNavigation: String? = null
        var isDefaultChild: Boolean? = null
        var imageUrl: String? = null
        var items: List<Menu.MenuItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index is the key's position in options; "displayOption" gives 5 and "imageUrl"
            // gives 8.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                // Optional strings take no null check, so a JSON null and a missing key both leave
                // the field null.
                2 -> nodeId = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> alias = stringAdapter.fromJson(reader)
                5 -> displayOption = stringAdapter.fromJson(reader)
                6 -> sectionNavigation = stringAdapter.fromJson(reader)
                // isDefaultChild has no fallback value: a null throws here, and an absent key
                // throws when the Item is constructed.
                7 ->
                    isDefaultChild = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "isDefaultChild", "isDefaultChild", reader)
                8 -> imageUrl = stringAdapter.fromJson(reader)
                9 -> items = itemsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("items", "items",
                    reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, so {"id":"a","id":"b",...} yields id "b"; unset
        // optional fields pass through as null.
        return Menu.MenuItem.Item(id = id ?: throw MoshiUtil.missingProperty("id", "id", reader), type =
            type ?: throw MoshiUtil.missingProperty("type", "type", reader), nodeId = nodeId, title = title,
                alias = alias, displayOption = displayOption, sectionNavigation = sectionNavigation,
                isDefaultChild = isDefaultChild ?: throw MoshiUtil.missingProperty("isDefaultChild",
                    "isDefaultChild", reader), imageUrl = imageUrl, items = items ?:
                            throw MoshiUtil.missingProperty("items", "items", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: Menu.MenuItem.Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("nodeId")
        stringAdapter.toJson(writer, value_.nodeId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("displayOption")
        stringAdapter.toJson(writer, value_.displayOption)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("isDefaultChild")
        // isDefaultChild is a required, non-null field, so a real boolean is always written here.
        booleanAdapter.toJson(writer, value_.isDefaultChild)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * The capacity 40 is the built length: 21 for the prefix, 18 for Menu.MenuItem.Item and 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Menu.MenuItem.Item").append(')')
    }

    /**
     * fromJson depends on this order: positions 0 to 9 select the branches in its when block.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "nodeId", "title", "alias", "displayOption",
            "sectionNavigation", "isDefaultChild", "imageUrl", "items")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<AtomMenuType> = moshi.adapter<AtomMenuType>(AtomMenuType::class.java,
        emptySet(), "type")

    /**
     * It is created under the name nodeId, but it also reads and writes title, alias,
     * displayOption, sectionNavigation and imageUrl.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "nodeId")

    /**
     * It is built for the primitive boolean class, and fromJson still treats a null result for
     * isDefaultChild as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isDefaultChild")

    /**
     * List elements are handled by whatever adapter this Moshi supplies for Menu.MenuItem.
     */
    private val itemsAdapter: JsonAdapter<List<Menu.MenuItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Menu.MenuItem::class.java), emptySet(), "items")
}
