/*
 * Holds one captured object and, on invoke, casts it to the type the chosen case expects before
 * forwarding it to a static method of RemoteConfigurationABRSettingsManager or
 * RemoteConfigurationServiceImpl.
 */
package com.sky.core.player.sdk.remoteconfiguration;

import com.sky.core.player.sdk.remoteconfiguration.exception.RemoteConfigurationException;

import kotlin.jvm.functions.Function0;

public final class RemoteConfigurationCallSupplier implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object $tmp0;

    public /* synthetic */ RemoteConfigurationCallSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.$tmp0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The cast happens only at invoke, so pairing an id with the wrong object type is
                // not caught in the constructor but throws ClassCastException here; ids above 2
                // use the last case.
                return RemoteConfigurationABRSettingsManager.a((RemoteConfigurationException) this.$tmp0);
            case 1:
                return RemoteConfigurationABRSettingsManager.b((RemoteConfigurationABRSettingsManager) this.$tmp0);
            case 2:
                return RemoteConfigurationServiceImpl.d((String) this.$tmp0);
            default:
                return RemoteConfigurationServiceImpl.c((RemoteConfigurationServiceImpl) this.$tmp0);
        }
    }
}
