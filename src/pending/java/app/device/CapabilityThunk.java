/*
 * Defers one of two MediaDrmCapabilities calls into a Function0, with an index that chooses which
 * call invoke makes.
 */
package app.device;

import com.sky.core.player.sdk.util.MediaDrmCapabilities;

import kotlin.jvm.functions.Function0;

public final class CapabilityThunk implements Function0 {
    public final int index;
    public final MediaDrmCapabilities capabilities;

    public CapabilityThunk(MediaDrmCapabilities mediaDrmCapabilities, int index) {
        this.index = index;
        this.capabilities = mediaDrmCapabilities;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Index 0 calls b. Every other index falls through to a.
                return MediaDrmCapabilities.b(this.capabilities);
            default:
                return MediaDrmCapabilities.a(this.capabilities);
        }
    }
}
