/*
 * A circular avatar view that loads a persona's image, draws a two-color gradient behind it, and
 * shows an age badge and a lock icon in a shared badge container. bind chooses a fallback
 * resource, sets the badge text and visibility from the persona type and a feature flag, then
 * loads the image through imageLoader or as a resource. Both paths report completion through
 * onLoaded. Each bind resets alpha to 0, and callers fade the avatar in through setProgress.
 * onMeasure picks badge text size and padding from the measured width, using the ordered
 * breakpoints table.
 */
package com.dortano.feature.profiles.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import avatarfallback.AvatarFallbackProvider
import colors.ColorIds
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityEnabled
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.ContextUtils
import com.dortano.ui.core.util.extensions.dpToPx
import com.dortano.ui.core.util.extensions.pxToDp
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import databinding.ProfileAvatarBinding
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.image.CornerRadiusTransformation
import com.dortano.ui.image.ImageLoader
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.request.ImageCallbacks
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmOverloads

@AndroidEntryPoint(FrameLayout::class)
class ProfileAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_ProfileAvatarView(context, attrs, defStyleAttr) {
    private val binding: ProfileAvatarBinding

    @Inject lateinit var labels: Labels
    @Inject lateinit var featureFlags: FeatureFlags
    /**
     * Resolved on first use from ImageLoaderProvider for this view, not injected like the fields
     * around it.
     */
    val imageLoader: ImageLoader by lazy { ImageLoaderProvider.get(this) }
    @Inject lateinit var avatarFallbackProvider: AvatarFallbackProvider

    /**
     * Both colors are resolved lazily against the themed context and are read only by
     * applyBackgroundTint.
     */
    private val backgroundSelectionColor by lazy {
        ContextCompat.getColor(ContextUtils.getThemedContext(context), ColorIds.selectionBackground)
    }
    private val backgroundNavColor by lazy {
        ContextCompat.getColor(ContextUtils.getThemedContext(context), ColorIds.navBackground)
    }

    /**
     * The state lives in the views' visibility. containerBadge stays visible while either badge
     * shows, so hiding one does not collapse the space the other still needs.
     */
    private var showBadge: Boolean
        get() = binding.lblBadge.isVisible
        set(value) {
            binding.lblBadge.isVisible = value
            val keepSpaceForLockBadge = value || showLockBadge
            binding.containerBadge.isVisible = keepSpaceForLockBadge
        }

    var showLockBadge: Boolean
        get() = binding.imgLock.isVisible
        set(value) {
            binding.imgLock.isVisible = value
            val keepSpaceForPersonaBadge = value || showBadge
            binding.containerBadge.isVisible = keepSpaceForPersonaBadge
        }

    /**
     * Center of imgBackground, from its left and top edges plus half its size, in its parent's
     * coordinates.
     */
    val circleCenterX: Int
        get() = binding.imgBackground.left + (binding.imgBackground.width / 2)

    val circleCenterY: Int
        get() = binding.imgBackground.top + (binding.imgBackground.height / 2)

    private data class BadgeBreakpoint(
        val textSize: Float,
        val verticalPadding: Int,
        val horizontalPadding: Int,
    )

    init {
        val inflater = LayoutInflater.from(context)
        binding = ProfileAvatarBinding.inflate(inflater, this)

        // useTransparentBackground defaults to false. The typed array is recycled right after this
        // single read.
        val typedArray = context.obtainStyledAttributes(attrs, CarouselStyleables.ProfilesAvatarView, defStyleAttr, 0)
        val useTransparentBg = typedArray
            .getBoolean(CarouselStyleables.ProfilesAvatarView_useTransparentBackground, false)
        applyBackgroundTint(useTransparentBg)
        typedArray.recycle()
        // Gives the layout preview sample badge text, since bind leaves the label text untouched
        // in edit mode.
        if (isInEditMode) {
            binding.lblBadge.text = "kids"
        }
    }

