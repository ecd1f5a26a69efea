/*
 * Sends precursor Responses through the events object that the constructor makes with D6.a0_2.b(0,
 * 0, 6). e exposes that object, and i hands a response to it.
 */
package player.session;

import com.sky.core.player.sdk.sessionController.PrecursorSessionEmitter;

import prefetch.Response;

public final class PrecursorEventEmitter
implements PrecursorSessionEmitter {
    public final D6.Z_2 events;

    public PrecursorEventEmitter() {
        R3.a_2.d0(this, null);
        this.events = D6.a0_2.b(0, 0, 6);
    }

    @Override
    public final D6.Q_2 e() {
        return this.events;
    }

    @Override
    public final Object i(Response response, h6.c_2 continuation) {
        Object object = this.events.a(response, continuation);
        // If the send suspends, the suspension marker is passed back unchanged; otherwise i
        // returns b6.y_2.a.
        if (object == g6.a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return b6.y_2.a;
    }
}
