/*
 * Declares callbacks for activation and release, each receiving a session item together with its
 * prefetching controller.
 */
package prefetch;

import com.sky.core.player.sdk.data.SessionItem;

public interface PrefetchItemListener {
    void onActivate(SessionItem item, PrefetchingController controller);

    void onRelease(SessionItem item, PrefetchingController controller);
}
