/*
 * Holds one argument and defers a no-argument call until invoke. classId 0 builds shared access
 * logic from SharedAccessLogicArgs, and any other value asks PlayerControllerInjector using a
 * DIAware.
 */
package com.sky.core.player.sdk.di;

import org.kodein.di.DIAware;

import kotlin.jvm.functions.Function0;

public final class SuppliedDispatcher implements Function0 {
    public final int classId;
    public final Object arg;

    public SuppliedDispatcher(Object obj, int i) {
        this.classId = i;
        this.arg = obj;
    }

    @Override
    public final Object invoke() {
        // The stored argument is cast only here, and no result is kept, so every invoke repeats
        // the call.
        switch (this.classId) {
            case 0:
                return ThumbnailModule.buildSharedAccessLogic((SharedAccessLogicArgs) this.arg);
            default:
                return PlayerControllerInjector.provideFromDiAware((DIAware) this.arg);
        }
    }
}
