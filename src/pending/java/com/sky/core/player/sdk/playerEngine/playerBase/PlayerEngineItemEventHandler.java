/*
 * Binds a PlayerEngineItemImpl to an integer selector, so that one Function1 class can stand for
 * any of thirty callbacks that receive an argument along with that item. Most ids route an
 * incoming event object to the handleEvent overload for that event's type. Ids 1 and 3 instead
 * take a PlayerEngineItemListener, and ids 0 and 2 take a PlayerState. The item is set once at
 * construction and passed first to every target.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import M2.B0_2;
import M2.C0_2;
import M2.C_2;
import M2.D0_2;
import M2.L_2;
import M2.O_2;
import M2.Q_2;
import M2.a_2;
import M2.d0_2;
import M2.e0_2;
import M2.f_2;
import M2.h0_2;
import M2.i0_2;
import M2.j0_2;
import M2.l0_2;
import M2.p0_2;
import M2.r0_2;
import M2.w0_2;
import M2.x0_2;
import M2.y0_2;
import M2.z0_2;

import com.sky.core.player.sdk.common.PlayerState;

import kotlin.jvm.functions.Function1;

// Passes the received value, together with the captured item, to the handler selected by id.
public final class PlayerEngineItemEventHandler implements Function1 {
    /**
     * Values 0 to 28 map to explicit cases. Every other value, including negatives, reaches the
     * default d0_2 handler, so an out-of-range id is not rejected but is treated as that last
     * event kind.
     */
    public final int id;
    /**
     * This item is the receiver argument in every branch. It is final, so one instance always acts
     * on the same item.
     */
    public final PlayerEngineItemImpl item;

    public PlayerEngineItemEventHandler(int i, PlayerEngineItemImpl playerEngineItemImpl) {
        this.id = i;
        this.item = playerEngineItemImpl;
    }

    /**
     * The argument must match the type that the id expects. For example, an instance built with id
     * 4 must be invoked with a C_2; otherwise the cast throws ClassCastException before any
     * handler runs. A null argument passes any cast and reaches the handler as null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return PlayerEngineItemImpl$handleSeek$1.handleEvent(this.item, (PlayerState) obj);
            case 1:
                // Ids 1 and 3 take the same item and listener but differ in target: id 1 calls
                // notifyListener and id 3 calls updateListener.
                return PlayerEngineItemImpl.notifyListener(this.item, (PlayerEngineItemListener) obj);
            case 2:
                // Both id 0 and id 2 accept a PlayerState. Id 0 goes to
                // PlayerEngineItemImpl$handleSeek$1.handleEvent, while this branch goes to
                // PlayerEngineItemImpl.handleEvent.
                return PlayerEngineItemImpl.handleEvent(this.item, (PlayerState) obj);
            case 3:
                return PlayerEngineItemImpl.updateListener(this.item, (PlayerEngineItemListener) obj);
            case 4:
                return PlayerEngineItemImpl.handleEvent(this.item, (C_2) obj);
            case 5:
                return PlayerEngineItemImpl.handleEvent(this.item, (z0_2) obj);
            case 6:
                return PlayerEngineItemImpl.handleEvent(this.item, (M2.w_2) obj);
            case 7:
                return PlayerEngineItemImpl.handleEvent(this.item, (x0_2) obj);
            case 8:
                return PlayerEngineItemImpl.handleEvent(this.item, (p0_2) obj);
            case 9:
                return PlayerEngineItemImpl.handleEvent(this.item, (e0_2) obj);
            case 10:
                return PlayerEngineItemImpl.handleEvent(this.item, (h0_2) obj);
            case 11:
                return PlayerEngineItemImpl.handleEvent(this.item, (i0_2) obj);
            case 12:
                return PlayerEngineItemImpl.handleEvent(this.item, (r0_2) obj);
            case 13:
                return PlayerEngineItemImpl.handleEvent(this.item, (B0_2) obj);
            case 14:
                return PlayerEngineItemImpl.handleEvent(this.item, (C0_2) obj);
            case 15:
                return PlayerEngineItemImpl.handleEvent(this.item, (M2.u_2) obj);
            case 16:
                return PlayerEngineItemImpl.handleEvent(this.item, (y0_2) obj);
            case 17:
                return PlayerEngineItemImpl.handleEvent(this.item, (M2.p_2) obj);
            case 18:
                return PlayerEngineItemImpl.handleEvent(this.item, (f_2) obj);
            case 19:
                return PlayerEngineItemImpl.handleEvent(this.item, (a_2) obj);
            case 20:
                return PlayerEngineItemImpl.handleEvent(this.item, (L_2) obj);
            case 21:
                return PlayerEngineItemImpl.handleEvent(this.item, (Q_2) obj);
            case 22:
                return PlayerEngineItemImpl.handleEvent(this.item, (O_2) obj);
            case 23:
                return PlayerEngineItemImpl.handleEvent(this.item, (D0_2) obj);
            case 24:
                return PlayerEngineItemImpl.handleEvent(this.item, (j0_2) obj);
            case 25:
                return PlayerEngineItemImpl.handleEvent(this.item, (l0_2) obj);
            case 26:
                return PlayerEngineItemImpl.handleEvent(this.item, (M2.l_2) obj);
            case 27:
                return PlayerEngineItemImpl.handleEvent(this.item, (w0_2) obj);
            case 28:
                return PlayerEngineItemImpl.handleEvent(this.item, (M2.i_2) obj);
            default:
                return PlayerEngineItemImpl.handleEvent(this.item, (d0_2) obj);
        }
    }
}
