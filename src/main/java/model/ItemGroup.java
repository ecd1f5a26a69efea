package model;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

/**
 * A label together with a list of entries.
 */
public final class ItemGroup {
    public static final int FLAG_NONE = 0;

    public final String label;

    public final List entries;

    static {
        // result is not kept
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * @param label   header text
     * @param entries list of entries
     */
    public ItemGroup(String label, List entries) {
        // The list reference is stored without copying, so later changes by the caller show
        // through entries.
        this.label = label;
        this.entries = entries;
    }
}
