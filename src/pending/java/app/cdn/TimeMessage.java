/*
 * Lazily formats a log line about one long value, choosing the template by kind; the number is
 * rendered only when invoke() runs.
 */
package app.cdn;

import Q1.t_2;

import com.sky.core.player.sdk.debug.stats.BufferHealthDataCollector;
import com.sky.core.player.sdk.playerEngine.playerBase.stallchecker.PlayerStallChecker;

import kotlin.jvm.functions.Function0;

public final class TimeMessage implements Function0 {
    public final long timeMs;
    public final int kind;

    /**
     * Unlike the other message classes here, the kind comes first and the value second.
     */
    public TimeMessage(int i, long j) {
        this.kind = i;
        this.timeMs = j;
    }

    @Override
    public final Object invoke() {
        int digits;
        long j = this.timeMs;
        // Most kinds append the number in decimal, e.g. kind 5 with 1500 gives "Delay REBUFFERING
        // event by 1500 ms." and kind 0 with 0 gives "timeoutMs: 0".
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("timeoutMs: ");
                sb.append(j);
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("delayRequestIfNeeded delayTimeMs ");
                sb2.append(j);
                return sb2.toString();
            case 2:
                StringBuilder sb3 = new StringBuilder();
                sb3.append("requestData manifestUpdatePeriodMs: ");
                sb3.append(j);
                return sb3.toString();
            // Kinds 3 and 4 return the text built by the buffer-health collector and stall-checker
            // helpers.
            case 3:
                return BufferHealthDataCollector.a(j);
            case 4:
                return PlayerStallChecker.a(j);
            case 5:
                StringBuilder sb4 = new StringBuilder();
                sb4.append("Delay REBUFFERING event by ");
                sb4.append(j);
                sb4.append(" ms.");
                return sb4.toString();
            case 6:
                StringBuilder sb5 = new StringBuilder();
                sb5.append("baseProducerReferenceTimeChanged ");
                sb5.append(j);
                return sb5.toString();
            case 7:
                StringBuilder sb6 = new StringBuilder();
                sb6.append("onManifestMinimumUpdatePeriodReceived ");
                sb6.append(j);
                return sb6.toString();
            case 8:
                StringBuilder sb7 = new StringBuilder();
                sb7.append("getCurrentPosition exit:");
                sb7.append(j);
                return sb7.toString();
            // Kind 9 and any unlisted kind pass the value, tagged as MILLISECONDS, through t_2.l0,
            // then give that result and SECONDS to y6.a_2.k, appending the outcome after the
            // expiry label.
            default:
                digits = y6.a_2.s;
                return "License Expiry in Seconds: " + y6.a_2.k(t_2.l0(j, y6.c_2.MILLISECONDS), y6.c_2.SECONDS);
        }
    }
}
