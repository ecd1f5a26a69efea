/*
 * Wraps one InitialisationType as a Milestone, handing it to the Milestone constructor and keeping
 * it in a public field that is the only input to equals, hashCode and toString.
 */
package app.playback.event;

public final class PlayerInitEvent extends Milestone {
    public final InitialisationType playerInitialisationType;

    public PlayerInitEvent(InitialisationType initialisationType) {
        super(initialisationType);
        this.playerInitialisationType = initialisationType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the type with ==, so only the identical reference matches; null gives false.
        return (obj instanceof PlayerInitEvent) && this.playerInitialisationType == ((PlayerInitEvent) obj).playerInitialisationType;
    }

    @Override
    public final int hashCode() {
        // A null type would make this throw NullPointerException.
        return this.playerInitialisationType.hashCode();
    }

    @Override
    public final String toString() {
        return "PlayerInit(playerInitialisationType=" + this.playerInitialisationType + ")";
    }
}
