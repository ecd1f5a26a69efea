/*
 * Converts a Menu.MenuItem.SubMenu to and from a JSON object, handing each property value to an
 * adapter taken from the Moshi instance at construction. fromJson reads the properties in any
 * order into locals, checks the required ones, and then builds the object. A bit mask records
 * whether "type" was read. If it was, the primary constructor is called directly; if not, a
 * reflective constructor that supplies type's default is looked up once and cached in
 * constructorRef. toJson writes all nine properties in a fixed order.
 */
package com.dortano.core.menu.models

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto.MenuItemType
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class Menu_MenuItem_SubMenuJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Menu.MenuItem.SubMenu>() {
    /**
     * Each name's position is the index that selectName returns, so 0 is "id" and 8 is "items";
     * reordering this list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
            "alias", "displayOption", "sectionNavigation", "isDefaultChild", "imageUrl",
            "items"
    )

    /**
     * Serves the required id; the last argument only names the property in errors raised while
     * Moshi builds the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id"
    )

    private val menuTypeAdapter: JsonAdapter<MenuItemType> = moshi.adapter(MenuItemType::class.java,
            emptySet(), "type"
    )

    /**
     * One adapter is shared by every optional string property: title, alias, displayOption,
     * sectionNavigation and imageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDefaultChild"
    )

    /**
     * Each element is decoded by the adapter Moshi resolves for Menu.MenuItem.
     */
    private val listAdapter: JsonAdapter<List<Menu.MenuItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Menu.MenuItem::class.java), emptySet(), "items")

    /**
     * Set on the first decode that lacks "type" and reused afterwards; concurrent first calls at
     * worst look the constructor up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<Menu.MenuItem.SubMenu>? = null

    /**
     * The capacity 43 is exact: a 21-character prefix, the 21-character class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("Menu.MenuItem.SubMenu").append(')')
        }

    override fun fromJson(reader: JsonReader): Menu.MenuItem.SubMenu {
        reader.beginObject()

        // Starts with every bit set; bit 1 (value 2) stands for type, the second constructor
        // parameter. Reading "type" clears it, which leaves -3 (0xfffffffd), the value the return
        // tests.
        var mask0 = -1
        var id: String? = null
        var type: MenuItemType? = null
        var title: String? = null
        var alias: String? = null
        var displayOption: String? = null
        var sectionNavigation: String? = null
        var isDefaultChild: Boolean? = null
        var imageUrl: String? = null
        var items: List<Menu.MenuItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails here at once, while a missing "id" is only caught after
                // endObject. A repeated key overwrites the earlier value.
                0 -> id =
                        stringAdapter.fromJson(reader) ?:
                                throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> {
                    type =
                            menuTypeAdapter.fromJson(reader) ?:
                                    throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                // For optional strings, a JSON null and an absent key both leave null, and the
                // mask tracks neither case.
                2 -> title =
                        nullableStringAdapter.fromJson(reader)
                3 -> alias =
                        nullableStringAdapter.fromJson(reader)
                4 -> displayOption =
                        nullableStringAdapter.fromJson(reader)
                5 -> sectionNavigation =
                        nullableStringAdapter.fromJson(reader)
                6 -> isDefaultChild =
                        booleanAdapter.fromJson(reader) ?:
                                throw MoshiUtil.unexpectedNull("isDefaultChild", "isDefaultChild",
                                        reader)
                7 -> imageUrl =
                        nullableStringAdapter.fromJson(reader)
                8 -> items =
                        listAdapter.fromJson(reader) ?:
                                throw MoshiUtil.unexpectedNull("items", "items", reader)
            }
        }
        reader.endObject()
        // "type" was present, so the primary constructor can be used without defaults
        return if (mask0 == 0xfffffffd.toInt()) {
            // The cast holds because the mask shows that type received a non-null value.
            Menu.MenuItem.SubMenu(
                    id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                    type = type as MenuItemType,
                    title = title,
                    alias = alias,
                    displayOption = displayOption,
                    sectionNavigation = sectionNavigation,
                    isDefaultChild = isDefaultChild ?: throw MoshiUtil.missingProperty("isDefaultChild",
                            "isDefaultChild", reader),
                    imageUrl = imageUrl,
                    items = items ?: throw MoshiUtil.missingProperty("items", "items", reader)
            )
        } else {
            // Synthetic constructor that applies default values for the unset bits of the mask
            val localConstructor: Constructor<Menu.MenuItem.SubMenu> = this.constructorRef ?:
                    Menu.MenuItem.SubMenu::class.java.getDeclaredConstructor(String::class.java,
                    MenuItemType::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Here mask0 is still -1, so bit 1 makes the constructor replace the null type with
            // its default; the final null fills the marker parameter.
            localConstructor.newInstance(
                    id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                    type,
                    title,
                    alias,
                    displayOption,
                    sectionNavigation,
                    isDefaultChild ?: throw MoshiUtil.missingProperty("isDefaultChild", "isDefaultChild",
                            reader),
                    imageUrl,
                    items ?: throw MoshiUtil.missingProperty("items", "items", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Menu.MenuItem.SubMenu?) {
        // Null is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The properties are written in the same order as options; whether a null entry appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        menuTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value_.alias)
        writer.name("displayOption")
        nullableStringAdapter.toJson(writer, value_.displayOption)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("isDefaultChild")
        booleanAdapter.toJson(writer, value_.isDefaultChild)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("items")
        listAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
