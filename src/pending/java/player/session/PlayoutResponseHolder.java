package player.session;

import com.sky.core.player.sdk.common.ovp.PlayoutResponse;

/**
 * A PlayoutResult that carries one playout response.
 */
public final class PlayoutResponseHolder extends PlayoutResult {
    public final PlayoutResponse playoutResponse;

    public PlayoutResponseHolder(PlayoutResponse playoutResponse) {
        this.playoutResponse = playoutResponse;
    }
}
