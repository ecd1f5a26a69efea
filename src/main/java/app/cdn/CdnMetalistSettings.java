/*
 * Stateless settings value: any two instances compare equal, every hash is 3000, and the text form
 * states a 3000 ms minimum poll period.
 */
package app.cdn;

public final class CdnMetalistSettings {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CdnMetalistSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (int) 3000L;
    }

    @Override
    public final String toString() {
        return "CdnMetalistServiceSettings(minPollPeriodMs=3000)";
    }
}
