/*
 * Captures a WebInterface and a b_2 value so that invoke() can later pass both to
 * setTextTrack$lambda$35 for classId 0, or to setAudioTrack$lambda$33 for any other classId.
 */
package com.fenrario.dortano.web;

import I.b_2;

public final class WebInterfaceBufferCallback implements p6.a_2 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final b_2 track;
    public final WebInterface webInterface;

    public WebInterfaceBufferCallback(WebInterface webInterface, b_2 track, int i) {
        this.classId = i;
        this.webInterface = webInterface;
        this.track = track;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return WebInterface.setTextTrack$lambda$35(this.webInterface, this.track);
            default:
                return WebInterface.setAudioTrack$lambda$33(this.webInterface, this.track);
        }
    }
}
