/*
 * Defers building one of four log texts until invoke is called, choosing the wording by kind and
 * appending the id.
 */
package prefetch;

public final class PlaybackLogMessage implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final int kind;

    public PlaybackLogMessage(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "onCacheIgnored. reason:" + this.id;
            case 1:
                return "selectSubtitle subtitleId:" + this.id;
            case 2:
                return "selectAudio audioId:" + this.id;
            // Every kind other than 0, 1 or 2, for example 3 or -1, gets the audio-restore
            // wording.
            default:
                return "Restore audio track after retry. Id: " + this.id;
        }
    }
}
