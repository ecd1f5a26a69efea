/*
 * Deferred action on a session controller, where the order of the constructor arguments decides
 * its kind. String first gives kind 0, which builds a message with the endpoints. Controller first
 * gives kind 1, which reaches the defaultAdController listener.
 */
package player.session;

public final class CdnMetalistAction
implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final String pvid;
    public final SessionControllerImpl cdnContext;

    /**
     * The string-first order always sets kind 0.
     */
    public CdnMetalistAction(String str, SessionControllerImpl sessionControllerImpl) {
        this.kind = 0;
        this.pvid = str;
        this.cdnContext = sessionControllerImpl;
    }

    // kind 0 builds the failure message; any other kind reports the playback id to the listener
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "unable to initialise cdnMetalistService pvid:" + this.pvid + " endPoints:" + this.cdnContext.cdnEndpoints;
            default: {
                PlayerListener playerListener = this.cdnContext.defaultAdController;
                // With no listener set, nothing is notified and null is returned instead of
                // b6.y_2.a.
                if (playerListener != null) {
                    playerListener.onPlaybackIdChanged(this.pvid);
                    return b6.y_2.a;
                }
                return null;
            }
        }
    }

    /**
     * The controller-first order always sets kind 1.
     */
    public CdnMetalistAction(SessionControllerImpl sessionControllerImpl, String str) {
        this.kind = 1;
        this.cdnContext = sessionControllerImpl;
        this.pvid = str;
    }
}
