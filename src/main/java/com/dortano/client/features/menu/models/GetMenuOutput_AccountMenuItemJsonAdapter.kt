/*
 * Converts account menu items between JSON objects and GetMenuOutput.AccountMenuItem using Moshi's
 * streaming reader and writer. fromJson walks the object key by key, matches each name against a
 * fixed option list, and hands the value to one of four delegate adapters that are looked up from
 * the Moshi instance once, at construction. Unknown keys are skipped. Required fields are checked
 * twice: a JSON null fails at the key, and an absent key fails after the object closes. toJson
 * writes all six keys in a fixed order, and both directions reject a null item.
 */
package com.dortano.client.features.menu.models

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto.MenuItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetMenuOutput_AccountMenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<GetMenuOutput.AccountMenuItem>() {

    /**
     * The position of each name here is what selectName returns, so "id" is 0 and
     * "defaultChildFlag" is 5. Reordering or inserting names without renumbering the when branches
     * would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "alias", "slug", "defaultChildFlag")

    /**
     * This adapter reads both id and title. The "id" argument only names the field for Moshi's
     * error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val menuItemTypeAdapter: JsonAdapter<MenuItemType> = moshi.adapter<MenuItemType>(MenuItemType::class.java, emptySet(), "type")

    /**
     * Reads both alias and slug. A JSON null is stored as-is rather than raising an error, so
     * either value may end up null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alias")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "defaultChildFlag")

    override fun fromJson(reader: JsonReader): GetMenuOutput.AccountMenuItem {
        reader.beginObject()
        var _id: String? = null
        // Kept as Boolean? so that an absent flag can be told apart from false and reported as
        // missing after the loop.
        var _defaultChildFlag: Boolean? = null
        var _type: MenuItemType? = null
        var _title: String? = null
        var _alias: String? = null
        var _slug: String? = null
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
                3 -> {
                    _alias = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    _slug = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    _defaultChildFlag = booleanAdapter.fromJson(reader)
                    if (_defaultChildFlag == null) {
                        throw MoshiUtil.unexpectedNull("defaultChildFlag", "defaultChildFlag", reader)
                    }
                }
            }
        }
        reader.endObject()

        // The checks run in this order, so an object lacking both id and title reports id. Alias
        // and slug are never checked and default to null.
        if (_id == null) {
            throw MoshiUtil.missingProperty("id", "id", reader)
        } else if (_type == null) {
            throw MoshiUtil.missingProperty("type", "type", reader)
        } else if (_title == null) {
            throw MoshiUtil.missingProperty("title", "title", reader)
        } else if (_defaultChildFlag == null) {
            throw MoshiUtil.missingProperty("defaultChildFlag", "defaultChildFlag", reader)
        } else return GetMenuOutput.AccountMenuItem(id = _id, type = _type, title = _title, alias = _alias, slug = _slug, defaultChildFlag = _defaultChildFlag)
    }

    override fun toJson(writer: JsonWriter, value: GetMenuOutput.AccountMenuItem?) {
        // A null item is refused rather than written as JSON null. Callers that need nulls wrap
        // this adapter with nullSafe(), as the message says.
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
        nullableStringAdapter.toJson(writer, value.alias)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("defaultChildFlag")
        booleanAdapter.toJson(writer, value.defaultChildFlag)
        writer.endObject()
    }

    /**
     * The capacity 51 is the exact length of the result: 21 characters for the prefix, 29 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("GetMenuOutput.AccountMenuItem").append(')')
    }
}
