/*
 * Reads and writes AppServiceConfigs.Atom, where root, node, widget and menu are required and
 * audioSubtitle falls back to the constructor default when it is absent. fromJson records whether
 * audioSubtitle was seen in a bit mask. It then picks either the plain constructor or the Kotlin
 * defaults constructor, which is looked up by reflection once and cached in constructorRef. Node
 * and Widget values go to the adapters Moshi supplies, and the three string fields share one
 * non-null adapter.
 */
package com.dortano.client.components.configuration

import com.dortano.client.components.configuration.AppServiceConfigs.Atom
import com.dortano.client.components.configuration.AppServiceConfigs.Atom.Node
import com.dortano.client.components.configuration.AppServiceConfigs.Atom.Widget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppServiceConfigs_AtomJsonAdapter(
  moshi: Moshi
): JsonAdapter<Atom>() {
  private val options: JsonReader.Options = JsonReader.Options.of("root", "node", "widget", "menu",
      "audioSubtitle")

  /**
   * Shared by root, menu and audioSubtitle, so an explicit null in any of them throws
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "root")

  private val nodeAdapter: JsonAdapter<Node> = moshi.adapter(Atom.Node::class.java, emptySet(),
      "node")

  private val widgetAdapter: JsonAdapter<Widget> = moshi.adapter(Atom.Widget::class.java, emptySet(),
      "widget")

  @Volatile
  private var constructorRef: Constructor<Atom>? = null

  override fun fromJson(reader: JsonReader): Atom {
    var root: String? = null
    var node: Atom.Node? = null
    var widget: Atom.Widget? = null
    var menu: String? = null
    var audioSubtitle: String? = null
    // Bit 4 is cleared once audioSubtitle has been read; set bits select constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          root = stringAdapter.fromJson(reader) ?: throw unexpectedNull("root", "root", reader)
        }

        1 -> {
          node = nodeAdapter.fromJson(reader) ?: throw unexpectedNull("node", "node", reader)
        }

        2 -> {
          widget = widgetAdapter.fromJson(reader) ?: throw unexpectedNull("widget", "widget", reader)
        }

        3 -> {
          menu = stringAdapter.fromJson(reader) ?: throw unexpectedNull("menu", "menu", reader)
        }

        4 -> {
          audioSubtitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("audioSubtitle",
              "audioSubtitle", reader)
          // Clears bit 4 (value 16): -1 and -17 gives -17, which is 0xffffffef as an Int.
          mask0 = mask0 and 0xffffffef.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -17 only when audioSubtitle was read with a non-null value, so the cast
    // below cannot meet null. When the key is absent the mask stays -1, and the set bit 4 makes
    // the defaults constructor replace the null passed for audioSubtitle with its default.
    if (mask0 == 0xffffffef.toInt()) {
      return Atom(
          root = root ?: throw missingProperty("root", "root", reader),
          node = node ?: throw missingProperty("node", "node", reader),
          widget = widget ?: throw missingProperty("widget", "widget", reader),
          menu = menu ?: throw missingProperty("menu", "menu", reader),
          audioSubtitle = audioSubtitle as String
      )
    } else {
      // Use the synthetic defaults constructor so missing values take the class's defaults.
      val localConstructor: Constructor<Atom> = this.constructorRef
          ?: Atom::class.java.getDeclaredConstructor(String::class.java, Atom.Node::class.java,
              Atom.Widget::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Required fields are still checked before the reflective call, so a missing root fails on
      // this path too. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          root ?: throw missingProperty("root", "root", reader),
          node ?: throw missingProperty("node", "node", reader),
          widget ?: throw missingProperty("widget", "widget", reader),
          menu ?: throw missingProperty("menu", "menu", reader),
          audioSubtitle,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Atom?) {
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
    writer.name("audioSubtitle")
    stringAdapter.toJson(writer, value_.audioSubtitle)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppServiceConfigs.Atom)"
}
