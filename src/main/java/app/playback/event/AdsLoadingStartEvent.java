/*
 * Wraps one InitialisationType as a Milestone, passing it to the Milestone constructor and storing
 * it in a public field that is the only input to equals, hashCode and toString.
 */
package app.playback.event;

public final class AdsLoadingStartEvent extends Milestone {
    public final InitialisationType adsInitialisationEventType;

    public AdsLoadingStartEvent(InitialisationType initialisationType) {
        super(initialisationType);
        this.adsInitialisationEventType = initialisationType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another AdsLoadingStartEvent holding the same type reference (==).
        return (obj instanceof AdsLoadingStartEvent) && this.adsInitialisationEventType == ((AdsLoadingStartEvent) obj).adsInitialisationEventType;
    }

    @Override
    public final int hashCode() {
        // Delegates to the stored type, so a null type would throw NullPointerException here.
        return this.adsInitialisationEventType.hashCode();
    }

    @Override
    public final String toString() {
        return "AdsLoadingStart(adsInitilisationEventType=" + this.adsInitialisationEventType + ")";
    }
}
