/*
 * Callback that receives a ConnectionResult when a connection attempt completes.
 */
package app.homescreen;

import app.connection.ConnectionResult;

public interface ConnectionListener {
    void onComplete(ConnectionResult connectionResult);
}
