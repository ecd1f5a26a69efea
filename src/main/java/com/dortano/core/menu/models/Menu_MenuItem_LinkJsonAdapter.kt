/*
 * Converts a Menu.MenuItem.Link to and from a JSON object in one pass. It reads each known field
 * through an adapter obtained from Moshi at construction, and only id, type and isDefaultChild are
 * enforced. It builds the link with the plain constructor when "type" was present, or with the
 * reflectively found Kotlin defaults constructor, cached across calls, when it was not. Writing
 * outputs every property in a fixed order.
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

class Menu_MenuItem_LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Menu.MenuItem.Link>() {
    /**
     * The when branches in fromJson use these positions, so "uri" is index 8 and any insertion
     * shifts the later indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "alias",
        "displayOption",
        "sectionNavigation",
        "isDefaultChild",
        "imageUrl",
        "uri"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<MenuItemType> = moshi.adapter(MenuItemType::class.java, emptySet(), "type")

    /**
     * Shared by title, alias, displayOption, sectionNavigation, imageUrl and uri; "title" only
     * labels errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
        "isDefaultChild")

    /**
     * The constructor is found on first use of the default path and reused by later reads from any
     * thread.
     */
    @Volatile
    private var cachedConstructor: Constructor<Menu.MenuItem.Link>? = null

    override fun fromJson(reader: JsonReader): Menu.MenuItem.Link {
        var id: String? = null
        var type: MenuItemType? = null
        var title: String? = null
        var alias: String? = null
        var displayOption: String? = null
        var sectionNavigation: String? = null
        var isDefaultChild: Boolean? = null
        var imageUrl: String? = null
        var uri: String? = null
        // Starts with every bit set, meaning all defaults are requested; only type's bit is later
        // cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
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
                        // Same bit arithmetic as a full mask: -1 AND 0xFFFFFFFD gives -3.
                        mask = mask and 0xfffffffd.toInt()
                    }
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    displayOption = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    sectionNavigation = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    isDefaultChild = booleanAdapter.fromJson(reader)
                    if (isDefaultChild == null) {
                        throw unexpectedNull("isDefaultChild", "isDefaultChild", reader)
                    }
                }
                7 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    // Unlike id, a null or absent uri is accepted and stays null.
                    uri = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both name and value keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when type was present does the plain constructor run; missing id or isDefaultChild
        // still throws here.
        if (mask == -3) {
            return Menu.MenuItem.Link(
                id = id ?: throw missingProperty("id", "id", reader),
                type = type as MenuItemType,
                title = title,
                alias = alias,
                displayOption = displayOption,
                sectionNavigation = sectionNavigation,
                isDefaultChild = isDefaultChild ?: throw missingProperty("isDefaultChild", "isDefaultChild",
                    reader),
                imageUrl = imageUrl,
                uri = uri
            )
        } else {
            val localConstructor: Constructor<Menu.MenuItem.Link>? = this.cachedConstructor
            // Must list the constructor's parameter types in order, then Int and the marker class;
            // a mismatch fails with NoSuchMethodException on the first link that lacks a type.
            val constructor: Constructor<Menu.MenuItem.Link> = localConstructor ?:
                    Menu.MenuItem.Link::class.java.getDeclaredConstructor(
                        String::class.java,
                        MenuItemType::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                this.cachedConstructor = it
            }
            // A null type passed here is replaced by the class's default because bit 1 of the mask
            // is still set.
            return constructor.newInstance(
                (id ?: throw missingProperty("id", "id", reader)), 
                type, 
                title, 
                alias, 
                displayOption, 
                sectionNavigation, 
                (isDefaultChild ?: throw missingProperty("isDefaultChild", "isDefaultChild", reader)), 
                imageUrl, 
                uri, 
                mask, 
                /* DefaultConstructorMarker= */ 
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Menu.MenuItem.Link?) {
        // Writing a null link directly throws; nullSafe() is needed for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value.id)
            writer.name("type")
            typeAdapter.toJson(writer, value.type)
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
            // uri is written last; a null value is emitted or dropped according to the writer's
            // serializeNulls setting.
            writer.name("uri")
            nullableStringAdapter.toJson(writer, value.uri)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 21 prefix characters, 18 for the name and the closing parenthesis total 40, matching the
        // capacity.
        val sb = StringBuilder(40)
        return sb.append("GeneratedJsonAdapter(").append("Menu.MenuItem.Link").append(')').toString()
    }
}
