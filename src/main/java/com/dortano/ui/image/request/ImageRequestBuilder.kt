package com.dortano.ui.image.request

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.dortano.ui.image.ImageWidth
import java.io.File

/** The URLs tried, in order, when the main one fails. */
class FallbackUrlsBuilder {
    var urls: List<String> = emptyList()

    fun build(): List<String> = urls.toList()
}

/**
 * A request for an image from a URL into [imageView].
 */
class ImageRequestBuilder(val imageView: ImageView) {
    /** The view the image goes into. */
    val target: ImageView get() = imageView
    var url: String? = null
    var placeholder: Int? = null
    var transformation: Transformation<Bitmap>? = null
    var width: ImageWidth? = null
    var fallbackUrls: List<String> = emptyList()
    var callbacks: ImageCallbacks? = null
    var requestOptions: RequestOptions? = null
}

/**
 * A request for an image from a local file into [imageView].
 */
class FileImageRequestBuilder(val imageView: ImageView) {
    var file: File? = null
    var width: ImageWidth? = null
    var fallbackUrls: List<String> = emptyList()
    var callbacks: ImageCallbacks? = null
    var requestOptions: RequestOptions? = null
}
