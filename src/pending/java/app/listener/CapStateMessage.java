/*
 * Builds a log line about the cap selector's state only when invoked, so the text reflects the
 * selector at that moment rather than at construction.
 */
package app.listener;

import app.playback.event.SwitchedLambda;
import collections.CollectionUtilsKt;
import functions.Factory;

public final class CapStateMessage implements Factory {

    public final int kind;
    public final VideoQualityCapSelectorImpl state;

    public CapStateMessage(VideoQualityCapSelectorImpl videoQualityCapSelectorImpl, int i) {
        this.kind = i;
        this.state = videoQualityCapSelectorImpl;
    }

    @Override
    public Object invoke() {
        String string;
        int i = this.kind;
        VideoQualityCapSelectorImpl videoQualityCapSelectorImpl = this.state;
        switch (i) {
            case 0:
                string = "Emitting max video quality: " + videoQualityCapSelectorImpl.currentCap;
                break;
            // Every kind except 0 lists the requested caps after the Evaluating caps: prefix, and
            // an empty map gets a fixed no-caps line instead of a bare prefix.
            default:
                string = videoQualityCapSelectorImpl.requestedCaps.isEmpty() ? "Evaluating caps: no caps to evaluate" : CollectionUtilsKt.joinToString(videoQualityCapSelectorImpl.requestedCaps.entrySet(), null, "Evaluating caps: ", null, new SwitchedLambda(24), 29);
                break;
        }
        return string;
    }
}
