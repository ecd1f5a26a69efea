/*
 * Defers a consume, ended or shown call for one non-linear ad to WebInterface static helpers. It
 * captures the interface and the ad data, so invoke() needs no argument.
 */
package com.fenrario.dortano.web;

import com.sky.core.player.addon.common.ads.NonLinearAdData;

public final class NonLinearAdWebCallback implements p6.a_2 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final WebInterface webInterface;
    public final NonLinearAdData nonLinearAdData;

    public NonLinearAdWebCallback(WebInterface webInterface, NonLinearAdData ad, int i) {
        this.classId = i;
        this.webInterface = webInterface;
        this.nonLinearAdData = ad;
    }

    @Override
    public final Object invoke() {
        // 0 consumes the ad and 1 ends it. Any other value, such as 2 or 9, marks it shown.
        switch (this.classId) {
            case 0:
                return WebInterface.consumeNonLinearAd$lambda$13(this.webInterface, this.nonLinearAdData);
            case 1:
                return WebInterface.endedNonLinearAd$lambda$12(this.webInterface, this.nonLinearAdData);
            default:
                return WebInterface.shownNonLinearAd$lambda$11(this.webInterface, this.nonLinearAdData);
        }
    }
}
