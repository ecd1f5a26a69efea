/*
 * Converts a Menu.MenuItem.Separator, which carries only an id and a type, to and from JSON.
 * Reading requires id, skips unknown keys, and uses Kotlin's defaults constructor, found by
 * reflection and cached, when type is absent.
 */
package com.dortano.core.menu.models

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto.MenuItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class Menu_MenuItem_SeparatorJsonAdapter(moshi: Moshi) : JsonAdapter<Menu.MenuItem.Separator>() {
    /**
     * Index 0 is "id" and index 1 is "type", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<MenuItemType> = moshi.adapter(MenuItemType::class.java, emptySet(), "type")

    @Volatile
    private var cachedConstructor: Constructor<Menu.MenuItem.Separator>? = null

    override fun fromJson(reader: JsonReader): Menu.MenuItem.Separator {
        var id: String? = null
        var type: MenuItemType? = null
        // Bit 1 stands for type; it is cleared only once a non-null type is read, turning -1 into
        // -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A separator object with extra keys still parses, because every unlisted name lands
            // in the -1 branch.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    } else {
                        mask = mask and 0xfffffffd.toInt()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The plain constructor is used only when type was given; otherwise the default for type
        // must come from the synthetic constructor.
        if (mask == -3) {
            return Menu.MenuItem.Separator(
                id = id ?: throw missingProperty("id", "id", reader),
                type = type as MenuItemType
            )
        } else {
            val localConstructor: Constructor<Menu.MenuItem.Separator>? = this.cachedConstructor
            // The parameter list is the two properties, then the Int mask and the marker class,
            // and must stay aligned with the class's constructor.
            val constructor: Constructor<Menu.MenuItem.Separator> = localConstructor ?:
                    Menu.MenuItem.Separator::class.java.getDeclaredConstructor(
                        String::class.java,
                        MenuItemType::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                this.cachedConstructor = it
            }
            // Passes the null type and the mask -1, so the constructor fills in type's default.
            return constructor.newInstance(
                (id ?: throw missingProperty("id", "id", reader)), 
                type, 
                mask, 
                /* DefaultConstructorMarker= */ 
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Menu.MenuItem.Separator?) {
        // Non-null values only; use nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value.id)
            writer.name("type")
            typeAdapter.toJson(writer, value.type)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 21 prefix characters, 23 for "Menu.MenuItem.Separator" and 1 parenthesis make 45.
        val sb = StringBuilder(45)
        return sb.append("GeneratedJsonAdapter(").append("Menu.MenuItem.Separator").append(')').toString()
    }
}
