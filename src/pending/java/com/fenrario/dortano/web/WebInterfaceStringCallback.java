/*
 * Defers one string setting on a WebInterface, chosen by classId: the playout rect, the subtitle
 * appearance, or applyString.
 */
package com.fenrario.dortano.web;

public final class WebInterfaceStringCallback implements p6.a_2 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final String value;
    public final WebInterface webInterface;

    public WebInterfaceStringCallback(WebInterface webInterface, String str, int i) {
        this.classId = i;
        this.webInterface = webInterface;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 pick specific setters. Everything else reaches applyString$lambda,
        // including the 2 set by the two-argument constructor.
        switch (this.classId) {
            case 0:
                return WebInterface.setPlayoutRect$lambda$25(this.webInterface, this.value);
            case 1:
                return WebInterface.setSubtitleAppearance$lambda$34(this.webInterface, this.value);
            default:
                return WebInterface.applyString$lambda(this.webInterface, this.value);
        }
    }

    /**
     * Shortcut for the applyString case, equivalent to passing classId 2 to the three-argument
     * constructor.
     */
    public WebInterfaceStringCallback(WebInterface webInterface, String str) {
        this.classId = 2;
        this.value = str;
        this.webInterface = webInterface;
    }
}
