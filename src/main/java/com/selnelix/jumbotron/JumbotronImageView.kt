package com.selnelix.jumbotron

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.selnelix.corecomponents.DrawableIds
import com.dortano.core.logging.Logger
import com.dortano.featureflags.FeatureFlags
import androidx.appcompat.widget.AppCompatImageView
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.request.ImageCallbacks
import com.dortano.ui.image.request.RequestOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Extension of [ImageView] used to prevent image to overlap [MaterialCardView] view
 * white corners
 */

@AndroidEntryPoint(AppCompatImageView::class)
class JumbotronImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_JumbotronImageView(context, attrs, defStyleAttr) {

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
        imageOptimizationRequestOptions: RequestOptions?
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
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.height = height
        params.width = width
        // Reassigning layoutParams requests a new layout, which changing the fields alone would
        // not do.
        layoutParams = params
    }

    private fun loadImage(
        imageUrl: String?,
        onSuccess: (() -> Unit)?,
        onFailed: ((Any) -> Unit)?,
        imageOptimizationRequestOptions: RequestOptions?
    ) {
        // Missing callbacks become no-op lambdas, so the request always gets both handlers.
        val callbacks = ImageCallbacks({ onSuccess?.invoke() }, { error -> (onFailed ?: { })(error ?: Unit) })
        // A null url, such as a null fallbackUrl, only logs a warning. Neither onSuccess nor
        // onFailed is called, so callers waiting on a callback get none.
        if (imageUrl != null) {
            ImageLoaderProvider.get(this).loadUrl(this, this, imageUrl, ImageRequestOptions(callbacks = callbacks, requestOptions = imageOptimizationRequestOptions))
        } else {
            Logger.warn { "Invalid image url for ${javaClass.simpleName}" }
        }
    }
}
