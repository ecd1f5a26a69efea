package dev.chrisbanes.snapper

/**
 * Subclasses supply index, offset and size; only toString is shared.
 */
abstract class SnapperLayoutItemInfo {

    /**
     * The index of the item.
     */
    abstract val index: Int

    /**
     * The offset of the item.
     */
    abstract val offset: Int

    /**
     * The size of the item.
     */
    abstract val size: Int

    /**
     * Reads the abstract properties at call time.
     */
    override fun toString(): String {
        return "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
    }
}
