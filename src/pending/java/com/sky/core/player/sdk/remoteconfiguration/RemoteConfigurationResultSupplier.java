/*
 * Captures one Q_2 value and, on invoke, passes it to the static method g of
 * RemoteConfigurationServiceImpl for id 0, or to b for any other id.
 */
package com.sky.core.player.sdk.remoteconfiguration;

import T6.Q_2;

import kotlin.jvm.functions.Function0;

public final class RemoteConfigurationResultSupplier implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Q_2 $remoteConfigurationResult;

    public /* synthetic */ RemoteConfigurationResultSupplier(Q_2 remoteConfigurationResult, int i) {
        this.$r8$classId = i;
        this.$remoteConfigurationResult = remoteConfigurationResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The value is passed unchanged each time, so repeated invokes reuse the same
                // captured reference.
                return RemoteConfigurationServiceImpl.g(this.$remoteConfigurationResult);
            default:
                return RemoteConfigurationServiceImpl.b(this.$remoteConfigurationResult);
        }
    }
}
