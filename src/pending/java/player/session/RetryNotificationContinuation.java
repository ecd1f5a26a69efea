/*
 * Coroutine body that reports a session retry. It first passes the resume value through
 * throwOnFailure. Then, only when the controller's session state has isRetry set, it tells the ad
 * controller that playback paused and tells the addon callbacks that the session retried, passing
 * the playout response and the asset metadata. It never suspends and returns Unit.
 */
package player.session;

import app.core.EncodeUtilsKt;
import com.sky.core.player.addon.common.data.RetryMode;
import com.sky.core.player.sdk.common.ovp.PlayoutResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RetryNotificationContinuation extends SuspendLambda implements Function2 {
    public final PlayoutResponse $playoutResponse;
    public final SessionControllerImpl this$0;

    public RetryNotificationContinuation(SessionControllerImpl sessionControllerImpl, PlayoutResponse playoutResponse, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionControllerImpl;
        this.$playoutResponse = playoutResponse;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new RetryNotificationContinuation(this.this$0, this.$playoutResponse, continuation);
    }

    public final Object invoke(Object obj, Object continuation) {
        return ((RetryNotificationContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        EncodeUtilsKt.throwOnFailure(obj);
        if (this.this$0.getSessionState().isRetry) {
            // A missing ad controller skips only the pause notice; the addon callback still runs.
            PlayerListener playerListener = this.this$0.adController;
            if (playerListener != null) {
                playerListener.onPlaybackPaused();
            }
            // The retry mode is VPF once playback has started and VSF before that.
            this.this$0.sessionPrecursor.getAddonCallbacks().sessionDidRetry(this.$playoutResponse, this.this$0.sessionMetadata.getAssetMetadata(), this.this$0.getSessionState().playbackStarted ? RetryMode.VPF : RetryMode.VSF);
        }
        return Unit.INSTANCE;
    }
}
