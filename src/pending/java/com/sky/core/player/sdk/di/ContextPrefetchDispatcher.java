/*
 * Captures an Android Context so a two-argument DI binding can pass it to PrefetchCoreModule along
 * with the BindingDI and the binding argument. classId 0 builds the prefetching controller and any
 * other value builds the prefetch storage.
 */
package com.sky.core.player.sdk.di;

import android.content.Context;

import com.sky.core.player.sdk.data.PrefetchingControllerArgs;

import org.kodein.di.bindings.BindingDI;

import kotlin.jvm.functions.Function2;

public final class ContextPrefetchDispatcher implements Function2 {
    public final int classId;
    public final Context context;

    public ContextPrefetchDispatcher(Context context, int i) {
        this.classId = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only id 0 casts the second argument; the storage branch passes it on uncast, so any
        // object reaches provideContextPrefetchStorage.
        switch (this.classId) {
            case 0:
                return PrefetchCoreModule.provideContextPrefetchingController(this.context, (BindingDI) obj, (PrefetchingControllerArgs) obj2);
            default:
                return PrefetchCoreModule.provideContextPrefetchStorage(this.context, (BindingDI) obj, obj2);
        }
    }
}
