package com.bumptech.glide.integration.ktx

/**
 * Sealed base for a request on a resource of type [ResourceT].
 */
sealed class GlideFlowInstant<ResourceT> {
    /** The current [Status] state of the request. */
    abstract fun getStatus(): Status
}
