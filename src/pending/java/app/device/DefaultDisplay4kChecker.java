/*
 * Reports whether the default display is at least 3840 by 2160. It gets the display through the
 * DisplayManager held by the ContextHolder and asks the injected sizeMapper for its size as a
 * Point.
 */
package app.device;

import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.view.Display;

import app.context.ContextHolder;

import com.sky.core.player.sdk.util.Display4kChecker;

public final class DefaultDisplay4kChecker implements Display4kChecker {
    public final ContextHolder contextHolder;
    public final ContextFunction sizeMapper;

    public DefaultDisplay4kChecker(ContextHolder contextHolder, ContextFunction contextFunction) {
        this.contextHolder = contextHolder;
        this.sizeMapper = contextFunction;
    }

    @Override
    public final boolean isDisplay4kCapable() {
        // Display id 0 is the default display. If it is unavailable, getDisplay returns null and
        // the method answers false.
        Display display = ((DisplayManager) this.contextHolder.context.getSystemService("display")).getDisplay(0);
        if (display != null) {
            Point point = (Point) this.sizeMapper.invoke(display);
            // Both axes must pass. A 3840x2160 size returns true, but a portrait 2160x3840 fails
            // because x is 2160.
            if (point.y >= 2160 && point.x >= 3840) {
                return true;
            }
        }
        return false;
    }
}