    @Suppress("MagicNumber")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass supplies the width the breakpoint depends on. The second pass measures
        // again with the new badge text size and padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidthInPx = measuredWidth
        val measuredWidthInDp = measuredWidthInPx.pxToDp(context)
        findBreakpoint(measuredWidthInDp).run {
            applyBreakpoint(this)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setProgress(progress: Float) {
        binding.avatarRoot.alpha = progress
    }

    private fun applyBreakpoint(breakpoint: BadgeBreakpoint) {
        // TextView treats this float as sp. The padding values are converted from dp to px.
        binding.lblBadge.textSize = breakpoint.textSize
        val horizontalPadding = breakpoint.horizontalPadding.dpToPx(context)
        val verticalPadding = breakpoint.verticalPadding.dpToPx(context)
        binding.containerBadge.setPadding(
            horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
        )
    }

    /**
     * Returns the first entry whose threshold is at most the width. For example, a 90 dp width
     * skips 100 and matches 80, giving 12 sp text with 5 dp horizontal and 2 dp vertical padding.
     * The 0 entry matches every non-negative width.
     */
    private fun findBreakpoint(currentWidth: Int): BadgeBreakpoint {
        return breakpoints.entries.first { currentWidth >= it.key }.value
    }

    private fun applyBackgroundTint(useTransparentBackground: Boolean) {
        // A transparent background is drawn at 40% alpha with the nav color. Otherwise it is
        // opaque with the selection color.
        if (useTransparentBackground) {
            binding.imgBackground.alpha = 0.4f
            binding.imgBackground.backgroundTintList = ColorStateList.valueOf(backgroundNavColor)
        } else {
            binding.imgBackground.alpha = 1.0f
            binding.imgBackground.backgroundTintList = ColorStateList.valueOf(backgroundSelectionColor)
        }
    }

    @Suppress("ReturnCount")
    private fun buildBackground(avatar: AvatarModel): Drawable? {
        // an empty or unparsable color means no gradient background
        val secondaryColor = avatar.getSecondaryColor().let { color ->
            try {
                if (color.isEmpty()) null else Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: return null
        val dominantColor = avatar.getDominantColor().let { color ->
            try {
                if (color.isEmpty()) null else Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: return null
        // If either color is missing, the caller gets no gradient.
        return createGradientDrawable(secondaryColor to dominantColor)
    }

    @Suppress("MagicNumber")
    private fun createGradientDrawable(colors: Pair<Int, Int>): Drawable {
        // Runs from the secondary color at bottom-left to the dominant color at top-right, clipped
        // to an oval.
        return GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(
                colors.first,
                colors.second,
            )
        ).apply {
            shape = GradientDrawable.OVAL
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }

    fun bind(
        avatar: AvatarModel,
        personaType: PersonaModel.PersonaType?,
        hideBadge: Boolean = false,
        onLoaded: (() -> Unit)? = null,
    ) {
        // Only Kid gets the kid fallback; Teen, any other type and null use the default resource.
        val fallbackImage = when (personaType) {
            PersonaModel.PersonaType.Kid -> AvatarModel.Image.Resource(resId = avatarFallbackProvider.kidResId())
            else -> AvatarModel.Image.Resource(resId = avatarFallbackProvider.defaultResId())
        }
        if (!isInEditMode) {
            when (personaType) {
                PersonaModel.PersonaType.Kid -> binding.lblBadge.text = labels.getLabel(LabelKeys.kidBadge)
                PersonaModel.PersonaType.Teen -> binding.lblBadge.text = labels.getLabel(LabelKeys.teenBadge)
                else -> binding.lblBadge.text = null
            }
        }
        binding.lblBadge.setAccessibilityEnabled(false)

        // The badge shows only when not hidden and the type is Kid, or Teen with
        // TeenProfileTypeSelector enabled. For example, Teen with the flag off gives false, and
        // Kid with hideBadge gives false.
        val showBadge = !(hideBadge || personaType != PersonaModel.PersonaType.Kid && (
            personaType != PersonaModel.PersonaType.Teen ||
                !featureFlags.isEnabled(FeatureFlag.TeenProfileTypeSelector)
            ))
        this.showBadge = showBadge

        val imageToLoad = avatar.getNormalImage() ?: fallbackImage
        // The fallback resource also serves as the placeholder while a URL loads.
        val imageOptions = fallbackImage.resId
        val imageListener = ImageCallbacks(
            onSuccess = { onLoaded?.invoke() },
            onFailed = { onLoaded?.invoke() }
        )

        val imageRequestOptions = ImageRequestOptions(
            placeholder = imageOptions,
            callbacks = imageListener,
        )
        // Every bind starts the avatar fully transparent, before a load that may call onLoaded at
        // once; callers raise alpha through setProgress.
        setProgress(0f)
        // A URL load reports through imageListener, so onLoaded runs after success or failure
        // alike.
        when (imageToLoad) {
            is AvatarModel.Image.Url -> imageLoader.loadUrl(
                owner = this,
                target = binding.imgAvatar,
                url = imageToLoad.url,
                options = imageRequestOptions.copy(transformation = CornerRadiusTransformation(176))
            )

            is AvatarModel.Image.Resource -> {
                // A resource is set synchronously and the success callback is called by hand, so
                // onLoaded still fires exactly as after a URL load.
                binding.imgAvatar.setImageResource(imageToLoad.resId)
                imageListener.onSuccess(imageToLoad.resId)
            }
        }
        // A null result clears any gradient left by an earlier bind.
        binding.avatarRoot.background = buildBackground(avatar)
    }

    /** Shows [persona]'s avatar; a profile being created ([isNewProfile]) shows no badge. */
    fun bind(persona: PersonaModel, isNewProfile: Boolean, onLoaded: (() -> Unit)? = null) =
        bind(AvatarModel.of(persona), persona.type, hideBadge = isNewProfile, onLoaded = onLoaded)

    companion object {
        // linkedMapOf keeps insertion order, which findBreakpoint depends on. If 0 came first, it
        // would match every width.
        private val breakpoints = linkedMapOf(
            // keep sorted by size from large to small
            100 to BadgeBreakpoint(textSize = 14f, verticalPadding = 5, horizontalPadding = 10),
            80 to BadgeBreakpoint(textSize = 12f, verticalPadding = 2, horizontalPadding = 5),
            0 to BadgeBreakpoint(textSize = 8f, verticalPadding = 2, horizontalPadding = 4),
        )
    }
}
