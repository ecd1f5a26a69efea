/*
 * Answers SDK level questions by comparing the running device's Build.VERSION.SDK_INT with the
 * given level. On a device at level 29, isAbove(29) is false while isAboveOrEquals(29) and
 * isEquals(29) are true.
 */
package app.device;

import android.os.Build;

import com.sky.core.player.sdk.util.SdkChecker;

public final class DefaultSdkChecker implements SdkChecker {
    @Override
    public final boolean isAbove(int level) {
        return Build.VERSION.SDK_INT > level;
    }

    @Override
    public final boolean isAboveOrEquals(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    @Override
    public final boolean isBelow(int level) {
        return Build.VERSION.SDK_INT < level;
    }

    @Override
    public final boolean isBelowOrEquals(int level) {
        return Build.VERSION.SDK_INT <= level;
    }

    @Override
    public final boolean isEquals(int level) {
        return Build.VERSION.SDK_INT == level;
    }
}
