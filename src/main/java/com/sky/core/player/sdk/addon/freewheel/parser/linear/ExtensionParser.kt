package com.sky.core.player.sdk.addon.freewheel.parser.linear

import com.sky.core.player.addon.common.metadata.Extension
import com.sky.core.player.sdk.addon.freewheel.parser.BaseFreewheelXMLParser
import org.xmlpull.v1.XmlPullParser

/** Reads the Extensions block of a VAST InLine ad: each Extension's type and creative parameters. */
class ExtensionParser : BaseFreewheelXMLParser() {

    /** The parser on the Extensions start tag; iteration ends at its end tag. */
    fun parseExtensions(parser: XmlPullParser): List<Extension> {
        requireStartTag(parser, "Extensions")
        val extensions = mutableListOf<Extension>()
        parser.iterateXml({ xpp, tag ->
            if (tag == "Extension") extensions.add(parseExtension(xpp))
            false
        }, { _, tag -> tag == "Extensions" })
        return extensions
    }

    private fun parseExtension(parser: XmlPullParser): Extension {
        val type = parser.getAttr("type")
        val parameters = linkedMapOf<String, String>()
        parser.iterateXml({ xpp, tag ->
            if (tag == "CreativeParameter") {
                val name = xpp.getAttr("name")
                val value = xpp.readText()
                if (name != null) parameters[name] = value
            }
            false
        }, { _, tag -> tag == "Extension" })
        return Extension(type, parameters)
    }
}
