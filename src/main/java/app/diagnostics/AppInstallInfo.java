/*
 * Reports facts about the installed app: which package installed it, whether its build is
 * debuggable, and a shared value computed on first use. The installer lookup picks the platform
 * API by SDK level and substitutes "unknown" for a missing answer, while any failure escapes
 * unchecked through a generic rethrow helper.
 */
package app.diagnostics;

import android.content.Context;
import android.os.Build;

import kotlin.Lazy;
import kotlin.LazyKt;
import player.session.MessageSupplier;

public final class AppInstallInfo {

    // The device's id (Settings.Secure's android id), read once.
    public static final Lazy<Object> lazyInstance;

    static {
        lazyInstance = LazyKt.lazy(new MessageSupplier(26));
    }

    public static String installerPackageName(Context context) {
        try {
            String installingPackageName;
            // getInstallSourceInfo exists from API 30; older levels only offer
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT < 30) {
                installingPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            } else {
                installingPackageName = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return installingPackageName != null ? installingPackageName : "unknown";
        } catch (Throwable thrown) {
            // getInstallSourceInfo declares a checked exception; it is rethrown unchecked
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isDebuggable(Context context) {
        // A null context gives false instead of throwing; mask 2 is
        // ApplicationInfo.FLAG_DEBUGGABLE.
        return context != null && ((context.getApplicationInfo().flags & 2) != 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
