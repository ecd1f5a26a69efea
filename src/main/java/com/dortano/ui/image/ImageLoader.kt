package com.dortano.ui.image

import android.view.View
import android.widget.ImageView
import java.io.File

/**
 * Loads images into image views. [owner] ties the request to the lifecycle of the screen that
 * holds it.
 */
interface ImageLoader {
    fun loadUrl(owner: View, target: ImageView, url: String, options: ImageRequestOptions)

    fun loadFile(target: ImageView, file: File, options: ImageRequestOptions)
}
