/*
 * Reads and writes Menu as a JSON object holding a string id and a list of Menu.MenuItem under
 * items. Both keys are required: fromJson collects them in any order, skips unknown keys, and
 * fails if either one is null or absent. toJson writes id and then items.
 */
package com.dortano.core.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * {@code JsonAdapter} for {@link Menu}.
 */
public class MenuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Menu>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "items")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The parameterized List type makes Moshi resolve an element adapter for Menu.MenuItem, and
     * that adapter reads each entry of the list.
     */
    private val itemsAdapter: JsonAdapter<List<Menu.MenuItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Menu.MenuItem::class.java), emptySet(), "items")

    public override fun fromJson(reader: JsonReader): Menu {
        var id: String? = null
        var items: List<Menu.MenuItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 ->
                    items = itemsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("items", "items",
                            reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped along
                    // with its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Menu(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            items = items ?: throw MoshiUtil.missingProperty("items", "items", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Menu?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * Capacity 26 is the exact length: 21 characters for the prefix, 4 for Menu and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Menu").append(')') }
}
