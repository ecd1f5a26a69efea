package a0

import C2.c_2
import java.util.LinkedHashMap

class MutableCreationExtras(
    initialExtras: c_2,
) : c_2(7) {

    /**
     * Runs after the c_2 constructor, so c already exists here.
     */
    init {
        // Copies every entry of the given extras into this instance.
        @Suppress("UNCHECKED_CAST")
        (c as LinkedHashMap<Any?, Any?>).putAll(initialExtras.c as LinkedHashMap<Any?, Any?>)
    }
}
