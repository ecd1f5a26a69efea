package lanlavan;

import c6.s_2;

import java.util.Iterator;

import lanlavan.c_2;
import lanlavan.i_2;

/**
 * Singleton empty iterable.
 */
public final class EmptyIterable implements i_2, c_2 {

    public static final EmptyIterable EMPTY = new EmptyIterable();// singleton empty iterable

    /** Returns the singleton {@link #EMPTY} for any index. */
    @Override
    public final i_2 a(int index)
    {
        // Every index, including a negative one, gives back the same singleton.
        return EMPTY;
    }

    /** Returns an empty iterator. */
    @Override
    public final Iterator iterator()
    {
        // The iterator comes from the shared s_2.c field.
        return s_2.c;
    }

}
