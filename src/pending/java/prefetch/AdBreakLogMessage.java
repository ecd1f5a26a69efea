/*
 * Builds a deferred log line about ad-break data from an SSAI source. The constructor used fixes
 * kind: the source-then-data form gives the received text with linear and non-linear ad counts.
 * The data-then-source form gives the updated text with the ad-break count.
 */
package prefetch;

import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate;
import kotlin.reflect.KProperty;

public final class AdBreakLogMessage implements kotlin.jvm.functions.Function0 {
    public final com.sky.core.player.addon.common.ads.AdBreakDataHolder adBreakData;
    public final com.sky.core.player.addon.common.ads.SSAIAdBreakSource source;
    public final int kind;

    public AdBreakLogMessage(com.sky.core.player.addon.common.ads.SSAIAdBreakSource sSAIAdBreakSource, com.sky.core.player.addon.common.ads.AdBreakDataHolder adBreakDataHolder) {
        // Kind 0 selects the received wording in invoke.
        this.kind = 0;
        this.source = sSAIAdBreakSource;
        this.adBreakData = adBreakDataHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                KProperty[] properties = PrecursorAddonManagerDelegate.e;
                // The counts are read when invoke runs, not at construction. For example, 3 ad
                // breaks and 1 non-linear ad give "size (linearAds: 3, nonLinearAds: ads: 1)".
                int size = this.adBreakData.getAdBreaks().size();
                int size2 = this.adBreakData.getNonLinearAds().size();
                StringBuilder sb = new StringBuilder("onAdBreakDataReceived source: ");
                sb.append(this.source);
                sb.append(" size (linearAds: ");
                sb.append(size);
                sb.append(", nonLinearAds: ads: ");
                sb.append(size2);
                sb.append(")");
                return sb.toString();
            default:
                // Only the linear ad-break count appears in the updated wording, for example
                // "onAdBreakDataUpdated: 2 ad breaks from " followed by the source.
                int size3 = this.adBreakData.getAdBreaks().size();
                StringBuilder sb2 = new StringBuilder("onAdBreakDataUpdated: ");
                sb2.append(size3);
                sb2.append(" ad breaks from ");
                sb2.append(this.source);
                return sb2.toString();
        }
    }

    public AdBreakLogMessage(com.sky.core.player.addon.common.ads.AdBreakDataHolder adBreakDataHolder, com.sky.core.player.addon.common.ads.SSAIAdBreakSource sSAIAdBreakSource) {
        // Kind 1 selects the updated wording; the order of the two arguments is all that tells the
        // constructors apart.
        this.kind = 1;
        this.adBreakData = adBreakDataHolder;
        this.source = sSAIAdBreakSource;
    }
}
