package lanlavan;

import P2.S_2;

/** Base class that passes 0 to its superclass constructor. */
public abstract class BaseHolder extends S_2 {

    protected BaseHolder() {
        // Every subclass passes 0 to S_2 and cannot choose another value.
        super(0);
    }

}
