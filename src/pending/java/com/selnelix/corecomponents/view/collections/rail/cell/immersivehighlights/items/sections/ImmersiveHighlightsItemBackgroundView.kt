/*
 * Shows a remote background image with fallback URLs. A placeholder is swapped for gradient
 * overlays once a load succeeds. On tablets updateScaleType selects MATRIX scaling, and a
 * layout-change listener recomputes the image matrix whenever
 * ImmersiveHighlightsUtils.needsMatrixUpdate reports it is needed. configurationInfo and
 * deviceInfo must be assigned before the first layout pass, and configurationInfo also before
 * updatePlaceholder or updateScaleType.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.items.sections

import imageloader.ImageRequestOptions
import imagerequest.FallbackUrlsBuilder
import imagerequest.ImageCallbacksBuilder
import imagerequest.ImageRequestBuilder
import imagetransform.CornerRadiusTransformation
import imageprovider.ImageLoaderProvider
import device.ConfigurationChecks
import device.ConfigurationInfo
import device.DeviceInfo
import device.DeviceInfoUtils
import logging.Logger
import res.Drawables
import databinding.BackgroundViewBinding
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.ImmersiveHighlightsUtils

class ImmersiveHighlightsItemBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseImmersiveHighlightsItemView(context, attrs, defStyleAttr) {

    private val binding = BackgroundViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Read by the layout listener, updatePlaceholder and updateScaleType; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var configurationInfo: ConfigurationInfo
    lateinit var deviceInfo: DeviceInfo
    lateinit var deviceConfigurationInfo: ConfigurationInfo

    init {
        // The listener runs on each layout of the image view, so the matrix follows the view's
        // current size.
        binding.imgBackground.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (ConfigurationChecks.isTablet(configurationInfo) &&
                ImmersiveHighlightsUtils.needsMatrixUpdate(resources, DeviceInfoUtils.forDisplay(deviceInfo))
            ) {
                updateImageMatrix()
            }
        }
    }

    /**
     * Updates the image matrix so that the drawable covers the whole view,
     * aligned to the view's bottom-right corner.
     */
    private fun updateImageMatrix() {
        // Without a drawable there is nothing to scale, and the existing matrix is kept.
        val drawable = binding.imgBackground.drawable ?: return
        val viewWidth = binding.imgBackground.width.toFloat()
        val viewHeight = binding.imgBackground.height.toFloat()
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val drawableHeight = drawable.intrinsicHeight.toFloat()
        val scaleX = viewWidth / drawableWidth
        val scaleY = viewHeight / drawableHeight
        // The larger factor makes the image cover the view. For example, with a 1000x500 view and
        // an 800x600 drawable, scaleX is 1.25 and scaleY is about 0.83, so the scale is 1.25. The
        // scaled drawable is 1000x750, so the translation is (0, -250) and the top 250 px are
        // cropped.
        val scale = scaleX.coerceAtLeast(scaleY)
        val matrix = Matrix().apply {
            reset()
            postScale(scale, scale)

            // Shift the scaled drawable up and left so its bottom-right corner meets the view's.
            postTranslate(
                viewWidth - (drawableWidth * scale),
                viewHeight - (drawableHeight * scale)
            )
        }
        // ImageView applies imageMatrix only in MATRIX mode, so the scale type is set together
        // with the matrix.
        binding.imgBackground.scaleType = ImageView.ScaleType.MATRIX
        binding.imgBackground.imageMatrix = matrix
    }

    fun loadImage(url: String, fallbackUrls: List<String>) {
        val imageView = binding.imgBackground
        val builder = ImageRequestBuilder(imageView).apply {
            setUrl(url)
            setTransformation(
                CornerRadiusTransformation(100)
            )
            setFallbackUrls(
                FallbackUrlsBuilder().apply {
                    addFallbackUrls(fallbackUrls)
                }.build()
            )
            setCallbacks(
                ImageCallbacksBuilder().apply {
                    // Overlays appear only after a successful load; if every URL fails, the
                    // placeholder stays visible. bottomGradient is nullable because the view
                    // exists only in some layout variants.
                    onSuccess {
                        binding.gradientOverlay.isVisible = true
                        binding.placeholder.isVisible = false
                        binding.bottomGradient?.isVisible = true
                    }
                }.build()
            )
        }
        // The builder only collects settings; its fields are passed straight to the loader
        // obtained for this view.
        val imageLoader = ImageLoaderProvider.get(imageView)
        val requestUrl = builder.url
        // A null URL logs an error and starts no request.
        if (requestUrl != null) {
            imageLoader.load(
                imageView,
                builder.type,
                requestUrl,
                ImageRequestOptions(
                    builder.callbacks,
                    builder.errorImage,
                    builder.fallbackUrls,
                    builder.transformation
                )
            )
        } else {
            Logger.error { "Invalid builder ${builder.javaClass}" }
        }
    }

    /**
     * Tablets get the large placeholder and other devices the small one, decided by
     * configurationInfo.
     */
    fun updatePlaceholder() {
        binding.placeholder.background = ResourcesCompat.getDrawable(
            resources,
            if (ConfigurationChecks.isTablet(this.configurationInfo)) {
                Drawables.placeholderLarge
            } else {
                Drawables.placeholderSmall
            },
            null
        )
    }

    fun updateScaleType() {
        // On tablets the matrix computed by the layout listener positions the image; other devices
        // use CENTER_CROP.
        binding.imgBackground.scaleType = if (ConfigurationChecks.isTablet(this.configurationInfo)) {
            ImageView.ScaleType.MATRIX
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
    }
}
