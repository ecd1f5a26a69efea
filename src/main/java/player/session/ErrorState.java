/*
 * Player state that holds the PlaybackError which put the session into it.
 */
package player.session;

import player.error.PlaybackError;

public final class ErrorState extends PlayerState2 {

    public final PlaybackError error;

    public ErrorState(PlaybackError error) {
        this.error = error;
    }
}
