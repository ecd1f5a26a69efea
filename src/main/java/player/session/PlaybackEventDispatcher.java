/*
 * Deferred action that forwards one long value from a session controller to a listener event
 * chosen by step: 0 is duration changed, 1 is end-of-event marker, 2 is seek completed, 3 is
 * position changed, and any other step is live edge changed. Each branch returns Unit when a
 * listener received the call and null when none was available, so the caller can tell that an
 * event was dropped.
 */
package player.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackEventDispatcher implements Function0 {
    public final int step;
    public final long $timestamp;
    public final SessionControllerImpl this$0;

    public PlaybackEventDispatcher(SessionControllerImpl sessionControllerImpl, long timestamp, int step) {
        this.step = step;
        this.this$0 = sessionControllerImpl;
        this.$timestamp = timestamp;
    }

    public final Object invoke() {
        switch (this.step) {
            case 0: {
                PlayerListener playerListener = this.this$0.getAdController();
                if (playerListener != null) {
                    playerListener.onDurationChanged(this.$timestamp);
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 1: {
                SessionControllerImpl sessionControllerImpl = this.this$0;
                // The addon manager is notified first, whether or not an ad controller exists;
                // only the listener call depends on it.
                sessionControllerImpl.getAddonManager().onEndOfEventMarkerReceived(this.$timestamp);
                PlayerListener playerListener = sessionControllerImpl.getAdController();
                if (playerListener != null) {
                    playerListener.onEndOfEventMarkerReceived(this.$timestamp);
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 2: {
                PlayerListener playerListener = this.this$0.getAdController();
                if (playerListener != null) {
                    playerListener.onSeekCompleted(this.$timestamp);
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 3: {
                // Unlike the other steps, position changes go through getDefaultAdController
                // rather than getAdController.
                PlayerListener playerListener = this.this$0.getDefaultAdController();
                if (playerListener != null) {
                    playerListener.onPositionChanged(this.$timestamp);
                    return Unit.INSTANCE;
                }
                return null;
            }
            // Step 4 and any larger or negative step all land here.
            default: {
                PlayerListener playerListener = this.this$0.getAdController();
                if (playerListener != null) {
                    playerListener.onLiveEdgeChanged(this.$timestamp);
                    return Unit.INSTANCE;
                }
                return null;
            }
        }
    }
}
