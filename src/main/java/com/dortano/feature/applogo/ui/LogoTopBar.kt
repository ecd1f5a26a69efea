/*
 * A top bar layout that inflates a logo view and an actions container into itself, then applies
 * height, padding, logo size, image and location from XML attributes. Once construction ends,
 * every child added through addView, such as children declared inside the bar in XML, is placed in
 * the actions container instead of the bar itself. The public setters change the bar's minimum
 * height and padding, or pass size, location and click handling through to the logo.
 */
package com.dortano.feature.applogo.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LogoTopBarBinding
import logo.LogoLocation
import com.fenrario.dortano.R

/**
 * Represents a View based representation of LogoTopBar template.
 *
 * This view inflates a [logo_top_bar] layout from a XML file.
 */
class LogoTopBar : ConstraintLayout {

    private val binding: LogoTopBarBinding
    /**
     * Stays false while the binding inflates its own views into this layout, so those are added
     * normally, and is set true only after all attributes are applied.
     */
    private var initialized = false

    /**
     * The underlying [AppLogo] view in logo app bar.
     */
    val logo: AppLogo

    /**
     * Used to add custom buttons to the top bar.
     */
    val buttonsContainer: LinearLayout

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(this.context)
        binding = LogoTopBarBinding.inflate(inflater, this)
        logo = binding.imgLogo
        buttonsContainer = binding.containerActions
        initAttributes(context, attrs, 0)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Set before the attributes are read, so the minimum height always starts from the
        // dimension resource.
        minHeight = resources.getDimensionPixelSize(R.dimen.logo_top_bar_min_height)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.LogoTopBar,
            defStyleAttr,
            0
        )

        typedArray.run {
            applyLogoSize(this)

            // Each padding falls back to a dimension resource when its attribute is missing, while
            // the bottom padding keeps its current value.
            val topPadding = getDimensionPixelSize(
                R.styleable.LogoTopBar_paddingTop,
                resources.getDimensionPixelSize(R.dimen.logo_top_bar_top_padding)
            )
            setPadding(
                getDimensionPixelSize(
                    R.styleable.LogoTopBar_paddingStart,
                    resources.getDimensionPixelSize(R.dimen.logo_top_bar_padding)
                ),
                topPadding,
                getDimensionPixelSize(
                    R.styleable.LogoTopBar_paddingEnd,
                    resources.getDimensionPixelSize(R.dimen.logo_top_bar_padding)
                ),
                paddingBottom
            )

            // An XML logo drawable replaces the image only when given, and a later presenter state
            // can still replace it.
            getDrawable(R.styleable.LogoTopBar_logo)?.let { logoDrawable ->
                binding.imgLogo.setImageDrawable(logoDrawable)
            }

            // A missing xmlLogoLocation gives -1, which AppLogo treats as out of range and
            // ignores.
            binding.imgLogo.setAppLogoLocation(
                getInt(
                    R.styleable.LogoTopBar_xmlLogoLocation,
                    -1
                )
            )
        }

        typedArray.recycle()

        initialized = true
    }

    /**
     * Unless the bar's XML gives both maxLogoWidth and maxLogoHeight, the logo keeps its own size
     * limits.
     */
    private fun applyLogoSize(typedArray: TypedArray) {
        val maxLogoWidth = typedArray.getDimensionPixelSize(
            R.styleable.LogoTopBar_maxLogoWidth,
            -1
        )
        val maxLogoHeight = typedArray.getDimensionPixelSize(
            R.styleable.LogoTopBar_maxLogoHeight,
            -1
        )

        binding.imgLogo.setSizeLimits(
            maxLogoWidth,
            maxLogoHeight
        )
    }

    fun configureLogoSize(
        @DimenRes logoSizeWidthRes: Int,
        @DimenRes logoSizeHeightRes: Int
    ) {
        // The scale type and the WRAP_CONTENT height let the new maximum width and height set the
        // logo's size, while keeping its aspect ratio.
        with(binding.imgLogo) {
            // reset layout height to wrap content
            scaleType = ImageView.ScaleType.FIT_CENTER
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The params are assigned back so the view applies the changed height and lays out
                // again.
                layoutParams = params
            }
            setSizeLimits(
                resources.getDimensionPixelSize(logoSizeWidthRes),
                resources.getDimensionPixelSize(logoSizeHeightRes)
            )
        }
    }

    /**
     * Sets a new minimum height for the top bar from a dimension resource.
     */
    fun setLogoHeight(@DimenRes logoTopBarMinHeight: Int) {
        // Unlike the constructor, this reads a caller's dimension resource, so it overrides the
        // default minimum height.
        minHeight = resources.getDimensionPixelSize(logoTopBarMinHeight)
    }

    /**
     * Sets the horizontal padding for the logo top bar.
     */
    fun setLogoHorizontalPadding(@DimenRes horizontalPadding: Int) {
        val padding = resources.getDimensionPixelSize(horizontalPadding)
        // Only left and right change, and the top and bottom keep their current values.
        setPadding(
            /* left = */ padding,
            /* top = */ paddingTop,
            /* right = */ padding,
            /* bottom = */ paddingBottom
        )
    }

    /**
     * Sets new location for the underlying [AppLogo] view.
     */
    fun setLogoLocation(value: LogoLocation) {
        binding.imgLogo.setAppLogoLocation(value)
    }

    /**
     *  Setting the click listener on the logo elements
     */
    fun setOnLogoClickListener(listener: (() -> Unit)?) {
        with(binding.imgLogo) {
            if (listener != null) {
                // The Kotlin lambda is wrapped so the caller's function takes no View argument.
                setOnClickListener { listener() }
            } else {
                setOnClickListener(null)
            }
        }
    }

    /**
     * Views from the inflated binding arrive while initialized is false and stay direct children,
     * while any later child goes to the actions container with the same index and params.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (initialized) {
            binding.containerActions.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    companion object
}
