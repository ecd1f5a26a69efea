/*
 * Concrete AbstractPlayerEncoder that only passes its constructor argument to the base.
 */
package app.analytics;

import app.playback.AbstractPlayerEncoder;

public final class PlayerEncoderAdapter extends AbstractPlayerEncoder {
    public PlayerEncoderAdapter(Object object) {
        super(object);
    }
}
