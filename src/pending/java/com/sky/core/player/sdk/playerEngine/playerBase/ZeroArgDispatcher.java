/*
 * Holds only a classId and, on invoke, calls one method that takes no arguments. Ids 0 and 1 go to
 * classes whose names begin with PlayerEngineItemImpl$, ids 2 to 14 go to static
 * PlayerEngineItemImpl methods, and any other id goes to volumeChangeMessage.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import kotlin.jvm.functions.Function0;

public final class ZeroArgDispatcher implements Function0 {
    /**
     * No other state is kept, so instances with the same id behave the same and can be shared.
     */
    public final int classId;

    public ZeroArgDispatcher(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        // Each call runs the target method again and returns its result directly, with nothing
        // stored.
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl$handleAdBreakStarted$1.startedMessage();
            case 1:
                return PlayerEngineItemImpl$handlePlayerError$2$2.errorMessage();
            case 2:
                return PlayerEngineItemImpl.startMessage();
            case 3:
                return PlayerEngineItemImpl.stopMessage();
            case 4:
                return PlayerEngineItemImpl.pauseMessage();
            case 5:
                return PlayerEngineItemImpl.resumeMessage();
            case 6:
                return PlayerEngineItemImpl.seekMessage();
            case 7:
                return PlayerEngineItemImpl.bufferingMessage();
            case 8:
                return PlayerEngineItemImpl.readyMessage();
            case 9:
                return PlayerEngineItemImpl.completedMessage();
            case 10:
                return PlayerEngineItemImpl.errorMessage();
            case 11:
                return PlayerEngineItemImpl.releaseMessage();
            case 12:
                return PlayerEngineItemImpl.loadMessage();
            case 13:
                return PlayerEngineItemImpl.unloadMessage();
            case 14:
                return PlayerEngineItemImpl.trackChangeMessage();
            default:
                return PlayerEngineItemImpl.volumeChangeMessage();
        }
    }
}
