package com.bumptech.glide.integration.ktx

/**
 * The states a request can be in.
 */
enum class j {
    /**
     * Reordering these entries changes their ordinal and compareTo results.
     */
    CLEARED,

    RUNNING,

    SUCCEEDED,

    FAILED
}
