/*
 * Lazily formats one log line around a single string, with kind selecting the template; the text
 * is built only when invoke() runs, and each call builds it anew.
 */
package app.cdn;

import com.sky.core.player.addon.common.internal.util.NativeLogger;

import kotlin.jvm.functions.Function0;

public final class LazyMessage implements Function0 {
    public final String value;
    public final int kind;

    public LazyMessage(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 wrap the value in fixed text, e.g. kind 3 with "movies" yields "Downgrade
        // migration detected for movies. No action required."
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("setCurrentCdn: ");
                sb.append(this.value);
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("requestUrl: ");
                sb2.append(this.value);
                return sb2.toString();
            case 2:
                StringBuilder sb3 = new StringBuilder();
                sb3.append("Offline info updated: [");
                sb3.append(this.value);
                sb3.append("]. Updating bookmark.");
                return sb3.toString();
            case 3:
                StringBuilder sb4 = new StringBuilder();
                sb4.append("Downgrade migration detected for ");
                sb4.append(this.value);
                sb4.append(". No action required.");
                return sb4.toString();
            // Kinds 4 to 8 hand the value to a NativeLogger.DefaultImpls helper per kind and
            // return its result as is.
            case 4:
                return NativeLogger.DefaultImpls.c(this.value);
            case 5:
                return NativeLogger.DefaultImpls.b(this.value);
            case 6:
                return NativeLogger.DefaultImpls.e(this.value);
            case 7:
                return NativeLogger.DefaultImpls.d(this.value);
            case 8:
                return NativeLogger.DefaultImpls.a(this.value);
            // Kind 9 returns the stored string unchanged, which may be null.
            case 9:
                return this.value;
            // Every other kind, including negative ones, appends the cancellation suffix; a null
            // value appends as the text null.
            default:
                StringBuilder sb5 = new StringBuilder();
                sb5.append(this.value);
                sb5.append(" coroutine was cancelled");
                return sb5.toString();
        }
    }
}
