/*
 * Immutable value holding six long device and playback metrics, compared field by field, hashed
 * with the usual multiply-by-31 fold, and printed as a labelled list.
 */
package app.diagnostics;

import app.support.AppSupport;
import strings.HashUtils;

public final class DeviceMetricsPayload extends AppSupport {

    public final long appCpu;
    public final long bandwidth;
    public final long buffer;
    public final long playbackPosition;
    public final long memory;
    public final long systemCpu;

    public DeviceMetricsPayload(long appCpu, long bandwidth, long buffer, long playbackPosition, long memory, long systemCpu) {
        this.appCpu = appCpu;
        this.bandwidth = bandwidth;
        this.buffer = buffer;
        this.playbackPosition = playbackPosition;
        this.memory = memory;
        this.systemCpu = systemCpu;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceMetricsPayload)) {
            return false;
        }
        DeviceMetricsPayload deviceMetricsPayload = (DeviceMetricsPayload) obj;
        // All six fields must match; two payloads differing only in systemCpu are unequal.
        return this.appCpu == deviceMetricsPayload.appCpu
                && this.bandwidth == deviceMetricsPayload.bandwidth
                && this.buffer == deviceMetricsPayload.buffer
                && this.playbackPosition == deviceMetricsPayload.playbackPosition
                && this.memory == deviceMetricsPayload.memory
                && this.systemCpu == deviceMetricsPayload.systemCpu;
    }

    /**
     * Each long is folded to int as high half XOR low half, then combined as
     * ((((h1*31+h2)*31+h3)*31+h4)*31+h5)*31+h6 with silent int overflow. Example: appCpu=1 and the
     * rest 0 gives 31^5 = 28629151; a field of 1L<<32 folds to 1.
     */
    public final int hashCode() {
        long appCpu = this.appCpu;
        long bandwidth = this.bandwidth;
        long buffer = this.buffer;
        long playbackPosition = this.playbackPosition;
        long memory = this.memory;
        long systemCpu = this.systemCpu;
        return (((((((((((int) (appCpu ^ (appCpu >>> 32))) * 31) + ((int) (bandwidth ^ (bandwidth >>> 32)))) * 31) + ((int) (buffer ^ (buffer >>> 32)))) * 31) + ((int) (playbackPosition ^ (playbackPosition >>> 32)))) * 31) + ((int) (memory ^ (memory >>> 32)))) * 31)
                + ((int) (systemCpu ^ (systemCpu >>> 32)));
    }

    public final String toString() {
        // playbackPosition is printed under the label currentPlaybackPosition, so log text does
        // not match the field name.
        StringBuilder builder = new StringBuilder("DeviceMetricsPayload(appCpu=").append(this.appCpu)
                .append(", bandwidth=").append(this.bandwidth)
                .append(", buffer=").append(this.buffer)
                .append(", currentPlaybackPosition=").append(this.playbackPosition)
                .append(", memory=").append(this.memory)
                .append(", systemCpu=");
        // The last value and closing parenthesis go through HashUtils.appendLongThen, whose result
        // is the finished string.
        return HashUtils.appendLongThen(builder, this.systemCpu, ")");
    }
}
