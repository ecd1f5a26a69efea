/*
 * Puts eight parameterless WebInterface actions behind one invoke(), ranging from play, pause and
 * stop to subtitle disabling and application exit. Each action needs only the captured interface
 * and classId.
 */
package com.fenrario.dortano.web;

public final class WebInterfaceIndexCallback implements p6.a_2 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final WebInterface webInterface;

    public WebInterfaceIndexCallback(WebInterface webInterface, int i) {
        this.classId = i;
        this.webInterface = webInterface;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 6 each map to a single helper. 7 and every other value, including negatives,
        // reach exitApplication$lambda$37, so an unexpected id ends up calling the exit helper.
        switch (this.classId) {
            case 0:
                return WebInterface.updateController$lambda$21(this.webInterface);
            case 1:
                return WebInterface.play$lambda$28(this.webInterface);
            case 2:
                return WebInterface.reportFullyDrawn$lambda$23(this.webInterface);
            case 3:
                return WebInterface.dismissSplashScreen$lambda$22(this.webInterface);
            case 4:
                return WebInterface.disableSubtitles$lambda$36(this.webInterface);
            case 5:
                return WebInterface.pause$lambda$29(this.webInterface);
            case 6:
                return WebInterface.stop$lambda$32(this.webInterface);
            default:
                return WebInterface.exitApplication$lambda$37(this.webInterface);
        }
    }
}
