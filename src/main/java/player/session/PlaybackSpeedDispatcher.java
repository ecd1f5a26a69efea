/*
 * Deferred action that passes a timestamp and a playback speed to the controller's default ad
 * controller. It returns Unit when that listener was called and null when there is none.
 */
package player.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackSpeedDispatcher implements Function0 {
    public final SessionControllerImpl this$0;
    public final long $timestamp;
    public final float $speed;

    public PlaybackSpeedDispatcher(SessionControllerImpl sessionControllerImpl, long timestamp, float speed) {
        this.this$0 = sessionControllerImpl;
        this.$timestamp = timestamp;
        this.$speed = speed;
    }

    public final Object invoke() {
        SessionControllerImpl sessionControllerImpl = this.this$0;
        // Uses getDefaultAdController, not getAdController.
        PlayerListener playerListener = sessionControllerImpl.getDefaultAdController();
        if (playerListener != null) {
            playerListener.onPlaybackSpeedChanged(this.$timestamp, this.$speed);
            return Unit.INSTANCE;
        }
        return null;
    }
}
