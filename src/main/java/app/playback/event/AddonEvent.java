/*
 * Wraps one AddonEventType as a Milestone, handing it to the Milestone constructor and keeping it
 * in a public field that alone drives equality, hashing and text.
 */
package app.playback.event;

public final class AddonEvent extends Milestone {
    public final AddonEventType addonEventType;

    public AddonEvent(AddonEventType addonEventType) {
        super(addonEventType);
        this.addonEventType = addonEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses == on the type, so only the identical reference matches; instanceof also rejects
        // null.
        return (obj instanceof AddonEvent) && this.addonEventType == ((AddonEvent) obj).addonEventType;
    }

    @Override
    public final int hashCode() {
        return this.addonEventType.hashCode();
    }

    @Override
    public final String toString() {
        return "Addon(addonEventType=" + this.addonEventType + ")";
    }
}
