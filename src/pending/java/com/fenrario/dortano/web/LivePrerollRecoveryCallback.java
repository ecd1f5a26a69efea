/*
 * Supplies deferred work that takes no argument: either a setMute call on a WebInterface or a log
 * message about a live-preroll recovery decision. Each constructor fixes classId. The overload
 * used at creation therefore decides which branch invoke() takes and what type source holds.
 */
package com.fenrario.dortano.web;

import playback.PlaybackError;

public final class LivePrerollRecoveryCallback implements p6.a_2 {
    // Selects which callback invoke() runs.
    public final int classId;
    // A WebInterface for classId 0, a PlaybackError for classId 1.
    public final Object source;
    public final boolean shouldTry;

    public LivePrerollRecoveryCallback(WebInterface webInterface, boolean z) {
        this.classId = 0;
        this.source = webInterface;
        this.shouldTry = z;
    }

    @Override
    public final Object invoke() {
        // Only the second constructor sets an id other than 0, so reaching the default branch
        // means source is a PlaybackError.
        switch (this.classId) {
            case 0:
                return WebInterface.setMute$lambda$18((WebInterface) this.source, this.shouldTry);
            default:
                {
                    boolean shouldTry = this.shouldTry;
                    PlaybackError playbackError = (PlaybackError) this.source;
                    // Produces text such as "shouldTryLivePrerollRecovery == true (error: ...,
                    // cause: ...)". Null error or cause fields print as "null" through string
                    // concatenation.
                    return "shouldTryLivePrerollRecovery == " + shouldTry + " (error: " + playbackError.error
                            + ", cause: " + playbackError.cause + ")";
                }
        }
    }

    public LivePrerollRecoveryCallback(boolean z, PlaybackError playbackError) {
        this.classId = 1;
        this.shouldTry = z;
        this.source = playbackError;
    }
}
