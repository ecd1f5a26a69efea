/*
 * Deferred action on a session controller, chosen by step. Step 0 removes the controller as a
 * listener from its route controller and stops discovery. Then, in single-session mode or when the
 * flag is true, it disposes the engine item's view, clears the item, empties the video container
 * and turns keep-screen-on off. Any other step mutes or unmutes the engine item according to the
 * flag.
 */
package player.session;

import app.device.RouteController;
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem;
import com.sky.core.player.sdk.ui.VideoPlayerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionTeardownAction implements Function0 {
    public final int step;
    public final boolean $muted;
    public final SessionControllerImpl this$0;

    public SessionTeardownAction(SessionControllerImpl sessionControllerImpl, boolean muted, int step) {
        this.step = step;
        this.this$0 = sessionControllerImpl;
        this.$muted = muted;
    }

    public final Object invoke() {
        switch (this.step) {
            case 0:
                SessionControllerImpl sessionControllerImpl = this.this$0;
                RouteController sessionTracker = sessionControllerImpl.sessionTracker;
                // Listener removal and the discovery stop run in every case, before the mode
                // check.
                sessionTracker.removeListener(sessionControllerImpl);
                sessionTracker.stopDiscovery();
                if (sessionControllerImpl.getSessionState().mode == SessionMode.SINGLE_SESSION || this.$muted) {
                    PlayerEngineItem playerEngineItem = sessionControllerImpl.playerEngineItem;
                    if (playerEngineItem != null) {
                        playerEngineItem.disposeView();
                    }
                    // The field is nulled after disposal so the controller no longer holds the
                    // disposed item.
                    sessionControllerImpl.playerEngineItem = null;
                    ((VideoPlayerView) sessionControllerImpl.videoPlayerView.getValue()).getVideoContainer().removeAllViews();
                    sessionControllerImpl.setKeepScreenOn(false);
                    break;
                }
                break;
            default:
                this.this$0.getOrCreatePlayerEngineItem().mute(this.$muted);
                break;
        }
        return Unit.INSTANCE;
    }
}
