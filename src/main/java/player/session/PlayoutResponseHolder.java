package player.session;

import com.sky.core.player.sdk.common.ovp.PlayoutResponse;

/**
 * A SessionResult that carries one playout response.
 */
public final class PlayoutResponseHolder extends SessionResult {
    public final PlayoutResponse playoutResponse;

    public PlayoutResponseHolder(PlayoutResponse playoutResponse) {
        this.playoutResponse = playoutResponse;
    }
}
