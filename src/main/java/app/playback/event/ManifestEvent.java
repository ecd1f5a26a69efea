/*
 * Wraps one LoadingType as a Milestone, storing it in a public field that is the sole basis of
 * equality, hash and text form.
 */
package app.playback.event;

public final class ManifestEvent extends Milestone {
    public final LoadingType manifestLoadingType;

    public ManifestEvent(LoadingType loadingType) {
        super(loadingType);
        this.manifestLoadingType = loadingType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reference equality on the LoadingType; the instanceof test rejects null.
        return (obj instanceof ManifestEvent) && this.manifestLoadingType == ((ManifestEvent) obj).manifestLoadingType;
    }

    @Override
    public final int hashCode() {
        // A null LoadingType would throw NullPointerException here.
        return this.manifestLoadingType.hashCode();
    }

    @Override
    public final String toString() {
        return "Manifest(manifestLoadingType=" + this.manifestLoadingType + ")";
    }
}
