package com.dortano.ui.image

import android.view.View
import com.bumptech.glide.Glide

/**
 * The image loader for a view: Glide, bound to the view's screen.
 */
object ImageLoaderProvider {
    fun get(view: View): ImageLoader = GlideImageLoader(Glide.with(view))
}
