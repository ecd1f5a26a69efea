/*
 * Renders a screen with an orientation-dependent background image, a title, a formatted
 * description and a button, all driven by a presenter's state stream. On attach to a window the
 * view registers itself as a lifecycle observer, and onCreate then subscribes handleState to
 * presenter.state. Detaching removes the observer and notifies the presenter. Content state stores
 * both image URLs, resizes guidelines and image height through ConstraintSet, and loads the image;
 * Empty clears the URLs and uses the no-image layout.
 */
package com.dortano.feature.mystuff.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortano.ui.core.ContextUtils
import com.dortano.ui.core.extensions.bindState
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import databinding.MyStuffEmptyViewBinding
import com.dortano.ui.image.request.ImageRequestBuilder
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.CornerRadiusTransformation
import com.dortano.core.logging.Logger
import textformatting.TextFormatter

@SuppressLint("ViewConstructor")
class MyStuffEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Inflates with this view as parent, so the ids used by the ConstraintSet calls below resolve
     * among this layout's children.
     */
    private val binding = MyStuffEmptyViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Must be assigned before a tap, onCreate or detach, since each of these calls it without a
     * check and an unset lateinit throws.
     */
    internal lateinit var presenter: MyStuffEmptyPresenter

    /**
     * Read by bindContent for every text, so it must be set before a Content or Empty state
     * arrives.
     */
    lateinit var labels: Labels

    private var portraitImageUrl: String? = null
    private var landscapeImageUrl: String? = null
    /**
     * True only after a Content state with a non-empty portrait URL; updateLayoutForImage reads it
     * again after a configuration change.
     */
    private var hasImage: Boolean = false
    /**
     * Invoked after the presenter is told of the click, so the presenter always handles it first.
     */
    var onClickListener: (() -> Unit)? = null

    init {
        binding.ctaButton.setOnClickListener {
            presenter.onCtaClicked()
            onClickListener?.invoke()
        }
    }

    /**
     * Added as an observer only after attach; a lifecycle already past CREATED still dispatches
     * this on registration, so the state binding is not missed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        presenter.state.bindState(owner, ::handleState)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Re-reads the float resources for margins and image height, so values for the new
        // configuration take effect.
        updateLayoutForImage()
        // Reload the background image for the new orientation
        binding.backgroundImage.post { loadBackgroundImage() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is found in the view tree, nothing is registered and handleState
        // is never bound.
        findViewTreeLifecycleOwner()
            ?.lifecycle
            ?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewTreeLifecycleOwner()
            ?.lifecycle
            ?.removeObserver(this)

        presenter.onViewDetached()
    }

    /**
     * Both branches apply the same margins and differ only in which height resource is used, so
     * the else branch matches the true branch except for that value.
     */
    private fun updateLayoutForImage() {
        if (this.hasImage) {
            applyContentMargins()
            applyImageHeight(hasImage = true)
        } else {
            applyNoImageLayout()
        }
    }

    private fun applyNoImageLayout() {
        applyContentMargins()
        applyImageHeight(hasImage = false)
    }

    /**
     * Clones the current constraints so other constraints keep their values, then moves the
     * contentTop and contentBottom guidelines to fractional positions read from float resources.
     */
    private fun applyContentMargins() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        val topMargin = ResourcesCompat.getFloat(ContextUtils.unwrapContext(context).resources, R.dimen.contentTopMargin)
        constraintSet.setGuidelinePercent(R.id.contentTop, topMargin)

        val bottomMargin = ResourcesCompat.getFloat(ContextUtils.unwrapContext(context).resources, R.dimen.contentBottomMargin)
        constraintSet.setGuidelinePercent(R.id.contentBottom, bottomMargin)

        constraintSet.applyTo(this)
    }

    /**
     * The value is a fraction of the parent's height; for example, 0.5 makes imageView half as
     * tall as this view. Each call clones and applies its own ConstraintSet.
     */
    private fun applyImageHeight(hasImage: Boolean) {
        val targetHeight = if (hasImage) {
            ResourcesCompat.getFloat(ContextUtils.unwrapContext(context).resources, R.dimen.imageHeight)
        } else {
            ResourcesCompat.getFloat(ContextUtils.unwrapContext(context).resources, R.dimen.noImageHeight)
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.constrainPercentHeight(R.id.imageView, targetHeight)
        constraintSet.applyTo(this)
    }

    /**
     * Loading only shows the spinner; bindContent hides it again for Content and Empty.
     */
    private fun handleState(state: MyStuffEmptyState) {
        when (state) {
            is MyStuffEmptyState.Loading -> {
                binding.loading.visibility = View.VISIBLE
            }

            is MyStuffEmptyState.Content -> {
                portraitImageUrl = state.widget.imageUrlPortrait
                landscapeImageUrl = state.widget.imageUrlLandscape
                // Only the portrait URL decides hasImage, so a widget with just a landscape URL
                // takes the no-image layout.
                if (portraitImageUrl?.isNotEmpty() == true) {
                    this.hasImage = true
                    updateLayoutForImage()
                    binding.backgroundImage.visibility = View.VISIBLE
                    loadBackgroundImage()
                } else {
                    this.hasImage = false
                    // INVISIBLE rather than GONE keeps the image view's space in the constraint
                    // layout.
                    binding.backgroundImage.visibility = View.INVISIBLE
                    applyNoImageLayout()
                }
                bindContent()
            }

            is MyStuffEmptyState.Empty -> {
                this.hasImage = false
                portraitImageUrl = null
                landscapeImageUrl = null
                binding.backgroundImage.visibility = View.INVISIBLE
                applyNoImageLayout()
                bindContent()
            }
        }
    }

    /**
     * Picks the URL by the current orientation; if the URL for that orientation is null, it logs
     * and loads nothing.
     */
    private fun loadBackgroundImage() {
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val target = binding.backgroundImage
            val builder = ImageRequestBuilder(target)
            builder.url = landscapeImageUrl
            builder.transformation = CornerRadiusTransformation(100)
            val imageLoader = ImageLoaderProvider.get(target)
            val url = builder.url
            if (url != null) {
                val options = ImageRequestOptions(
                    callbacks = builder.callbacks,
                    requestOptions = builder.requestOptions,
                    placeholder = builder.placeholder,
                    transformation = builder.transformation,
                )
                imageLoader.loadUrl(target, builder.target, url, options)
                return
            }
            Logger.log { "Invalid builder ${builder.javaClass}" }
            return
        }

        val target = binding.backgroundImage
        val builder = ImageRequestBuilder(target)
        builder.url = portraitImageUrl
        builder.transformation = CornerRadiusTransformation(100)
        val imageLoader = ImageLoaderProvider.get(target)
        val url = builder.url
        if (url != null) {
            val options = ImageRequestOptions(
                callbacks = builder.callbacks,
                requestOptions = builder.requestOptions,
                placeholder = builder.placeholder,
                transformation = builder.transformation,
            )
            imageLoader.loadUrl(target, builder.target, url, options)
        } else {
            Logger.log { "Invalid builder ${builder.javaClass}" }
        }
    }

    private fun bindContent() {
        setFocusable(true)
        binding.loading.isVisible = false

        binding.title.also {
            it.text = labels.getLabel(LabelKeys.myStuffEmptyTitle)
            it.contentDescription = labels.getLabel(LabelKeys.myStuffEmptyTitleContentDescription)
            it.setFocusable(true)
            it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        binding.description.also {
            val placeholderTitle = labels.getLabel(LabelKeys.myStuffEmptyPlaceholderTitle)
            // Passes the placeholder title as the MY_STUFF_PLACEHOLDER argument, and the same
            // title is handed to applyStyle together with the spannable built from the result.
            val descriptionLabel = labels[LabelKeys.myStuffEmptyDescription, "MY_STUFF_PLACEHOLDER" to placeholderTitle]

            val builder = TextFormatter.toSpannableBuilder(descriptionLabel)
            it.text = TextFormatter.applyStyle(builder, placeholderTitle, context)
            it.contentDescription = labels.getLabel(LabelKeys.myStuffEmptyDescriptionContentDescription)
            it.setFocusable(true)
            it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        binding.ctaButton.text = labels.getLabel(LabelKeys.myStuffEmptyCta)
        binding.ctaButton.isVisible = true

        // Announces only while this view is visible, joining the title and description content
        // descriptions with no separator, then sends a focus event from the title.
        if (isVisible) {
            announceForAccessibility(
                "${binding.title.contentDescription}${binding.description.contentDescription}"
            )
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            binding.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    companion object
}
