/*
 * Captures one RemoteConfiguration and, when invoked, forwards it to
 * InMemoryConfigurationCache$doFetch$1.b for id 0 or to RemoteConfigurationABRSettingsManager.c
 * for any other id, returning that method's result.
 */
package com.sky.core.player.sdk.remoteconfiguration;

import kotlin.jvm.functions.Function0;

public final class RemoteConfigurationSupplier implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ RemoteConfiguration $remoteConfiguration;

    public /* synthetic */ RemoteConfigurationSupplier(RemoteConfiguration remoteConfiguration, int i) {
        this.$r8$classId = i;
        this.$remoteConfiguration = remoteConfiguration;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // No null check happens here; the captured value goes to the callee as is.
                return InMemoryConfigurationCache$doFetch$1.b(this.$remoteConfiguration);
            default:
                return RemoteConfigurationABRSettingsManager.c(this.$remoteConfiguration);
        }
    }
}
