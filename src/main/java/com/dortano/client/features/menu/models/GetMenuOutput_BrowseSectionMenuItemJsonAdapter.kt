/*
 * Converts browse-section menu items between JSON objects and GetMenuOutput.BrowseSectionMenuItem
 * with Moshi's streaming API. fromJson dispatches each recognised key to a delegate adapter looked
 * up from the Moshi instance at construction, and it skips unknown keys. It then checks that id,
 * type, title and alias were all present before building the item, while sectionNavigation and
 * nodeId may be absent or null. toJson emits the six keys in a fixed order and refuses a null
 * item.
 */
package com.dortano.client.features.menu.models

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto.MenuItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetMenuOutput_BrowseSectionMenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<GetMenuOutput.BrowseSectionMenuItem>() {

    /**
     * Each name's index is what selectName returns and what the when branches below are numbered
     * by, so this order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "alias", "sectionNavigation", "nodeId")

    /**
     * This adapter reads id, title and alias, and it writes them back. A JSON null for any of
     * these is turned into an error by the checks that follow each read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val menuItemTypeAdapter: JsonAdapter<MenuItemType> = moshi.adapter<MenuItemType>(MenuItemType::class.java, emptySet(), "type")

    /**
     * Reads both sectionNavigation and nodeId, keeping a JSON null as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sectionNavigation")

    override fun fromJson(reader: JsonReader): GetMenuOutput.BrowseSectionMenuItem {
        reader.beginObject()
        var _id: String? = null
        var _type: MenuItemType? = null
        var _title: String? = null
        var _alias: String? = null
        var _sectionNavigation: String? = null
        var _nodeId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    _type = menuItemTypeAdapter.fromJson(reader)
                    if (_type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    _title = stringAdapter.fromJson(reader)
                    if (_title == null) {
                        throw MoshiUtil.unexpectedNull("title", "title", reader)
                    }
                }
                // Unlike the account item, alias is required here, so {"alias":null} fails
                // immediately with unexpectedNull.
                3 -> {
                    _alias = stringAdapter.fromJson(reader)
                    if (_alias == null) {
                        throw MoshiUtil.unexpectedNull("alias", "alias", reader)
                    }
                }
                4 -> {
                    _sectionNavigation = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    _nodeId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Missing properties are reported in the order id, type, title, alias. An object with only
        // "type" therefore fails on id.
        if (_id == null) {
            throw MoshiUtil.missingProperty("id", "id", reader)
        } else if (_type == null) {
            throw MoshiUtil.missingProperty("type", "type", reader)
        } else if (_title == null) {
            throw MoshiUtil.missingProperty("title", "title", reader)
        } else if (_alias == null) {
            throw MoshiUtil.missingProperty("alias", "alias", reader)
        } else return GetMenuOutput.BrowseSectionMenuItem(id = _id, type = _type, title = _title, alias = _alias, sectionNavigation = _sectionNavigation, nodeId = _nodeId)
    }

    override fun toJson(writer: JsonWriter, value: GetMenuOutput.BrowseSectionMenuItem?) {
        // A null item is rejected here and not written as JSON null. Wrapping the adapter with
        // nullSafe() handles nulls before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        menuItemTypeAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("alias")
        // Written through the non-null string adapter, which matches the required alias enforced
        // in fromJson.
        stringAdapter.toJson(writer, value.alias)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("nodeId")
        nullableStringAdapter.toJson(writer, value.nodeId)
        writer.endObject()
    }

    /**
     * 57 is the exact result length: 21 for the prefix, 35 for
     * "GetMenuOutput.BrowseSectionMenuItem" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("GetMenuOutput.BrowseSectionMenuItem").append(')')
    }
}
