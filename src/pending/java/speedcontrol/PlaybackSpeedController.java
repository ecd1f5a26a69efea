package speedcontrol;

import P2.e0_2;

import android.os.SystemClock;

import g0.v_2;

import j0.z_2;

import q0.L_2;

/**
 * Adjusts the playback speed of a live stream so that the live offset
 * approaches a target live offset.
 */
public final class PlaybackSpeedController implements L_2 {

    /** Marker for an unset time value. */
    private static final long TIME_UNSET = -9223372036854775807L;
    /** Marker for an unset speed value. */
    private static final float RATE_UNSET = -3.4028235E38F;

    public final long minOffsetUs;                   // error below which the speed stays 1.0
    public final long maxOffsetUs;                   // target offset increase per rebuffer
    
    public long minTargetUs = TIME_UNSET;            // configured target offset
    public long maxTargetUs = TIME_UNSET;            // target offset override
    public long minLatencyUs = TIME_UNSET;           // configured minimum offset
    public long maxLatencyUs = TIME_UNSET;           // configured maximum offset
    public long halfRangeUs = 0L;                    // half of (minTargetUs - minLatencyUs)
    public float minSpeedRatio = 0.97f;               // slowest playback speed
    public float maxSpeedRatio = 1.03f;               // fastest playback speed
    public float currentSpeed = 1.0f;                 // current playback speed (1.0 = real-time)
    public long lastAdjustMs = TIME_UNSET;           // timestamp of last speed adjustment
    public long targetOffsetUs = TIME_UNSET;         // current ideal target offset
    public long targetLiveOffsetUs = TIME_UNSET;     // current target live offset
    public long lastSampleUs = TIME_UNSET;           // smoothed live offset
    public long smoothedErrorUs = TIME_UNSET;        // smoothed deviation of the live offset
    public long lastRebufferMs = TIME_UNSET;         // timestamp of last rebuffer
    public long lastUpdateMs = TIME_UNSET;           // timestamp of first speed update after a rebuffer
    public long rebufferCount = 0L;                  // number of rebuffers
    public long speedResetMs = TIME_UNSET;           // timestamp the speed returned to 1.0

    /**
     * Creates a controller with the error threshold below which the speed stays at 1.0
     * and the target offset increase applied per rebuffer.
     */
    public PlaybackSpeedController(long minOffset, long maxOffset) {
        minOffsetUs = minOffset;
        maxOffsetUs = maxOffset;
    }

