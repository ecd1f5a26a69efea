/*
 * Reads and writes trees of SortOrder, where each order is a JSON object holding an id and an
 * items array whose elements are nested orders or plain strings. fromJson and readItems call each
 * other to descend into nested objects, and toJson and writeItems do the same on output. The
 * SortOrderJsonAdapter qualifier on fromJson and on the toJson parameter ties this pair to
 * SortOrder values that carry that qualifier.
 */
package com.dortano.client.feature.collections.models.adapters

import com.dortano.client.feature.collections.models.personalised.SortOrder
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import sorting.OrderItem
import sorting.StringOrderItem

public object SortOrderAdapter {

    /**
     * Reads an array of nested sort orders. After the first element fails to parse, the remaining
     * elements are read as nested sort orders or plain strings, element by element.
     */
    private fun readItems(reader: JsonReader): List<OrderItem> {
        return ArrayList<OrderItem>().apply {
            reader.beginArray()
            try {
                while (reader.hasNext()) {
                    // fromJson starts with beginObject, so a string element throws there; for
                    // example, [{"id":"a"},"b"] adds the order for a, and the catch block then
                    // reads "b" as StringOrderItem("b").
                    add(fromJson(reader))
                }
            } catch (e: Exception) {
                // Items that are not sort orders are read as plain strings.
                while (reader.hasNext()) {
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        add(fromJson(reader))
                    } else reader.nextString().also { value ->
                        add(StringOrderItem(value))
                    }
                }
            }
            // Consumes the closing bracket on both paths so that the enclosing fromJson can go on
            // reading its object.
            reader.endArray()
        }
    }

    private fun writeItems(writer: JsonWriter, items: List<OrderItem>) {
        writer.beginArray()
        // Elements that are neither SortOrder nor StringOrderItem are left out of the written
        // array.
        items.forEach {
            when (it) {
                is SortOrder -> toJson(writer, it)
                is StringOrderItem -> writer.value(it.value)
                else -> {
                    // no-op
                }
            }
        }
        writer.endArray()
    }

    @SortOrderJsonAdapter
    @FromJson
    public fun fromJson(reader: JsonReader): SortOrder {
        return reader.let {
            var id: String? = null
            var items: List<OrderItem> = ArrayList()
            reader.beginObject()
            while (reader.hasNext()) {
                reader.nextName().run {
                    when (this) {
                        "id" -> id = reader.nextString()
                        "items" -> {
                            items = readItems(reader)
                        }
                        else -> reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // A missing id becomes an empty string and a missing items key leaves an empty list;
            // keys other than id and items are skipped.
            SortOrder(
                id ?: "",
                items
            )
        }
    }

    @ToJson
    public fun toJson(writer: JsonWriter, @SortOrderJsonAdapter item: SortOrder?) {
        writer.beginObject()

        writer.name("id")
        writer.value(item?.id)

        writer.name("items")

        // A null item still writes an object whose items array is empty.
        writeItems(writer, item?.items ?: emptyList())

        writer.endObject()
    }
}
