package com.dortano.ui.image.compose

import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.dortano.ui.image.ImageLoader
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions
import javax.inject.Inject

/** What a screen's Compose images load with: the app's image loader of each image's view. */
class AsyncImageDependencies @Inject constructor() {
    fun loaderFor(view: View): ImageLoader = ImageLoaderProvider.get(view)
}

/** The image dependencies of the Compose content; none provided: the app's image loader. */
val LocalAsyncImageDependencies = staticCompositionLocalOf<AsyncImageDependencies?> { null }

/** The image at [url], cropped to fill [modifier]'s bounds. */
@Composable
fun AsyncImage(url: String, modifier: Modifier = Modifier) {
    val dependencies = LocalAsyncImageDependencies.current
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { view -> (dependencies?.loaderFor(view) ?: ImageLoaderProvider.get(view)).loadUrl(view, view, url, ImageRequestOptions()) },
        modifier = modifier,
    )
}
