/*
 * Groups a MediaInfo, a list of items, a listener and a name. The constructor stores each
 * reference as passed, and the static block builds an empty unmodifiable list without keeping it.
 */
package model;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class MediaItem {
    public static final int FLAG_NONE = 0;

    public final List items;

    public final ItemListener listener;

    public final String name;

    public final MediaInfo info;

    static {
        // result is not kept
        DesugarCollections.unmodifiableList(new ArrayList<>());
    }

    /**
     * The parameters run info, items, listener, name, which differs from the order the fields are
     * declared in.
     */
    public MediaItem(MediaInfo info, List items, ItemListener listener, String name) {
        this.info = info;
        this.items = items;
        this.listener = listener;
        this.name = name;
    }
}
