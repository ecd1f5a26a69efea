package app.display

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

/**
 * What a game controller's analogue axes press on [view]: each trigger pulled past its threshold is
 * a key press (the left one rewinds, the right one fast-forwards; some controllers report them as
 * brake and gas), once per pull ([axisIdle]: the axis was let go since).
 */
class KeyEventHandler(val view: View) {
    val axisKeyCodes: Map<Int, Int> = mapOf(
        MotionEvent.AXIS_LTRIGGER to KeyEvent.KEYCODE_MEDIA_REWIND,
        MotionEvent.AXIS_RTRIGGER to KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
        MotionEvent.AXIS_BRAKE to KeyEvent.KEYCODE_MEDIA_REWIND,
        MotionEvent.AXIS_GAS to KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
    )

    val axisThresholds: Map<Int, Double> = axisKeyCodes.keys.associateWith { TRIGGER_THRESHOLD }

    val axisIdle: MutableMap<Int, Boolean> = axisKeyCodes.keys.associateWith { true }.toMutableMap()

    private companion object {
        const val TRIGGER_THRESHOLD = 0.5
    }
}
