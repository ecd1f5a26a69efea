/*
 * Pairs a listener with its Handler; ListenerEventTask reads the listener when delivering a
 * transfer event.
 */
package app.allocation;

import android.os.Handler;

public final class ListenerHandle {
  public final Handler handler;
  public final AllocationListener listener;
  public boolean released;

  public ListenerHandle(Handler handler, AllocationListener listener) {
    this.handler = handler;
    this.listener = listener;
  }
}
