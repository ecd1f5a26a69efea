/*
 * Captures a WebInterface and one long so that invoke() can later apply the long as a maximum
 * bitrate, an evict value, parallel audio tracks or a starting bitrate, chosen by classId.
 */
package com.fenrario.dortano.web;

public final class WebInterfaceLongCallback implements p6.a_2 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final long value;
    public final WebInterface webInterface;

    public WebInterfaceLongCallback(WebInterface webInterface, long j, int i) {
        this.classId = i;
        this.webInterface = webInterface;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        // The long is passed on unchanged. Ids 3 and above, and negative ids, select
        // setStartingBitrate$lambda$41.
        switch (this.classId) {
            case 0:
                return WebInterface.setMaximumBitrate$lambda$40(this.webInterface, this.value);
            case 1:
                return WebInterface.evict$lambda$17(this.webInterface, this.value);
            case 2:
                return WebInterface.setParallelAudioTracks$lambda$38(this.webInterface, this.value);
            default:
                return WebInterface.setStartingBitrate$lambda$41(this.webInterface, this.value);
        }
    }
}
