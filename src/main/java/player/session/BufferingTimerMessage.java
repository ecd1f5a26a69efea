/*
 * Lazy supplier of log text for buffering timers: step 0 gives the timeout-fired message and any
 * other step gives the timer-started message, both built from the id and the timeout in ms.
 */
package player.session;

import kotlin.jvm.functions.Function0;

public final class BufferingTimerMessage implements Function0 {
    public final int step;
    public final String $timerId;
    public final long $timeoutMs;

    public BufferingTimerMessage(int step, long timeoutMs, String timerId) {
        this.step = step;
        this.$timerId = timerId;
        this.$timeoutMs = timeoutMs;
    }

    public final Object invoke() {
        switch (this.step) {
            case 0:
                return "BufferingTimer with id " + this.$timerId + " fired onBufferingTimeout after " + this.$timeoutMs + "ms";
            // Every step other than 0 lands here, not only step 1.
            default:
                return "BufferingTimer started with id " + this.$timerId + " and timeout " + this.$timeoutMs + "ms";
        }
    }
}
