/*
 * Adapts a two-string callback to a logging method: classId 0 uses MediaFactory.logMessage and
 * every other id uses PlayerEngineItem.DefaultImpls.logMessage.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import kotlin.jvm.functions.Function2;

public final class StringPairDispatcher implements Function2 {
    public final int classId;

    public StringPairDispatcher(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // Both arguments are cast before the switch, so a non-String fails whichever branch is
        // chosen.
        String str = (String) obj;
        String str2 = (String) obj2;
        switch (i) {
            case 0:
                return MediaFactory.logMessage(str, str2);
            default:
                return PlayerEngineItem.DefaultImpls.logMessage(str, str2);
        }
    }
}
