package com.dortano.ui.image

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.dortano.ui.image.request.ImageCallbacks
import com.dortano.ui.image.request.RequestOptions

/**
 * Everything about one image request besides its source and target: [placeholder] is a drawable
 * resource shown while loading, [transformation] is applied to the loaded image.
 */
data class ImageRequestOptions(
    val callbacks: ImageCallbacks? = null,
    val requestOptions: RequestOptions? = null,
    val fallbackUrls: List<String> = emptyList(),
    val width: ImageWidth? = null,
    val placeholder: Int? = null,
    val transformation: Transformation<Bitmap>? = null,
)
