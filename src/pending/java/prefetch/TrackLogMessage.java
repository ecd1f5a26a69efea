package prefetch;

import com.sky.core.player.sdk.common.downloads.Track;

/**
 * Log message factory for track information.
 * Captures track info at creation time and generates message on demand.
 */
public final class TrackLogMessage implements kotlin.jvm.functions.Function0 {

    public final int index;
    public final Track track;
    public final int kind;

    public TrackLogMessage(int index, Track track, int kind) {
        this.kind = kind;
        this.index = index;
        this.track = track;
    }

    @Override
    public Object invoke() {
        // kind 0 labels the track "selectable" and any other value labels it "selected".
        switch (kind) {
            case 0:
                // The index is shown 1-based, so index 0 prints as "1)".
                return "selectable track: " + (index + 1) + ") " + track + " (info = " + track.getInfo() + ")";
            default:
                return "selected track: " + (index + 1) + ") " + track + " (info = " + track.getInfo() + ")";
        }
    }
}