    /**
     * Returns the playback speed to use for the given offsets.
     */
    @Override
    public final float a(long liveOffsetUs, long elapsedRealtimeUs) {
        // The first call after a rebuffer starts a 60 s window in which the speed is held at
        // minSpeedRatio.
        if (lastRebufferMs != TIME_UNSET && lastUpdateMs == TIME_UNSET) {
            lastUpdateMs = SystemClock.elapsedRealtime();
        }

        // With no configured target, adjustment is off. The d method also clears the target when
        // both ratios are 1.0.
        if (minTargetUs == TIME_UNSET) {
            return 1.0f;
        }

        long offsetUs = liveOffsetUs - elapsedRealtimeUs;

        // The first sample seeds the filter with zero deviation. After that, max() lets a larger
        // sample replace the old value at once, while a smaller one pulls it down slowly:
        // 2,000,000 then 1,000,000 gives 1,999,000.
        if (lastSampleUs == TIME_UNSET) {
            lastSampleUs = offsetUs;
            smoothedErrorUs = 0;
        } else {
            // exponential smoothing with weight 0.999 for the old value
            lastSampleUs =
                    Math.max(
                            offsetUs,
                            (long) ((0.999f * lastSampleUs) + ((1.0f - 0.999f) * offsetUs)));
            // Deviation is measured against the already-updated value, so a sample that raised
            // lastSampleUs adds zero.
            smoothedErrorUs =
                    (long)
                            ((0.999f * smoothedErrorUs)
                                    + ((1.0f - 0.999f) * Math.abs(offsetUs - lastSampleUs)));
        }

        // Speed is recomputed at most once per second. Between recomputes, smoothing still runs
        // and the previous speed is returned.
        if (lastAdjustMs != TIME_UNSET
                && SystemClock.elapsedRealtime() - lastAdjustMs < 1_000) {
            return currentSpeed;
        } else {
            lastAdjustMs = SystemClock.elapsedRealtime();
        }

        // For example, 2,000,000 + 3 × 100,000 = 2,300,000 µs.
        long minPessimisticOffset = lastSampleUs + 3 * smoothedErrorUs;
        if (targetLiveOffsetUs > minPessimisticOffset) {
            float oneSecondUs = z_2.J(1000L);
            // For example, currentSpeed 1.0 and maxSpeedRatio 1.03 give 0.03 × oneSecondUs.
            long adjustmentUs =
                    (long) ((currentSpeed - 1.0f) * oneSecondUs)
                            + (long) ((maxSpeedRatio - 1.0f) * oneSecondUs);
            targetLiveOffsetUs =
                    e0_2.y(
                            minPessimisticOffset,
                            targetOffsetUs,
                            targetLiveOffsetUs - adjustmentUs);
        } else {
            // The live offset is reduced by (speed − 1) / 1e-7, e.g. speed 1.01 subtracts 100,000
            // µs. A speed below 1.0 subtracts nothing.
            targetLiveOffsetUs =
                    z_2.i(
                            liveOffsetUs
                                    - (long) (Math.max(0.0f, currentSpeed - 1.0f) / 1e-7f),
                            targetLiveOffsetUs,
                            minPessimisticOffset);
            // The cap at maxLatencyUs applies only in this branch.
            if (maxLatencyUs != TIME_UNSET
                    && targetLiveOffsetUs > maxLatencyUs) {
                targetLiveOffsetUs = maxLatencyUs;
            }
        }

        // A positive error means the live offset is above the target, which yields a speed above
        // 1.0.
        long error = liveOffsetUs - targetLiveOffsetUs;
        long nowMs = SystemClock.elapsedRealtime();

        // For 60 s after the first update following a rebuffer, the error is ignored.
        if (lastUpdateMs != TIME_UNSET && nowMs - lastUpdateMs <= 60_000) {
            currentSpeed = minSpeedRatio;
            speedResetMs = TIME_UNSET;
        } else if (Math.abs(error) < minOffsetUs) {
            // Returning to 1.0 starts the settle timer, and staying at 1.0 keeps it running.
            if (currentSpeed != 1.0f) {
                speedResetMs = SystemClock.elapsedRealtime();
            }
            currentSpeed = 1.0f;

            // After 60 s at 1.0, both targets drop by halfRangeUs. For example, a target of
            // 3,000,000 with minLatencyUs 1,000,000 drops to 2,000,000.
            if (speedResetMs != TIME_UNSET
                    && SystemClock.elapsedRealtime() - speedResetMs > 60_000) {
                targetOffsetUs = targetOffsetUs - halfRangeUs;
                targetLiveOffsetUs = targetLiveOffsetUs - halfRangeUs;
                speedResetMs = TIME_UNSET;
                
                // The clamp comes after the subtraction, so repeated drops stop at minLatencyUs.
                targetOffsetUs = Math.max(minLatencyUs, targetOffsetUs);
                targetLiveOffsetUs = Math.max(minLatencyUs, targetLiveOffsetUs);
            }
        } else {
            // For example, an error of 200,000 µs gives 1.02 before being passed to z_2.g with the
            // ratio bounds.
            currentSpeed =
                    z_2.g(
                            1.0f + (error * 1e-7f), minSpeedRatio, maxSpeedRatio);
            // Any adjustment cancels the settle timer.
            speedResetMs = TIME_UNSET;
        }

        return currentSpeed;
    }

