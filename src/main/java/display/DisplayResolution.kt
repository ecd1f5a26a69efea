/*
 * Reads the default display's current mode size, and logs both changes in that size and mismatches
 * against an expected size. currentResolution is the only read path: it stores each size in
 * lastResolution so later calls can spot a change, and reportMismatch calls it before comparing.
 */
package display

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.view.Display
import com.fenrario.dortano.util.Logger
import androidx.media3.common.util.Util
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

object DisplayResolution {
    // Messages already logged, so each mismatch is reported once.
    @JvmField
    val reportedMismatches: MutableSet<String?> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Last size seen by currentResolution; null until the first call that finds a display.
     */
    @JvmField
    val lastResolution = AtomicReference<Point>()

    /**
     * Logs nothing when there is no default display or both sides match. A null expected value
     * never matches, so 1920x1080 expected against 1280x720 logs "1920x1080 vs 1280x720" once per
     * source and message pair.
     */
    @JvmStatic
    fun reportMismatch(context: Context, source: String, expectedWidth: Int?, expectedHeight: Int?) {
        val point = currentResolution(context)
        if (point != null) {
            if (expectedWidth != null && point.x == expectedWidth) {
                if (expectedHeight != null && point.y == expectedHeight) {
                    return
                }
            }
            val actual = format(point)
            val extras = mapOf("displayResolution" to actual)
            val message = "${expectedWidth}x$expectedHeight vs $actual"
            val key = source + message
            if (!reportedMismatches.contains(key)) {
                Logger.info(source, message, extras)
                reportedMismatches.add(key)
            }
        }
    }

    @JvmStatic
    fun format(point: Point): String {
        return "${point.x}x${point.y}"
    }

    @JvmStatic
    fun currentResolution(context: Context): Point? {
        val display = (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(Display.DEFAULT_DISPLAY) ?: return null
        val point = Util.getCurrentDisplayModeSize(context, display)
        // getAndSet swaps the new size in atomically, so the comparison uses the value that was
        // current just before this read.
        val previous = lastResolution.getAndSet(point)
        if (previous != null && !previous.equals(point)) {
            val before = format(previous)
            val after = format(point)
            val extras = mapOf("displayResolution" to after)
            Logger.info("DisplayResolutionChanged", "$before vs $after", extras)
        }
        return point
    }
}
