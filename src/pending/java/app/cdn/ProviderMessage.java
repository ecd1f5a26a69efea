/*
 * Lazily builds log text about a CdnMetalistService, reading its fields only when invoke() runs,
 * so later changes to the service show up.
 */
package app.cdn;

import app.device.FunctionDispatcher;

import c6.l_2;

import kotlin.jvm.functions.Function0;

public final class ProviderMessage implements Function0 {
    public final CdnMetalistService provider;
    public final int kind;

    public ProviderMessage(CdnMetalistService cdnMetalistService, int i) {
        this.kind = i;
        this.provider = cdnMetalistService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "set providerVariantId " + this.provider.metalistPath;
            case 1:
                // Kind 1 passes the service's cdns with a newline separator, a
                // FunctionDispatcher(16) and 30 to l_2.p0, returning that call's result.
                return l_2.p0(this.provider.cdns, "\n", null, null, new FunctionDispatcher(16), 30);
            // Kind 2 and any unlisted kind report initialisation with both the path and the
            // current CDN.
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("initialise successful providerVariantId: ");
                sb.append(this.provider.metalistPath);
                sb.append(" currentCdn: ");
                sb.append(this.provider.currentCdn);
                return sb.toString();
        }
    }
}
