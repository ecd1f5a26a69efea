/*
 * Immutable event pairing a MediaIdentity with a PlaybackError; equality and hashing delegate to
 * both fields.
 */
package app.analytics;

import player.error.PlaybackError;
import app.media.MediaIdentity;

public final class PreloadErrorEvent extends AnalyticsEvent {
    public final MediaIdentity media;
    public final PlaybackError error;

    public PreloadErrorEvent(MediaIdentity media, PlaybackError error) {
        this.media = media;
        this.error = error;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PreloadErrorEvent)) {
            return false;
        }
        PreloadErrorEvent event = (PreloadErrorEvent) object;
        // Both fields must be non-null, since equals is called on this event's media and error
        // directly.
        return this.media.equals(event.media) && this.error.equals(event.error);
    }

    public final int hashCode() {
        // Media's hash times 31 plus the error's hash, following the same field order as equals.
        return this.error.hashCode() + (this.media.hashCode() * 31);
    }

    public final String toString() {
        return "PreloadErrorEvent(media=" + this.media + ", error=" + this.error + ")";
    }
}