    /**
     * Returns the target live offset, or the unset time value if none is set.
     */
    @Override
    public final long b() {
        return targetLiveOffsetUs;
    }

    /** Records a rebuffer and raises the target live offset. */
    @Override
    public final void c() {
        lastRebufferMs = SystemClock.elapsedRealtime();
        // Clearing this lets the next a() call open a new 60 s minimum-speed window.
        lastUpdateMs = TIME_UNSET;
        rebufferCount++;

        if (targetLiveOffsetUs != TIME_UNSET) {
            targetLiveOffsetUs = e0_2.y(minTargetUs, maxTargetUs, targetLiveOffsetUs);
            // The increase grows with the running count, e.g. a third rebuffer adds 3 ×
            // maxOffsetUs.
            targetLiveOffsetUs = targetLiveOffsetUs + rebufferCount * maxOffsetUs;
            
            if (maxLatencyUs != TIME_UNSET && targetLiveOffsetUs > maxLatencyUs) {
                targetLiveOffsetUs = maxLatencyUs;
            }
            // The next a() call recomputes the speed at once instead of waiting out the one-second
            // gap.
            lastAdjustMs = TIME_UNSET;
        }
    }

    /**
     * Applies the given live configuration; its offsets are converted to microseconds.
     */
    @Override
    public final void d(v_2 liveConfig) {
        minTargetUs = z_2.J(liveConfig.a);
        minLatencyUs = z_2.J(liveConfig.b);
        maxLatencyUs = z_2.J(liveConfig.c);
        // For example, 3,000,000 and 1,000,000 µs give 1,000,000.
        halfRangeUs = (minTargetUs != TIME_UNSET && minLatencyUs != TIME_UNSET) ? (minTargetUs - minLatencyUs) / 2 : 0L;

        // RATE_UNSET falls back to 0.97 and 1.03.
        minSpeedRatio =
                liveConfig.d == RATE_UNSET ? 0.97f : liveConfig.d;
        maxSpeedRatio =
                liveConfig.e == RATE_UNSET ? 1.03f : liveConfig.e;

        // With both ratios at 1.0 the speed can't change, so clearing the target makes a() return
        // 1.0 early.
        if (minSpeedRatio == 1.0f && maxSpeedRatio == 1.0f) {
            minTargetUs = TIME_UNSET;
        }

        // Not forced, so the state resets only when there is no target yet or the new one is
        // lower.
        updateTargetOffset(false);
    }

    /** Sets the target offset override. */
    @Override
    public final void e(long offsetUs) {
        maxTargetUs = offsetUs;
        // Forced, so an override always resets the state.
        updateTargetOffset(true);
    }

    /** Computes the target offset from minTargetUs (or maxTargetUs if set), clamped to the configured
     * range, and resets the state when forced or when the target decreases. */
    public final void updateTargetOffset(boolean force) {
        long offsetUs = minTargetUs;

        if (offsetUs != TIME_UNSET) {
            if (maxTargetUs != TIME_UNSET) {
                offsetUs = maxTargetUs;
            }

            if (minLatencyUs != TIME_UNSET && offsetUs < minLatencyUs) {
                offsetUs = minLatencyUs;
            }
            if (maxLatencyUs != TIME_UNSET && offsetUs > maxLatencyUs) {
                offsetUs = maxLatencyUs;
            }
        } else {
            offsetUs = TIME_UNSET;
        }

        // A higher target is applied only when forced. Resetting the sample and error restarts the
        // smoothing.
        if (targetOffsetUs == TIME_UNSET || targetOffsetUs > offsetUs || force) {
            targetOffsetUs = offsetUs;
            targetLiveOffsetUs = offsetUs;
            lastSampleUs = TIME_UNSET;
            smoothedErrorUs = TIME_UNSET;
            lastAdjustMs = TIME_UNSET;
            speedResetMs = TIME_UNSET;
        }
    }
}
