package com.dortano.ui.image.request

/**
 * What runs when an image request ends.
 */
class ImageCallbacks(
    val onSuccess: (model: Any?) -> Unit,
    val onFailed: (error: Any?) -> Unit,
)

class ImageCallbacksBuilder {
    var onSuccess: (model: Any?) -> Unit = {}
    var onFailed: (error: Any?) -> Unit = {}

    fun build(): ImageCallbacks = ImageCallbacks(onSuccess, onFailed)
}
