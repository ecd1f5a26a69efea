/*
 * Immutable 128-bit identifier stored as two longs, compared on both halves and printed in the
 * canonical 36-character hyphenated hex form.
 */
package util.uuid;

import charsets.CharsetHolder;
import hex.HexWriter;

import java.io.Serializable;

public final class Uuid implements Serializable {

    public static final Uuid NIL = new Uuid(0, 0);
    public final long mostSignificantBits;
    public final long leastSignificantBits;

    public Uuid(long most, long least) {
        this.mostSignificantBits = most;
        this.leastSignificantBits = least;
    }

    @Override
    public boolean equals( Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Uuid)) {
            return false;
        }
        return this.mostSignificantBits == ((Uuid) other).mostSignificantBits && this.leastSignificantBits == ((Uuid) other).leastSignificantBits;
    }

    @Override
    public int hashCode() {
        // XOR of the halves, then Long's hash, so Uuid(a, b) and Uuid(b, a) hash alike though they
        // are unequal.
        return Long.valueOf(mostSignificantBits ^ leastSignificantBits).hashCode();
    }

    @Override
    public String toString() {
        // Filled right to left by offset: dashes at 8, 13, 18 and 23 give the 8-4-4-4-12 layout,
        // with each group taking the low bits left after the shift before it.
        byte[] buffer = new byte[36];
        long least = this.leastSignificantBits;
        HexWriter.writeHex(least, buffer, 24, 6); /* node */
        buffer[23] = '-';
        HexWriter.writeHex(least >>> 48, buffer, 19, 2); /* clockSeq */
        buffer[18] = '-';
        long most = this.mostSignificantBits;
        HexWriter.writeHex(most, buffer, 14, 2); /* timeHi */
        buffer[13] = '-';
        HexWriter.writeHex(most >>> 16, buffer, 9, 2); /* timeMid */
        buffer[8] = '-';
        HexWriter.writeHex(most >>> 32, buffer, 0, 4); /* timeLow */
        return new String(buffer, CharsetHolder.charset);
    }
}
