/*
 * Converts a Menu.MenuItem.Item to and from a JSON object, including its nested list of child menu
 * items. Reading walks the object once and hands each known field to an adapter taken from the
 * Moshi instance at construction. It then builds the item with the normal constructor, or, when
 * "type" was absent, with Kotlin's synthetic defaults constructor, which it finds by reflection
 * and caches. Writing emits every property in a fixed order using the same adapters. Children go
 * through the adapter Moshi holds for List<Menu.MenuItem>, so parsing recurses into each child's
 * own adapter.
 */
package com.dortano.core.menu.models

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto.MenuItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class Menu_MenuItem_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Menu.MenuItem.Item>() {
    /**
     * The position of each name is the branch index returned by selectName in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "nodeId",
        "title",
        "alias",
        "displayOption",
        "sectionNavigation",
        "isDefaultChild",
        "imageUrl",
        "items"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<MenuItemType> = moshi.adapter(MenuItemType::class.java, emptySet(), "type")

    /**
     * One nullable string adapter serves every optional text field; the "nodeId" argument only
     * names the property in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nodeId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
        "isDefaultChild")

    /**
     * Each element is read and written as a Menu.MenuItem, so the nesting depth of the menu is
     * limited only by the input.
     */
    private val itemsAdapter: JsonAdapter<List<Menu.MenuItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Menu.MenuItem::class.java), emptySet(), "items")

    /**
     * The reflective lookup happens once and is then reused. Volatile makes a value stored by one
     * thread visible to others, and concurrent first calls simply store the constructor again.
     */
    @Volatile
    private var cachedConstructor: Constructor<Menu.MenuItem.Item>? = null

    override fun fromJson(reader: JsonReader): Menu.MenuItem.Item {
        var id: String? = null
        var type: MenuItemType? = null
        var nodeId: String? = null
        var title: String? = null
        var alias: String? = null
        var displayOption: String? = null
        var sectionNavigation: String? = null
        var isDefaultChild: Boolean? = null
        var imageUrl: String? = null
        var items: List<Menu.MenuItem>? = null
        // Kotlin default-argument mask: a set bit tells the synthetic constructor to use that
        // parameter's default. Only bit 1 (type) is ever cleared, so the mask ends as either -1 or
        // -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, while an absent field
                    // fails only after the object ends, through missingProperty.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    } else {
                        // -1 is 0xFFFFFFFF; ANDing with 0xFFFFFFFD clears bit 1, giving -3, which
                        // records that type was supplied.
                        mask = mask and 0xfffffffd.toInt()
                    }
                }
                2 -> {
                    nodeId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    displayOption = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    sectionNavigation = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    isDefaultChild = booleanAdapter.fromJson(reader)
                    if (isDefaultChild == null) {
                        throw unexpectedNull("isDefaultChild", "isDefaultChild", reader)
                    }
                }
                8 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        throw unexpectedNull("items", "items", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means type was read, so the cast cannot fail: the mask only changes after a non-null
        // type.
        if (mask == -3) {
            return Menu.MenuItem.Item(
                id = id ?: throw missingProperty("id", "id", reader),
                type = type as MenuItemType,
                nodeId = nodeId,
                title = title,
                alias = alias,
                displayOption = displayOption,
                sectionNavigation = sectionNavigation,
                isDefaultChild = isDefaultChild ?: throw missingProperty("isDefaultChild", "isDefaultChild",
                    reader),
                imageUrl = imageUrl,
                items = items ?: throw missingProperty("items", "items", reader)
            )
        } else {
            // Here type was absent, so it is passed as null, and bit 1 of the mask makes the
            // constructor substitute the declared default.
            val localConstructor: Constructor<Menu.MenuItem.Item>? = this.cachedConstructor
            // The parameter types must match the class's property order exactly, followed by the
            // Int mask and the marker class. Adding or reordering a property means changing this
            // list, the newInstance arguments and the mask bits together.
            val constructor: Constructor<Menu.MenuItem.Item> = localConstructor ?:
                    Menu.MenuItem.Item::class.java.getDeclaredConstructor(
                        String::class.java,
                        MenuItemType::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                this.cachedConstructor = it
            }
            // Required fields are checked before the reflective call, so a missing id,
            // isDefaultChild or items raises the same error on both paths.
            return constructor.newInstance(
                (id ?: throw missingProperty("id", "id", reader)), 
                type, 
                nodeId, 
                title, 
                alias, 
                displayOption, 
                sectionNavigation, 
                (isDefaultChild ?: throw missingProperty("isDefaultChild", "isDefaultChild", reader)), 
                imageUrl, 
                (items ?: throw missingProperty("items", "items", reader)), 
                mask, 
                /* DefaultConstructorMarker= */ 
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Menu.MenuItem.Item?) {
        // Null is rejected rather than written; callers needing null output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is written, including null ones, but whether those nulls appear
            // depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value.id)
            writer.name("type")
            typeAdapter.toJson(writer, value.type)
            writer.name("nodeId")
            nullableStringAdapter.toJson(writer, value.nodeId)
            writer.name("title")
            nullableStringAdapter.toJson(writer, value.title)
            writer.name("alias")
            nullableStringAdapter.toJson(writer, value.alias)
            writer.name("displayOption")
            nullableStringAdapter.toJson(writer, value.displayOption)
            writer.name("sectionNavigation")
            nullableStringAdapter.toJson(writer, value.sectionNavigation)
            writer.name("isDefaultChild")
            booleanAdapter.toJson(writer, value.isDefaultChild)
            writer.name("imageUrl")
            nullableStringAdapter.toJson(writer, value.imageUrl)
            writer.name("items")
            itemsAdapter.toJson(writer, value.items)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity is the exact result length: 21 characters of prefix, 18 of type name and 1
        // closing parenthesis make 40.
        val sb = StringBuilder(40)
        return sb.append("GeneratedJsonAdapter(").append("Menu.MenuItem.Item").append(')').toString()
    }
}
