package merging

/**
 * Defines the merge policy.
 */
enum class MergePolicy {
    /**
     * Constant order fixes the ordinals, so reordering changes them.
     */
    MergeIfPossible,
    ClearHistory,
    NeverMerge
}
