/*
 * Deferred action bound to a session controller and one float. Step 0 reports the value as a frame
 * rate to the ad controller, and any other step sets it as the player engine item's volume.
 */
package player.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FrameRateVolumeDispatcher implements Function0 {
    public final int step;
    public final float $value;
    public final SessionControllerImpl this$0;

    public FrameRateVolumeDispatcher(SessionControllerImpl sessionControllerImpl, float value, int step) {
        this.step = step;
        this.this$0 = sessionControllerImpl;
        this.$value = value;
    }

    public final Object invoke() {
        switch (this.step) {
            case 0:
                PlayerListener playerListener = this.this$0.getAdController();
                if (playerListener != null) {
                    playerListener.frameRateChanged(this.$value);
                    return Unit.INSTANCE;
                }
                // Returning null instead of Unit tells the caller that no ad controller was
                // present, so the frame rate was dropped.
                return null;
            default:
                this.this$0.getOrCreatePlayerEngineItem().setVolume(this.$value);
                return Unit.INSTANCE;
        }
    }
}
