package com.sky.core.player.sdk.addon.metadata

/**
 * [CompositingMetadataAdapter] is an [AddonMetadataAdapter] that also decorates another [AddonMetadataAdapter].
 * It serves as a base for composite adapters whose metadata also carries the metadata of the composited adapter.
 *
 * @param T The type of the internal metadata state for *this* adapter.
 * @param D The type of the internal metadata state for the *composited* (wrapped) adapter.
 *
 * @see AddonMetadataAdapter
 */
public abstract class CompositingMetadataAdapter<T, D>(
    public val compositedAdapter: AddonMetadataAdapter<D>,
) : AddonMetadataAdapter<T> {

    /**
     * Combines the state of the [compositedAdapter] into this adapter's metadata.
     *
     * @param metadata The current metadata of this adapter.
     * @param state The state of the composited adapter.
     * @return The updated metadata for this adapter.
     */
    public abstract fun compositeMetadata(metadata: T, state: D): T

    /**
     * Retrieves the state of the composited adapter from this adapter's current metadata.
     *
     * @param currentMetadata The internal data object of this adapter, which contains the state of the composited adapter.
     * @return The data object of the composited adapter (type [D]).
     */
    public abstract fun getCompositedMetadata(currentMetadata: T): D
}
