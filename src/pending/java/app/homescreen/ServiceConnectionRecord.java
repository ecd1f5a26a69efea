/*
 * Tracks one shared service binding for a ThumbnailConfiguration key in a ConnectionManager and
 * passes its connection callbacks on to every client ServiceConnection in connections. bind()
 * starts the bind and queues a code-1 timeout on the owner's handler. The two callbacks cancel
 * that timeout, store the binder and component, forward the event, and update state. state is 2
 * when idle or unbound, 3 while connecting and 1 when connected. Both callbacks hold the owner's
 * records lock, which ConnectionHandler also takes, so clients are notified while the map cannot
 * change.
 */
package app.homescreen;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import app.binding.ServiceBinder;

import java.util.Collection;
import java.util.HashMap;

public final class ServiceConnectionRecord implements ServiceConnection {
    /**
     * True only when bindService reported success; ConnectionHandler calls unbindService only when
     * this is set.
     */
    public boolean bindStarted;
    public IBinder binder;
    public final HashMap connections;
    public ComponentName componentName;
    public final ThumbnailConfiguration key;
    public final ConnectionManager owner;
    public int state;

    public ServiceConnectionRecord(ConnectionManager owner, ThumbnailConfiguration key) {
        this.owner = owner;
        this.key = key;
        this.connections = new HashMap();
        this.state = 2;
    }

    public final void bind(String str) {
        // Set before binding so that ConnectionHandler's timeout branch sees a record that is
        // still connecting.
        this.state = 3;
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        // From API 31 on, unsafe intent launches are permitted during the bind; the finally block
        // restores the saved policy on every path, exceptions included.
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder(vmPolicy);
            builder.permitUnsafeIntentLaunch();
            StrictMode.setVmPolicy(builder.build());
        }
        try {
            ConnectionManager connectionManager = this.owner;
            ServiceBinder serviceBinder = connectionManager.serviceBinder;
            Context context = connectionManager.context;
            ThumbnailConfiguration thumbnailConfiguration = this.key;
            boolean started = serviceBinder.bindService(context, str, thumbnailConfiguration.createIntent(context), this, thumbnailConfiguration.bindFlags);
            this.bindStarted = started;
            if (started) {
                // Time the bind out if no connection arrives.
                Message obtainMessage = this.owner.handler.obtainMessage(1, this.key);
                // Waits owner.timeout milliseconds; the message carries this key, so
                // removeMessages can cancel it.
                this.owner.handler.sendMessageDelayed(obtainMessage, this.owner.timeout);
            } else {
                // A failed bind goes back to state 2 and still calls unbindService, ignoring the
                // IllegalArgumentException Android throws for a connection that is not registered.
                this.state = 2;
                try {
                    ConnectionManager connectionManager2 = this.owner;
                    ServiceBinder serviceBinder2 = connectionManager2.serviceBinder;
                    Context context2 = connectionManager2.context;
                    serviceBinder2.unbindService(context2, this);
                } catch (IllegalArgumentException e) {
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        HashMap hashMap;
        synchronized (this.owner.records) {
            // Cancels the pending timeout so it cannot report a disconnect after a successful
            // connect.
            this.owner.handler.removeMessages(1, this.key);
            this.binder = service;
            this.componentName = name;
            hashMap = this.connections;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) hashMap.values()) {
                serviceConnection.onServiceConnected(name, service);
            }
            // State becomes 1 only after every client has been notified, all while the lock is
            // held.
            this.state = 1;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        HashMap hashMap;
        synchronized (this.owner.records) {
            this.owner.handler.removeMessages(1, this.key);
            // The binder is cleared but the component name is updated and kept, and state returns
            // to 2 after the clients are told.
            this.binder = null;
            this.componentName = name;
            hashMap = this.connections;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) hashMap.values()) {
                serviceConnection.onServiceDisconnected(name);
            }
            this.state = 2;
        }
    }
}
