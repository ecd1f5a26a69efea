/*
 * Handles two message codes for a ConnectionManager's service bindings, each keyed by
 * ThumbnailConfiguration. Code 0 tears down a record that no client uses any more. Code 1 treats a
 * bind that is still connecting as failed and reports a disconnect. Both branches lock the
 * manager's records map, the same lock ServiceConnectionRecord holds in its callbacks, so lookup,
 * unbind and removal cannot overlap connection events. Other codes return false, which lets the
 * Handler's own handleMessage run.
 */
package app.homescreen;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

public final class ConnectionHandler implements Handler.Callback {
    public final ConnectionManager manager;

    public ConnectionHandler(ConnectionManager connectionManager) {
        this.manager = connectionManager;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Unbind a record that has no clients left.
                synchronized (this.manager.records) {
                    ThumbnailConfiguration thumbnailConfiguration = (ThumbnailConfiguration) msg.obj;
                    ServiceConnectionRecord serviceConnectionRecord = (ServiceConnectionRecord) this.manager.records.get(thumbnailConfiguration);
                    // A missing key does nothing, and a record that gained clients again before
                    // this message ran is kept.
                    if (serviceConnectionRecord != null && serviceConnectionRecord.connections.isEmpty()) {
                        if (serviceConnectionRecord.bindStarted) {
                            // Cancels the pending timeout for this key before unbinding, then
                            // marks the record unbound with state 2. A record whose bind never
                            // started is only removed from the map.
                            serviceConnectionRecord.owner.handler.removeMessages(1, serviceConnectionRecord.key);
                            ConnectionManager connectionManager = serviceConnectionRecord.owner;
                            connectionManager.serviceBinder.unbindService(connectionManager.context, serviceConnectionRecord);
                            serviceConnectionRecord.bindStarted = false;
                            serviceConnectionRecord.state = 2;
                        }
                        this.manager.records.remove(thumbnailConfiguration);
                    }
                }
                return true;
            case 1:
                // The bind timed out while still connecting.
                synchronized (this.manager.records) {
                    ThumbnailConfiguration thumbnailConfiguration2 = (ThumbnailConfiguration) msg.obj;
                    ServiceConnectionRecord serviceConnectionRecord2 = (ServiceConnectionRecord) this.manager.records.get(thumbnailConfiguration2);
                    // bind() sets state 3 while connecting; a record that is already connected (1)
                    // or idle (2) ignores a late timeout.
                    if (serviceConnectionRecord2 != null && serviceConnectionRecord2.state == 3) {
                        String.valueOf(thumbnailConfiguration2);
                        new Exception();
                        ComponentName componentName = serviceConnectionRecord2.componentName;
                        if (componentName == null) {
                            thumbnailConfiguration2.getClass();
                            componentName = null;
                        }
                        // If the service never supplied a component, a placeholder is built from
                        // the configuration's package name and "unknown"; the package name is
                        // checked for null first.
                        if (componentName == null) {
                            String str = thumbnailConfiguration2.packageName;
                            SignInOptionsUtil.checkNotNull(str);
                            componentName = new ComponentName(str, "unknown");
                        }
                        // Reporting the disconnect notifies every attached client and sets the
                        // record back to state 2.
                        serviceConnectionRecord2.onServiceDisconnected(componentName);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
