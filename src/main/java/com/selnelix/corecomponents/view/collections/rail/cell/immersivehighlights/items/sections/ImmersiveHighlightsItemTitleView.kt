/*
 * Shows an asset title as a logo image or, as a fallback, as plain text, and reports through a
 * caller-supplied callback once the choice is made. bindTitle always sets the text and its size
 * first. For a blank logo URL it shows the text at once; otherwise it starts an image load whose
 * success handler shows the logo and whose failure handler shows the text. After either outcome
 * exactly one of the two views is visible.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.items.sections

import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.request.ImageCallbacksBuilder
import com.dortano.ui.image.request.ImageRequestBuilder
import com.dortano.ui.image.request.RequestOptionsBuilder
import com.dortano.ui.image.CornerRadiusTransformation
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.featureflags.FeatureFlags
import com.dortano.core.logging.Logger
import res.Dimens
import com.selnelix.corecomponents.databinding.ImmersiveHighlightsItemTitleBinding
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.dortano.ui.core.ContextUtils

class ImmersiveHighlightsItemTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImmersiveHighlightsItemView(context, attrs, defStyleAttr) {

    lateinit var featureFlags: FeatureFlags
    private val binding = ImmersiveHighlightsItemTitleBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        // Called from the load's success handler; the callback runs only after the logo is made
        // visible and the text is hidden.
        private fun showLogoAndNotify(view: ImmersiveHighlightsItemTitleView, onAssetTitleLoadCallback: () -> Unit) {
            view.binding.imgTitle.visibility = View.VISIBLE
            view.binding.titleText.visibility = View.GONE
            onAssetTitleLoadCallback.invoke()
        }

        // Failure handler: the load result is not inspected, so any failure falls back to the text
        // title.
        private fun onLogoResult(view: ImmersiveHighlightsItemTitleView, onAssetTitleLoadCallback: () -> Unit, result: Any?) {
            view.showTitleText(onAssetTitleLoadCallback)
        }
    }

    fun bindTitle(titleLogoUrl: String, title: String, onAssetTitleLoadCallback: () -> Unit) {
        applyTitleTextSize(title)
        binding.titleText.text = title

        // A blank URL (empty or whitespace only) skips the image request entirely and reports
        // immediately through showTitleText.
        if (titleLogoUrl.isBlank()) {
            showTitleText(onAssetTitleLoadCallback)
            return
        }

        val imgTitle = binding.imgTitle
        val requestBuilder = ImageRequestBuilder(imgTitle)
        requestBuilder.url = titleLogoUrl
        requestBuilder.transformation = CornerRadiusTransformation(100)
        val optionsBuilder = RequestOptionsBuilder()
        optionsBuilder.cacheableDiskPolicy(isEnabled = false)
        requestBuilder.requestOptions = optionsBuilder.build()
        val callbacksBuilder = ImageCallbacksBuilder()
        callbacksBuilder.onSuccess = {
            showLogoAndNotify(view = this, onAssetTitleLoadCallback = onAssetTitleLoadCallback)
        }
        callbacksBuilder.onFailed = { result ->
            onLogoResult(view = this, onAssetTitleLoadCallback = onAssetTitleLoadCallback, result = result)
        }
        requestBuilder.callbacks = callbacksBuilder.build()

        val imageLoader = ImageLoaderProvider.get(imgTitle)
        val url = requestBuilder.url
        // The request is issued only when the builder holds a URL; otherwise the builder class is
        // logged, and neither the view visibility nor the callback is touched.
        if (url != null) {
            val options = ImageRequestOptions(
                callbacks = requestBuilder.callbacks,
                requestOptions = requestBuilder.requestOptions,
                placeholder = requestBuilder.placeholder,
                transformation = requestBuilder.transformation
            )
            imageLoader.loadUrl(imgTitle, requestBuilder.target, url, options)
            return
        }
        Logger.log { "Invalid builder " + requestBuilder.javaClass }
    }

    private fun applyTitleTextSize(title: String) {
        binding.titleText.apply {
            // Titles strictly longer than the float threshold resource get the long size: with a
            // threshold of 20, a 25-character title uses titleTextSizeLong while a 20-character
            // one uses titleTextSizeShort.
            val textSize = when {
                title.length > ResourcesCompat.getFloat(ContextUtils.unwrapContext(context).resources, Dimens.titleLengthThreshold) -> {
                    ContextUtils.unwrapContext(context).resources.getDimensionPixelSize(Dimens.titleTextSizeLong)
                }
                else -> {
                    ContextUtils.unwrapContext(context).resources.getDimensionPixelSize(Dimens.titleTextSizeShort)
                }
            }
            // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid a
            // second density scaling.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
    }

    private fun showTitleText(onAssetTitleLoadCallback: () -> Unit) {
        // Here the callback runs before the visibility swap, the reverse of the order in
        // showLogoAndNotify.
        onAssetTitleLoadCallback.invoke()
        binding.imgTitle.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * Caps the logo view's maximum width and height at the logoMaxWidth and logoMaxHeight
     * dimensions; bindTitle does not call it, so callers apply it separately.
     */
    fun limitLogoSize() {
        binding.imgTitle.apply {
            maxWidth = ContextUtils.unwrapContext(context).resources.getDimensionPixelSize(Dimens.logoMaxWidth)
            maxHeight = ContextUtils.unwrapContext(context).resources.getDimensionPixelSize(Dimens.logoMaxHeight)
        }
    }
}
