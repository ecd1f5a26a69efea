/*
 * A one-argument function bound to a Context, whose caseIndex fixes the action. Index 0 passes a
 * Display to ChannelMaskUtil.forDisplay, 1 resolves StyleAttributes through AttributeResolver, and
 * any other index hands a Throwable to ResilienceManager.handleFailure. The input must have the
 * type its case casts to, or ClassCastException is thrown.
 */
package app.device

import android.content.Context
import android.view.Display
import app.audio.ChannelMaskUtil
import app.styles.StyleAttributes
import app.tasks.AttributeResolver
import com.fenrario.dortano.util.ResilienceManager

/**
 * Dispatches to specialized implementations based on [caseIndex].
 */

class ContextFunction(
    val context: Context,
    val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> return ChannelMaskUtil.forDisplay(context, (input as Display))
            1 -> {
                val attrs = input as StyleAttributes
                val resolver = AttributeResolver
                val maskFlags = ChannelMaskUtil.stableFlags
                return AttributeResolver.resolve(context, attrs, null)
            }
            else -> return ResilienceManager.handleFailure(context, (input as Throwable))
        }
    }
}
