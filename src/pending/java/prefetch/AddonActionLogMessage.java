/*
 * Produces a deferred log text for an addon manager action: nothing is formatted until invoke is
 * called, and the int given to the constructor fixes which of two texts is returned.
 */
package prefetch;

import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate;
import kotlin.reflect.KProperty;

public final class AddonActionLogMessage implements kotlin.jvm.functions.Function0 {
    public final com.sky.core.player.addon.common.AddonManagerAction action;
    public final int kind;

    /**
     * kind is stored as given with no range check, so any value other than 0, negative ones
     * included, falls to the default text.
     */
    public AddonActionLogMessage(com.sky.core.player.addon.common.AddonManagerAction addonManagerAction, int i) {
        this.kind = i;
        this.action = addonManagerAction;
    }

    @Override
    public final Object invoke() {
        // kind 0 logs the action being performed. Any other value logs that nothing is done for
        // it.
        switch (this.kind) {
            case 0:
                KProperty[] properties = PrecursorAddonManagerDelegate.e;
                StringBuilder sb = new StringBuilder("performAction ");
                // The action goes through StringBuilder.append(Object), so a null action prints as
                // "null".
                sb.append(this.action);
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder("No action to take for ");
                sb2.append(this.action);
                return sb2.toString();
        }
    }
}
