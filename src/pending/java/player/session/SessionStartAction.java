/*
 * Three-stage start chain for a PrecursorSession, where each stage builds a new instance with the
 * next step number. Step 0 prepares ads from the playout response, dispatches any returned state
 * code, moves the state to ActivatingDrm, and starts DRM activation with a callback that leads to
 * step 1. Step 1 runs step 2 through runWithCallback under the Drm precursor step. Any other step
 * launches the VAM configuration request task, with a response handler that carries startAsset.
 */
package player.session;

import app.dash.manifest.PredicateDispatcher;
import com.sky.core.player.sdk.common.SessionStateCode;
import com.sky.core.player.sdk.common.ovp.PlayoutResponse;
import com.sky.core.player.sdk.sessionController.SessionAdManager;
import com.sky.core.player.sdk.sessionController.SessionDrmManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import prefetch.PrecursorSessionCodeUpdate;
import prefetch.PrecursorSessionStateUpdate;
import prefetch.PrecursorStep;

public final class SessionStartAction implements Function0 {
    public final int step;
    public final PlayoutResponse $playoutResponse;
    public final boolean $startAsset;
    public final PrecursorSession this$0;

    public SessionStartAction(PrecursorSession precursorSession, PlayoutResponse playoutResponse, boolean startAsset, int step) {
        this.step = step;
        this.this$0 = precursorSession;
        this.$playoutResponse = playoutResponse;
        this.$startAsset = startAsset;
    }

    public final Object invoke() {
        switch (this.step) {
            case 0:
                PrecursorSession precursorSession = this.this$0;
                SessionStateCode code = ((SessionAdManager) precursorSession.adManager.getValue()).prepareAds(this.$playoutResponse);
                // A null code dispatches nothing, and DRM activation starts either way.
                if (code != null) {
                    precursorSession.getStateDispatcher().dispatch(new PrecursorSessionCodeUpdate(code));
                }
                // Continues with the DRM step once DRM activation completes
                SessionStartAction onDrmActivated = new SessionStartAction(precursorSession, this.$playoutResponse, this.$startAsset, 1);
                // The ActivatingDrm state is dispatched before activateDrm is called, so the state
                // update comes before the DRM callback that schedules step 1 can run.
                precursorSession.getStateDispatcher().dispatch(new PrecursorSessionStateUpdate(PrecursorSessionState.ActivatingDrm));
                ((SessionDrmManager) precursorSession.drmManager.getValue()).activateDrm(precursorSession.asset.getAssetType(), this.$playoutResponse.getProtection(), true, new PredicateDispatcher(precursorSession, 19, onDrmActivated));
                break;
            case 1:
                this.this$0.runWithCallback(PrecursorStep.Drm, new SessionStartAction(this.this$0, this.$playoutResponse, this.$startAsset, 2));
                break;
            default:
                PlayoutResponseHandler playoutResponseHandler = new PlayoutResponseHandler(this.this$0, this.$startAsset, 0);
                this.this$0.launchTask("requestVAMConfiguration", new VamConfigurationRequest(this.this$0, this.$playoutResponse, playoutResponseHandler, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
