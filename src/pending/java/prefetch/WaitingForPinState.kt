/*
 * PlaylistItem holding a PinOvpError and the number of PIN attempts, both shown in toString.
 */
package prefetch

import com.sky.core.player.sdk.data.PinOvpError

internal data class WaitingForPinState(val error: PinOvpError, val pinAttempts: Int) : PlaylistItem() {
    override fun toString(): String = "WaitingForPin(error=$error, pinAttempts=$pinAttempts)"
}
