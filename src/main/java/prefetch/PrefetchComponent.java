/*
 * Adds nothing to the SDK prefetching component interface; it only gives the package its own type
 * name.
 */
package prefetch;

import com.sky.core.player.sdk.prefetch.PrefetchingComponent;

public interface PrefetchComponent extends PrefetchingComponent {
}
