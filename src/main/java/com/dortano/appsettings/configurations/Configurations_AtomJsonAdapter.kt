/*
 * Converts Configurations.Atom to and from a JSON object with five keys: two strings (root and
 * menu) and three nested objects (node, widget and submenuAlias). The nested objects are handled
 * by adapters that Moshi resolves for their types. fromJson reads keys in any order, clearing one
 * mask bit per key. It then builds the Atom directly when all five arrived, or through the
 * reflectively found defaults constructor, cached in constructorRef, when any is missing. toJson
 * writes all five keys in declaration order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Generated JSON Adapter for [Configurations.Atom]
 */
class Configurations_AtomJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Atom>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("root", "node", "widget", "menu", "submenuAlias")
    /**
     * One String adapter is shared by both root and menu.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "root")
    /**
     * These nested adapters come from the same Moshi instance. Node resolves to the adapter in
     * Configurations_Atom_NodeJsonAdapter.
     */
    private val nodeAdapter: JsonAdapter<Configurations.Atom.Node> = moshi.adapter(Configurations.Atom.Node::class.java, emptySet(), "node")
    private val widgetAdapter: JsonAdapter<Configurations.Atom.Widget> = moshi.adapter(Configurations.Atom.Widget::class.java, emptySet(), "widget")
    private val submenuAliasAdapter: JsonAdapter<Configurations.Atom.SubmenuAlias> = moshi.adapter(Configurations.Atom.SubmenuAlias::class.java, emptySet(), "submenuAlias")

    override fun fromJson(reader: JsonReader): Configurations.Atom {
        var root: String? = null
        var node: Configurations.Atom.Node? = null
        var widget: Configurations.Atom.Widget? = null
        var menu: String? = null
        var submenuAlias: Configurations.Atom.SubmenuAlias? = null

        reader.beginObject()
        // Bits 0 to 4 mark root, node, widget, menu and submenuAlias, in the order of options.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    root = stringAdapter.fromJson(reader)
                    if (root == null) {
                        throw MoshiUtil.unexpectedNull("root", "root", reader)
                    }
                    mask0 = (mask0 and 1.inv())
                }
                1 -> {
                    node = nodeAdapter.fromJson(reader)
                    if (node == null) {
                        throw MoshiUtil.unexpectedNull("node", "node", reader)
                    }
                    mask0 = (mask0 and 2.inv())
                }
                2 -> {
                    widget = widgetAdapter.fromJson(reader)
                    if (widget == null) {
                        throw MoshiUtil.unexpectedNull("widget", "widget", reader)
                    }
                    mask0 = (mask0 and 4.inv())
                }
                3 -> {
                    menu = stringAdapter.fromJson(reader)
                    if (menu == null) {
                        throw MoshiUtil.unexpectedNull("menu", "menu", reader)
                    }
                    mask0 = (mask0 and 8.inv())
                }
                4 -> {
                    submenuAlias = submenuAliasAdapter.fromJson(reader)
                    if (submenuAlias == null) {
                        throw MoshiUtil.unexpectedNull("submenuAlias", "submenuAlias", reader)
                    }
                    mask0 = (mask0 and 0x10.inv())
                }
            }
        }
        reader.endObject()
        // All five bits cleared gives 0xffffffe0. If widget alone is absent, mask0 is 0xffffffe4,
        // and bit 2 makes the defaults constructor fill widget from its default.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.Atom(
                root!!,
                node!!,
                widget!!,
                menu!!,
                submenuAlias!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Configurations.Atom> = this.constructorRef ?:
            Configurations.Atom::class.java.getDeclaredConstructor(String::class.java, Configurations.Atom.Node::class.java, Configurations.Atom.Widget::class.java, String::class.java, Configurations.Atom.SubmenuAlias::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor signature: five values, the
            // Int mask, then the marker. Reordering either breaks the reflective call.
            localConstructor.newInstance(
                root,
                node,
                widget,
                menu,
                submenuAlias,
                mask0,
                null
            )
        }
    }

    /**
     * Nested values are written by their own adapters, which may throw if those adapters reject
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.Atom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("root")
        stringAdapter.toJson(writer, value_.root)

        writer.name("node")
        nodeAdapter.toJson(writer, value_.node)

        writer.name("widget")
        widgetAdapter.toJson(writer, value_.widget)

        writer.name("menu")
        stringAdapter.toJson(writer, value_.menu)

        writer.name("submenuAlias")
        submenuAliasAdapter.toJson(writer, value_.submenuAlias)

        writer.endObject()
    }

    /**
     * The capacity 41 is 21 for the prefix plus 19 for Configurations.Atom plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(41).append("GeneratedJsonAdapter(").append("Configurations.Atom").append(')').toString()

    /**
     * Holds the defaults constructor after its first lookup, so only the first incomplete Atom
     * pays the reflection cost.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.Atom>? = null
}
