/*
 * Holds one value and an id, so that a listener notification can be built now and run later, once
 * for each PlayerEngineItemListener passed to invoke. invoke casts the value to the type the id
 * implies and calls the matching notifyListener overload with the listener it received. Ids 0
 * through 16 have explicit branches, and every other id falls through to the CombinedBitrate
 * overload.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import M2.A_2;
import M2.B0_2;
import M2.C0_2;
import M2.P_2;
import M2.U_2;
import M2.W_2;
import M2.f0;
import M2.p0_2;
import M2.w0_2;
import M2.z0_2;

import com.sky.core.player.addon.common.playout.DeviceHealth;
import com.sky.core.player.sdk.common.PlayerState;
import com.sky.core.player.sdk.data.AdaptiveTrackSelectionInfo;

import kotlin.jvm.functions.Function1;

// Passes the captured value and the received listener to the callback selected by id.
public final class PlayerEngineItemStateCallback implements Function1 {
    /**
     * The id must agree with the runtime type of value. The pairing is checked only by the cast
     * inside invoke, not by the constructor.
     */
    public final int id;
    /**
     * This field is typed Object so that one class can carry every payload kind. For example, it
     * is a String for id 3, a PlayerState for id 15 and an AdaptiveTrackSelectionInfo for id 6.
     */
    public final Object value;

    public PlayerEngineItemStateCallback(Object value, int i) {
        this.id = i;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Example: new PlayerEngineItemStateCallback(state, 15).invoke(listener) calls
        // PlayerEngineItemImpl.notifyListener(state, listener) and returns its result. Building
        // the same callback with id 3 would throw ClassCastException here instead.
        switch (this.id) {
            case 0:
                // Case 0 holds another Function1 callback rather than plain data.
                return PlayerEngineItemImpl$playbackTimeChanged$3.notifyListener((Function1) this.value, (PlayerEngineItemListener) obj);
            case 1:
                return PlayerEngineItemImpl.notifyListener((B0_2) this.value, (PlayerEngineItemListener) obj);
            case 2:
                return PlayerEngineItemImpl.notifyListener((A_2) this.value, (PlayerEngineItemListener) obj);
            case 3:
                return PlayerEngineItemImpl.notifyListener((String) this.value, (PlayerEngineItemListener) obj);
            case 4:
                return PlayerEngineItemImpl.notifyListener((DeviceHealth) this.value, (PlayerEngineItemListener) obj);
            case 5:
                return PlayerEngineItemImpl.notifyListener((p0_2) this.value, (PlayerEngineItemListener) obj);
            case 6:
                return PlayerEngineItemImpl.notifyListener((AdaptiveTrackSelectionInfo) this.value, (PlayerEngineItemListener) obj);
            case 7:
                return PlayerEngineItemImpl.notifyListener((P_2) this.value, (PlayerEngineItemListener) obj);
            case 8:
                return PlayerEngineItemImpl.notifyListener((z0_2) this.value, (PlayerEngineItemListener) obj);
            case 9:
                return PlayerEngineItemImpl.notifyListener((C0_2) this.value, (PlayerEngineItemListener) obj);
            case 10:
                return PlayerEngineItemImpl.notifyListener((U_2) this.value, (PlayerEngineItemListener) obj);
            case 11:
                return PlayerEngineItemImpl.notifyListener((v5.b_2) this.value, (PlayerEngineItemListener) obj);
            case 12:
                return PlayerEngineItemImpl.notifyListener((f0) this.value, (PlayerEngineItemListener) obj);
            case 13:
                return PlayerEngineItemImpl.notifyListener((W_2) this.value, (PlayerEngineItemListener) obj);
            case 14:
                return PlayerEngineItemImpl.notifyListener((e5.i_2) this.value, (PlayerEngineItemListener) obj);
            case 15:
                return PlayerEngineItemImpl.notifyListener((PlayerState) this.value, (PlayerEngineItemListener) obj);
            case 16:
                return PlayerEngineItemImpl.notifyListener((w0_2) this.value, (PlayerEngineItemListener) obj);
            // This branch is reached by any id above 16 or below 0, so the value is then cast to
            // CombinedBitrate.
            default:
                return PlayerEngineItemImpl.notifyListener((CombinedBitrate) this.value, (PlayerEngineItemListener) obj);
        }
    }
}
