/*
 * Wraps one InitialisationType as a Milestone and keeps it in a public field; two instances match,
 * hash alike and print alike exactly when that field does.
 */
package app.playback.event;

public final class AdsSessionEvent extends Milestone {
    public final InitialisationType adsSessionAndBootstrap;

    public AdsSessionEvent(InitialisationType initialisationType) {
        super(initialisationType);
        this.adsSessionAndBootstrap = initialisationType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reference comparison with ==; a different class, including null, gives false.
        return (obj instanceof AdsSessionEvent) && this.adsSessionAndBootstrap == ((AdsSessionEvent) obj).adsSessionAndBootstrap;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if built with a null type.
        return this.adsSessionAndBootstrap.hashCode();
    }

    @Override
    public final String toString() {
        return "AdsSession(adsSessionAndBootstrap=" + this.adsSessionAndBootstrap + ")";
    }
}
