/*
 * Delivers one stored event to a listener, chosen by type: type 0 calls onTransfer on a
 * ListenerHandle's listener. Any other type treats the payload as a MultiHolder whose extra is an
 * AudioEventListener. The index and the two long values pass through unchanged as the callback's
 * arguments.
 */
package app.allocation;

import app.core.MultiHolder;
import app.tasks.AudioEventListener;
import app.util.ChannelMaskUtil;

public final class ListenerEventTask implements Runnable {
  public final int type;
  public final Object payload;
  public final int index;
  public final long first;
  public final long second;

  public ListenerEventTask(int index, int type, long first, long second, Object payload) {
    this.type = type;
    this.payload = payload;
    this.index = index;
    this.first = first;
    this.second = second;
  }

  @Override
  public void run() {
    switch (type) {
      case 0:
        final ListenerHandle holder = (ListenerHandle) payload;
        final AllocationListener listener = holder.listener;
        listener.onTransfer(
            index, first, second);
        break;
      default:
        final MultiHolder mixHolder = (MultiHolder) payload;
        int sdkInt = ChannelMaskUtil.SDK_INT;
        final AudioEventListener audioEventListener =
            (AudioEventListener) mixHolder.extra;
        audioEventListener.onAudioEvent(index, first, second);
        break;
    }
  }
}
