/*
 * Deferred action that calls PrecursorSession.access$loadContent with the session's current
 * precursorState and the captured startAsset flag; both step branches make the same call.
 */
package player.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionRefreshTask implements Function0 {
    public final int step;
    public final boolean $startAsset;
    public final PrecursorSession this$0;

    public SessionRefreshTask(PrecursorSession precursorSession, boolean startAsset, int step) {
        this.step = step;
        this.this$0 = precursorSession;
        this.$startAsset = startAsset;
    }

    public final Object invoke() {
        switch (this.step) {
            case 0:
                // precursorState is read when the action runs, not when it is built, so state
                // changes made in between are picked up.
                PrecursorSession.access$loadContent(this.this$0, this.this$0.precursorState, this.$startAsset);
                break;
            default:
                PrecursorSession.access$loadContent(this.this$0, this.this$0.precursorState, this.$startAsset);
                break;
        }
        return Unit.INSTANCE;
    }
}
