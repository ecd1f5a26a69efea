/*
 * Puts four deferred actions behind one no-argument invoke(): prefetch and load-prefetch calls on
 * a WebInterface, a buffering-timer cancellation message, and a PlayWhenReadyUpdate for an
 * AdAwarePlayer. The constructor accepts any objects. A mismatched owner or data type only fails,
 * with ClassCastException, when invoke() casts it.
 */
package com.fenrario.dortano.web;

import A6.F_2;
import A6.N_2;

import F6.o_2;

import b6.y_2;

import com.fenrario.dortano.player.capabilities.PlayerCapabilitySettings;
import com.fenrario.dortano.player.data.CTVNativeLoadData;

import app.player2.AdAwarePlayer;
import player.PlayWhenReadyUpdate;

public final class WebInterfaceDeferredCallback implements p6.a_2 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final long time;
    /**
     * Holds CTVNativeLoadData for 0, PlayerCapabilitySettings for 1, a Throwable that may be null
     * for 2, and a Boolean otherwise.
     */
    public final Object data;
    /**
     * Holds a WebInterface for 0 and 1, the timer id String for 2, and an AdAwarePlayer otherwise.
     */
    public final Object owner;

    public WebInterfaceDeferredCallback(Object obj, long j, Object obj2, int i) {
        this.classId = i;
        this.owner = obj;
        this.time = j;
        this.data = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return WebInterface.preFetch$lambda$15((WebInterface) this.owner, this.time, (CTVNativeLoadData) this.data);
            case 1:
                return WebInterface.loadPrefetch$lambda$14((WebInterface) this.owner, this.time, (PlayerCapabilitySettings) this.data);
            case 2:
                {
                    StringBuilder builder = new StringBuilder("BufferingTimer with id ").append((String) this.owner)
                            .append(" cancelled after ").append(this.time).append("ms (reason: ");
                    Throwable error = (Throwable) this.data;
                    // A null Throwable still yields text. For example, id "t1" and time 250 give
                    // "BufferingTimer with id t1 cancelled after 250ms (reason: null)".
                    return builder.append(error != null ? error.getMessage() : null).append(')').toString();
                }
            default:
                {
                    H6.d_2 dispatcher = N_2.a;
                    F6.e_2 scope = F_2.a(o_2.a);
                    // Builds a PlayWhenReadyUpdate from owner, time and data, hands it to F_2.v,
                    // and returns y_2.a.
                    F_2.v(scope, null, 0, new PlayWhenReadyUpdate((AdAwarePlayer) this.owner, this.time, (Boolean) this.data, null), 3);
                    return y_2.a;
                }
        }
    }
}
