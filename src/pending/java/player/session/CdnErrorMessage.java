/*
 * Builds a message from a prefetch response only when invoked: kind 0 renders the whole response,
 * and any other kind reports the error field of an ErrorResult.
 */
package player.session;

import app.cdn.ErrorResult;
import cdn.PrefetchResponse;

public final class CdnErrorMessage
implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PrefetchResponse source;

    public CdnErrorMessage(PrefetchResponse prefetchResponse, int kind) {
        this.kind = kind;
        this.source = prefetchResponse;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // String.valueOf gives "null" for a null source instead of throwing.
                return String.valueOf(this.source);
            default: {
                // Any kind other than 0 assumes the source is an ErrorResult. Any other
                // PrefetchResponse throws ClassCastException here.
                ErrorResult errorResult = (ErrorResult)this.source;
                String string = "CdnMetalistError " + errorResult.error;
                return string;
            }
        }
    }
}
