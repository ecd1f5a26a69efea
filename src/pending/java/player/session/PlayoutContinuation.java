/*
 * Resume state for DefaultSessionAdManager.requestAds. Besides result and label, it has slots for
 * provider, playoutResponse and currentManager. Resuming sets the sign bit of label and re-enters
 * requestAds with null and false arguments, passing this continuation.
 */
package player.session;

import com.sky.core.player.sdk.common.ovp.PlayoutResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class PlayoutContinuation extends ContinuationImpl {

    public Function1 provider;

    public Object result;

    public PlayoutResponse playoutResponse;

    public DefaultSessionAdManager currentManager;

    public int label;

    public final DefaultSessionAdManager manager;

    public PlayoutContinuation(DefaultSessionAdManager defaultSessionAdManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.manager = defaultSessionAdManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.requestAds(null, null, false, false, null, this);
    }
}
