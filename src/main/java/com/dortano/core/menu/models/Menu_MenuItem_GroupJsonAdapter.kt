/*
 * Reads and writes Menu.MenuItem.Group as a JSON object with id, type, alias and items. id and
 * items are required and must not be null. alias may be null or absent. type may be absent, in
 * which case the Group is built through a cached reflective constructor that takes a bit mask, so
 * the default for type applies. toJson always writes all four keys in that order.
 */
package com.dortano.core.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto.MenuItemType

/**
 * {@code JsonAdapter} for {@link Menu.MenuItem.Group}.
 */
public class Menu_MenuItem_GroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Menu.MenuItem.Group>() {
    /**
     * The order of names here fixes the selectName results 0 to 3 that the when branches below
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
            "alias", "items")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<MenuItemType> = moshi.adapter(MenuItemType::class.java, emptySet(),
            "type")

    /**
     * The adapter is nullable, so a JSON null for alias is stored as null instead of throwing.
     */
    private val aliasAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alias")

    private val itemsAdapter: JsonAdapter<List<Menu.MenuItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Menu.MenuItem::class.java), emptySet(), "items")

    // Constructor taking a defaults bit mask, used when "type" is absent from the JSON
    @Volatile
    private var constructorRef: Constructor<Menu.MenuItem.Group>? = null

    public override fun fromJson(reader: JsonReader): Menu.MenuItem.Group {
        var id: String? = null
        var type: MenuItemType? = null
        var alias: String? = null
        var items: List<Menu.MenuItem>? = null
        // The mask starts with every bit set. Reading type clears bit 1, giving binary ...11101,
        // which is -3; bit 1 is the position of type, the second constructor parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
                            reader)
                    // "type" was read, so its default value is not needed
                    mask = -3
                }
                2 -> alias = aliasAdapter.fromJson(reader)
                3 ->
                    items = itemsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("items", "items",
                            reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means type was read, so the plain constructor is called directly, and the cast of
        // type cannot see null because the mask only becomes -3 after a non-null read. An object
        // without type skips to the reflective path below.
        if (mask == -3) {
            return Menu.MenuItem.Group(
                id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                type = type as MenuItemType,
                alias = alias,
                items = items ?: throw MoshiUtil.missingProperty("items", "items", reader)
            )
        }
        // The constructor is looked up once and kept in the volatile field. Concurrent first calls
        // may each do the lookup and store an equivalent constructor.
        val localConstructor: Constructor<Menu.MenuItem.Group> = this.constructorRef
            ?: Menu.MenuItem.Group::class.java.getDeclaredConstructor(
                String::class.java,
                MenuItemType::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments take their defaults, and the trailing
        // null fills the marker parameter. id and items are still checked for absence first.
        return localConstructor.newInstance(
            id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            type,
            alias,
            items ?: throw MoshiUtil.missingProperty("items", "items", reader),
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Menu.MenuItem.Group?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
     * Capacity 41 is the exact length: 21 for the prefix, 19 for Menu.MenuItem.Group and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("Menu.MenuItem.Group").append(')') }
}
