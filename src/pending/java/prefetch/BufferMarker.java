/*
 * Declares five shared constants, each built by passing the same argument 17 to the superclass
 * constructor, so they differ only by object identity.
 */
package prefetch;

public final class BufferMarker extends O1.a_2 {
    public static final BufferMarker FIRST;
    public static final BufferMarker SECOND;
    public static final BufferMarker THIRD;
    public static final BufferMarker FOURTH;
    public static final BufferMarker FIFTH;

    static {
        FIRST = new BufferMarker(17);
        SECOND = new BufferMarker(17);
        THIRD = new BufferMarker(17);
        FOURTH = new BufferMarker(17);
        FIFTH = new BufferMarker(17);
    }

    public BufferMarker(int i) {
        super(i);
    }
}
