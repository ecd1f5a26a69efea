/*
 * Defers building a log text about a session item until invoke is called, choosing the wording by
 * kind.
 */
package prefetch;

public final class SessionItemLogMessage implements kotlin.jvm.functions.Function0 {
    public final com.sky.core.player.sdk.data.SessionItem item;
    public final int kind;

    public SessionItemLogMessage(com.sky.core.player.sdk.data.SessionItem sessionItem, int kind) {
        this.kind = kind;
        this.item = sessionItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "onActivate " + this.item;
            case 1:
                return "item already exists, not added: " + this.item;
            // Every kind other than 0 and 1 gets the release wording.
            default:
                return "onRelease " + this.item;
        }
    }
}
