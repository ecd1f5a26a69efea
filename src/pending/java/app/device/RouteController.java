/*
 * Lets callers register route listeners, start and stop discovery, and read routes.
 */
package app.device;

import java.util.ArrayList;

public interface RouteController {
    void addListener(RouteListener routeListener);

    void removeListener(RouteListener routeListener);

    void startDiscovery();

    void stopDiscovery();

    ArrayList get();
}
