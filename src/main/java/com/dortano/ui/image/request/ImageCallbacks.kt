package com.dortano.ui.image.request

/**
 * What runs when an image request ends.
 */
class ImageCallbacks(
    val onSuccess: () -> Unit,
    val onFailed: (error: Any?) -> Unit,
)

class ImageCallbacksBuilder {
    var onSuccess: () -> Unit = {}
    var onFailed: (error: Any?) -> Unit = {}

    fun build(): ImageCallbacks = ImageCallbacks(onSuccess, onFailed)
}
