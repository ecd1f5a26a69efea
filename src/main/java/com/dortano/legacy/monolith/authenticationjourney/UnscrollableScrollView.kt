/*
 * A ScrollView whose own touch handling is replaced, so user drags never scroll it.
 */
package com.dortano.legacy.monolith.authenticationjourney

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

internal class UnscrollableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Returns true without calling super, which consumes the gesture but skips ScrollView's
     * scrolling logic.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
