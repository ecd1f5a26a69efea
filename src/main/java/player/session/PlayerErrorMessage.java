/*
 * Builds an error log message lazily as a Kotlin Function0 from the stored ErrorState. Kind 0
 * prefixes the error with "PlayerError", and kind 1 and every other kind prefix it with
 * "playbackError".
 */
package player.session;


public final class PlayerErrorMessage
implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ErrorState error;

    public PlayerErrorMessage(ErrorState errorState, int kind) {
        this.kind = kind;
        this.error = errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String string = "PlayerError " + this.error.error;
                return string;
            }
            case 1: {
                String string = "playbackError " + this.error.error;
                return string;
            }
            // Any kind other than 0 or 1 ends here and gives the same text as kind 1.
            default: {
                String string = "playbackError " + this.error.error;
                return string;
            }
        }
    }
}
