/*
 * Reads and writes a generic GetMenuOutput.Parent<T>, a JSON object whose single "items" key holds
 * a list. The element type arrives at runtime as a one-element Type array, and the list adapter is
 * built from it through Moshi once per adapter instance. fromJson skips other keys and requires
 * items to be present and non-null. toJson writes only that key.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Type

class GetMenuOutput_ParentJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<GetMenuOutput.Parent<T>>() {

    /**
     * This runs before itemsAdapter is initialised because it is declared first. An empty array
     * therefore fails here with this message rather than with an index error on types[0].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                "but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Builds List<T> from the one type argument. For example, types = [AccountMenuItem] gives an
     * adapter for List<AccountMenuItem>, and that adapter decodes every element.
     */
    private val itemsAdapter: JsonAdapter<List<T>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, types[0]),
        emptySet(),
        "items",
    )

    override fun fromJson(reader: JsonReader): GetMenuOutput.Parent<T> {
        reader.beginObject()
        var _items: List<T>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _items = itemsAdapter.fromJson(reader)
                    // An empty array is accepted as an empty list, but "items": null fails here.
                    if (_items == null) {
                        throw MoshiUtil.unexpectedNull("items", "items", reader)
                    }
                }
            }
        }
        reader.endObject()

        // An object without an "items" key, such as {}, fails with missingProperty.
        if (_items == null) {
            throw MoshiUtil.missingProperty("items", "items", reader)
        } else return GetMenuOutput.Parent(items = _items)
    }

    override fun toJson(writer: JsonWriter, value: GetMenuOutput.Parent<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 42 is the exact result length: 21 for the prefix, 20 for "GetMenuOutput.Parent" and 1 for
     * the parenthesis. The type argument is not included.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetMenuOutput.Parent").append(')')
    }
}
