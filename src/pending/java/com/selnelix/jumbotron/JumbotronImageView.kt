package com.selnelix.jumbotron

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.selnelix.corecomponents.DrawableIds
import com.dortano.core.logging.Logger
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.image.ImageConfig
import com.dortano.ui.image.builders.CallbackBuilder
import com.dortano.ui.image.builders.ImageBuilder
import com.dortano.ui.image.builders.OptimizationOptionsBuilder
import com.dortano.ui.image.dsl.getImageLoader
import javax.inject.Inject

/**
 * Extension of [ImageView] used to prevent image to overlap [MaterialCardView] view
 * white corners
 */

class JumbotronImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseJumbotronImageView(context, attrs, defStyleAttr) {

    @Inject lateinit var featureFlags: FeatureFlags
    @Inject lateinit var jumbotronUrlConverter: JumbotronUrlConverter

    init {
        // Note: Without this instruction, image will be loaded using white outer corners
        clipToOutline = true
    }

    fun clearAndHide() {
        // Both the drawable and the visibility are reset, so show() alone brings back no earlier
        // image.
        setImageDrawable(null)
        visibility = View.GONE
    }

    /**
     * Used to load Jumbotron Images, falling back to [fallbackUrl] when no image url is given
     */
    fun loadImage(
        imageUrl: String?,
        fallbackUrl: String?,
        width: Int,
        height: Int?,
        density: Int,
        onSuccess: (() -> Unit)?,
        onFailed: ((Any) -> Unit)?,
        imageOptimizationRequestOptions: OptimizationOptionsBuilder?
    ) {
        // Null and empty imageUrl both take the fallback path. fallbackUrl is used as given and is
        // never converted for width, height or density.
        if (imageUrl.isNullOrEmpty()) {
            loadImage(fallbackUrl, onSuccess, onFailed, imageOptimizationRequestOptions)
        } else {
            loadImage(
                jumbotronUrlConverter.convertJumbotronUrl(imageUrl, width, height, density),
                onSuccess,
                onFailed,
                imageOptimizationRequestOptions
            )
        }
    }

    /**
     * Sets the jumbotron background and makes the view visible
     */
    fun show() {
        background = ResourcesCompat.getDrawable(resources, DrawableIds.jumbotronBackground, null)
        visibility = View.VISIBLE
    }

    /**
     * Set the width and height of the view to be changed when requesting
     * an image change
     */
    fun setDimensions(height: Int, width: Int) {
        // The current drawable is dropped before resizing, so the view shows no image until the
        // next load.
        setImageDrawable(null)
        // The cast throws ClassCastException if the parent is not a ConstraintLayout.
        val l = layoutParams as ConstraintLayout.LayoutParams
        l.height = height
        l.width = width
        // Reassigning layoutParams requests a new layout, which changing the fields alone would
        // not do.
        layoutParams = l
    }

    private fun loadImage(
        imageUrl: String?,
        onSuccess: (() -> Unit)?,
        onFailed: ((Any) -> Unit)?,
        imageOptimizationRequestOptions: OptimizationOptionsBuilder?
    ) {
        val imageBuilder = ImageBuilder(this)
        imageBuilder.url = imageUrl
        val callbackBuilder = CallbackBuilder()
        // Missing callbacks become no-op lambdas, so the builder always gets both handlers.
        callbackBuilder.onSuccess(onSuccess ?: { })
        callbackBuilder.onFailed(onFailed ?: { })
        imageBuilder.callbacks = callbackBuilder.build()
        val optimizationOptionsBuilder = OptimizationOptionsBuilder()
        imageOptimizationRequestOptions?.build()
        imageBuilder.optimizationOptions = optimizationOptionsBuilder.build()
        val imageLoader = getImageLoader(this)
        val url = imageBuilder.url
        // A null url, such as a null fallbackUrl, only logs a warning. Neither onSuccess nor
        // onFailed is called, so callers waiting on a callback get none.
        if (url != null) {
            imageLoader.load(
                this,
                imageBuilder.target,
                url,
                ImageConfig(
                    imageBuilder.callbacks,
                    imageBuilder.optimizationOptions,
                    imageBuilder.placeholder,
                    imageBuilder.transformations
                )
            )
        } else {
            Logger.warn { "Invalid builder ${imageBuilder.javaClass}" }
        }
    }
}
