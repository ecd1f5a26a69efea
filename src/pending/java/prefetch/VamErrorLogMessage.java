/*
 * Wraps an ad break request error so its log text is built only when invoke runs, with the
 * constructor's int choosing how much of the error appears.
 */
package prefetch;

import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate;
import kotlin.reflect.KProperty;

public final class VamErrorLogMessage implements kotlin.jvm.functions.Function0 {
    public final com.sky.core.player.addon.common.error.AdBreakRequestError error;
    public final int kind;

    /**
     * No range check is made on kind, so negative or large values land in the default branch.
     */
    public VamErrorLogMessage(com.sky.core.player.addon.common.error.AdBreakRequestError adBreakRequestError, int i) {
        this.kind = i;
        this.error = adBreakRequestError;
    }

    @Override
    public final Object invoke() {
        // kinds 0 and 1 produce the same "onVamError" text with the whole error. Any other value
        // prints only its status code.
        switch (this.kind) {
            case 0:
                KProperty[] properties = PrecursorAddonManagerDelegate.e;
                StringBuilder sb = new StringBuilder("onVamError ");
                sb.append(this.error);
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder("onVamError ");
                sb2.append(this.error);
                return sb2.toString();
            default:
                // This branch calls a method on the error, so unlike the two append branches it
                // needs a non-null error.
                return "onVamError statusCode " + this.error.getStatusCode();
        }
    }
}
