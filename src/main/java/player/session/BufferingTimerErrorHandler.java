/*
 * Completion handler for a BufferingTimer job. For a non-null Throwable, it reads the current time
 * from the timer's clock, subtracts the captured start time to get the elapsed milliseconds, and
 * logs a debug message under the session controller's tag. A null argument does nothing, and the
 * result is Unit either way.
 */
package player.session;

import app.logging.Logger2;
import com.fenrario.dortano.web.LogMessageLambda;
import com.sky.core.player.sdk.sessionController.BufferingTimer;
import com.sky.core.player.sdk.time.Clock;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BufferingTimerErrorHandler implements Function1 {
    public final BufferingTimerListener $callback;
    public final long $startTime;
    public final String $timerId;
    public final BufferingTimer this$0;

    public BufferingTimerErrorHandler(BufferingTimer bufferingTimer, long startTime, BufferingTimerListener bufferingTimerCallback, String timerId) {
        this.this$0 = bufferingTimer;
        this.$startTime = startTime;
        this.$callback = bufferingTimerCallback;
        this.$timerId = timerId;
    }

    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        if (throwable != null) {
            long elapsed = ((Clock) this.this$0.getClock().getValue()).currentTimeMillis() - this.$startTime;
            // The cast requires the callback to be a SessionControllerImpl; any other
            // BufferingTimerListener throws ClassCastException here.
            SessionControllerImpl sessionControllerImpl = (SessionControllerImpl) this.$callback;
            LogMessageLambda message = new LogMessageLambda(this.$timerId, elapsed, throwable, 2);
            Logger2.INSTANCE.debug(sessionControllerImpl.getSessionTag(), null, message);
        }
        return Unit.INSTANCE;
    }
}
