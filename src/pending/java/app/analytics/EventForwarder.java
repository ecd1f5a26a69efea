/*
 * Forwards emitted events to subscribers only while a player control view is set and showing;
 * otherwise emit drops the event without error.
 */
package app.analytics;

import playback.PlayerControlView;

public final class EventForwarder extends AbstractEventSubscriptionManager {
    public PlayerControlView player;

    @Override
    public final void emit(AnalyticsEvent event) {
        PlayerControlView control = this.player;
        if (control != null && control.isShowing()) {
            H6.d_2 dispatcher = A6.N_2.a;
            // Deliver the event to the subscribers on the main dispatcher.
            A6.F_2.v(A6.F_2.a(F6.o_2.a), null, 0, new EventDispatchCoroutine(this, event, null), 3);
        }
    }
}
