/*
 * Deferred ad action whose owner and argument types depend on kind. Kind 0 casts them to
 * SessionControllerImpl and EventData, and other kinds cast them to PrecursorSession and b6.i_2,
 * so a mismatched pair fails with ClassCastException only when invoke runs. propagate goes either
 * to the event's mandatory PIN propagation or into the PinListRequest.
 */
package player.session;

import com.sky.core.player.sdk.data.EventData;

public final class DeferredAdsAction
implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object argument;
    public final boolean propagate;
    public final Object owner;

    public DeferredAdsAction(int kind, Object owner, Object argument, boolean propagate) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.propagate = propagate;
    }

    // kind 0 forwards event data to the ad controller; any other kind starts ad initialisation
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PlayerListener playerListener = ((SessionControllerImpl)this.owner).adController;
                // With no adController, the event is dropped and null is returned.
                if (playerListener != null) {
                    playerListener.onEventReceived(((EventData)this.argument).propagateContainsMandatoryPinEvents(this.propagate));
                    return b6.y_2.a;
                }
                return null;
            }
            default: {
                PrecursorSession precursorSession = (PrecursorSession)this.owner;
                // The InitializingAdSession stage update is dispatched before the initialiseAds
                // request is launched.
                precursorSession.getPrecursorResponseDispatcher().dispatch(new prefetch.PrecursorSessionStateUpdate(AddonInitStage.InitializingAdSession));
                SessionEventHandler sessionEventHandler = new SessionEventHandler(precursorSession, 1);
                precursorSession.launchRequest("initialiseAds", new PinListRequest(precursorSession, (b6.i_2)this.argument, this.propagate, sessionEventHandler, null));
                return b6.y_2.a;
            }
        }
    }
}
