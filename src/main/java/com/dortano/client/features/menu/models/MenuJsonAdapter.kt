/*
 * Converts a Menu to and from a JSON object with two required keys, id and items. fromJson walks
 * the object once, matches each name against the options table and hands each value to a per-field
 * adapter taken from the supplied Moshi. It builds the Menu only after endObject, so a missing key
 * is caught at the end. toJson writes the same two names in a fixed order.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class MenuJsonAdapter(moshi: Moshi) : JsonAdapter<Menu>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "items")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val itemsAdapter: JsonAdapter<List<Menu.MenuItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Menu.MenuItem::class.java
            ), emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): Menu {
        var id: String? = null
        var items: List<Menu.MenuItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the matched name in options, so 0 is id, 1 is
            // items and -1 is any other key.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here at once, instead of being reported later as a missing
                    // property.
                    id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "items", "items", reader
                    )
                }
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may come in any order, and a repeated key keeps its last value; a key never seen
        // throws here, so {"id":"a"} fails on items.
        return Menu(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            items = items ?: throw MoshiUtil.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Menu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * The capacity 26 matches the built text exactly: 21 characters for the prefix, 4 for Menu and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Menu").append(')')
    }
}
