package com.bumptech.glide.integration.ktx

/**
 * Sealed base for a request on a resource of type [ResourceT].
 */
sealed class d<ResourceT> {
    /** The current [j] state of the request. */
    abstract fun a(): j
}
