/*
 * Reads and writes Menu.MenuItem.Group as a JSON object with the keys id, type, alias and items,
 * where only alias may be null or absent. fromJson gathers values into local nullable variables
 * while looping over the object and skips unknown keys. It constructs the Group after the closing
 * brace and throws for a required field that is null or missing. toJson emits all four names in a
 * fixed order. The adapters and the options table are declared below the methods, but they are set
 * during construction, before either method can run.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class Menu_MenuItem_GroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Menu.MenuItem.Group>() {
    public override fun fromJson(reader: JsonReader): Menu.MenuItem.Group {
        var id: String? = null
        var type: AtomMenuType? = null
        var alias: String? = null
        var items: List<Menu.MenuItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                // alias has no null check, so a JSON null and an absent key both leave alias null.
                2 -> alias = aliasAdapter.fromJson(reader)
                3 -> items = itemsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("items", "items",
                    reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here; an object with id and type but no items throws
        // missingProperty for items.
        return Menu.MenuItem.Group(id = id ?: throw MoshiUtil.missingProperty("id", "id", reader), type =
            type ?: throw MoshiUtil.missingProperty("type", "type", reader), alias = alias, items = items ?:
                throw MoshiUtil.missingProperty("items", "items", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: Menu.MenuItem.Group?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("alias")
        aliasAdapter.toJson(writer, value_.alias)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * The capacity 41 is the built length: 21 for the prefix, 19 for Menu.MenuItem.Group and 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Menu.MenuItem.Group").append(')')
    }

    /**
     * The order matters because each name's position is the index that fromJson matches on; alias,
     * for example, is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "alias", "items")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<AtomMenuType> = moshi.adapter<AtomMenuType>(AtomMenuType::class.java,
        emptySet(), "type")

    private val aliasAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "alias")

    /**
     * Each list element is decoded and encoded by whatever adapter this Moshi resolves for
     * Menu.MenuItem.
     */
    private val itemsAdapter: JsonAdapter<List<Menu.MenuItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Menu.MenuItem::class.java), emptySet(), "items")
}
