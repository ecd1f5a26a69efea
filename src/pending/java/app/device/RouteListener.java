/*
 * Receives a callback with the MediaRouteInfo each time a route changes.
 */
package app.device;

import com.sky.core.player.addon.common.playout.MediaRouteInfo;

public interface RouteListener {
    void onRouteChanged(MediaRouteInfo mediaRouteInfo);
}
