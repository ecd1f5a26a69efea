/*
 * Packs four captured values and a case number into one two-argument callable for XML handling. In
 * every case invoke expects an XmlPullParser and a tag name, casts the captured values to the
 * types its branch needs, and hands everything to a static helper on ExtensionParser or
 * TTMLParserImpl. The fourth field is declared Serializable, and both the ArrayList and the String
 * it holds in different branches satisfy that.
 */
package app.addon.parsing

import com.sky.core.player.sdk.addon.freewheel.parser.linear.ExtensionParser
import com.sky.core.player.sdk.addon.ttml.TTMLParserImpl
import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.D_2
import org.xmlpull.v1.XmlPullParser
import p6.p_2
import java.io.Serializable

class XmlParseFunction(
    private val firstArg: Any,
    private val secondArg: Any,
    private val thirdArg: Any,
    private val fourthArg: Serializable,
    private val caseId: Int
) : p_2<Any, Any, Any?> {

    /**
     * Fixes caseId to 0 and reorders the arguments: target goes to firstArg, parentRef to
     * secondArg, extensionParser to thirdArg and nodeList to fourthArg, which is the layout case 0
     * reads back.
     */
    constructor(
        target: D_2<*>,
        extensionParser: ExtensionParser,
        nodeList: ArrayList<*>,
        parentRef: D_2<*>
    ) : this(target, parentRef, extensionParser, nodeList, 0)

    override fun invoke(p1: Any, p2: Any): Any? = when (caseId) {
        0 -> {
            val parser = p1 as XmlPullParser
            val tagName = p2 as String
            // The fields are passed in the order first, third, fourth, second, which undoes the
            // constructor's reordering so that parentRef comes after the list.
            ExtensionParser.parseExtensionBlock(
                firstArg as D_2<*>,
                thirdArg as ExtensionParser,
                fourthArg as ArrayList<*>,
                secondArg as D_2<*>,
                parser,
                tagName
            )
        }
        1 -> {
            val parser = p1 as XmlPullParser
            val tagName = p2 as String
            TTMLParserImpl.handleStructureTag(
                firstArg as A_2<*>,
                secondArg as A_2<*>,
                thirdArg as TTMLParserImpl,
                fourthArg as ArrayList<*>,
                parser,
                tagName
            )
        }
        else -> {
            // Every caseId other than 0 and 1 reaches this branch, which requires thirdArg and
            // fourthArg to hold Strings.
            val parser = p1 as XmlPullParser
            val tagName = p2 as String
            TTMLParserImpl.collectSpanEvents(
                firstArg as TTMLParserImpl,
                secondArg as List<*>,
                thirdArg as String,
                fourthArg as String,
                parser,
                tagName
            )
        }
    }
}
