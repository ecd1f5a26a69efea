/*
 * An image view that shows the app logo held by an injected presenter, and feeds that presenter
 * its location and URL. The constructors read size limits and a location ordinal from XML
 * attributes and set the content description from labels. Outside the editor, the view registers
 * itself as an observer of the lifecycle owner found in its view tree, at once if already attached
 * or else on first attach. From then on onCreate observes the presenter's state, onStart and
 * onStop start and stop the presenter, and each state applies either a URL image load or a
 * drawable resource.
 */
package com.dortano.feature.applogo.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.dortano.core.common.extensions.ImageUrlUtils
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.request.ImageRequestBuilder
import com.dortano.ui.image.CornerRadiusTransformation
import javax.inject.Inject
import com.fenrario.dortano.R
import dagger.hilt.android.AndroidEntryPoint
import com.dortano.core.logging.Logger
import logo.LogoLocation

@AndroidEntryPoint(AppCompatImageView::class)
class AppLogo : Hilt_AppLogo, DefaultLifecycleObserver {

    @Inject
    internal lateinit var presenter: AppLogoPresenter

    @Inject
    internal lateinit var labels: Labels

    @Inject
    internal lateinit var featureFlags: FeatureFlags

    /**
     * Both constructors pass defStyleAttr 0, so only the given XML attributes and the styleable
     * defaults are read.
     */
    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.AppLogo,
            defStyleAttr,
            0
        )
        // Missing attributes come back as -1, and setSizeLimits leaves the bounds alone unless
        // both are present.
        setSizeLimits(
            array.getDimensionPixelSize(R.styleable.AppLogo_maxLogoWidth, -1),
            array.getDimensionPixelSize(R.styleable.AppLogo_maxLogoHeight, -1)
        )
        // A missing logoLocation gives -1, which setAppLogoLocation(Int) ignores as out of range.
        setAppLogoLocation(array.getInt(R.styleable.AppLogo_logoLocation, -1))
        array.recycle()

        contentDescription = if (isInEditMode) "" else labels.getString(LabelKeys.APP_LOGO_DESCRIPTION)

        // In the editor preview the view only gets a gradient background and no lifecycle wiring,
        // so the presenter is never started.
        if (isInEditMode) {
            setDefaultBackground()
            return
        }

        // If no lifecycle owner is found in the view tree, no observer is added and none of the
        // lifecycle callbacks below run.
        if (isAttachedToWindow) {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        } else {
            addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself on the first attach, so later re-attaches do
                        // not add the observer again.
                        removeOnAttachStateChangeListener(this)
                        this@AppLogo.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this@AppLogo)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        /* ignore */
                    }
                }
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The state is observed once per owner lifecycle. A null state throws here.
        presenter.state.observe(owner) { applyState(it!!) }
    }

    override fun onStart(owner: LifecycleOwner) {
        presenter.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        presenter.stop()
    }

    /**
     * A state with a null logo leaves the current image as it is.
     */
    private fun applyState(state: AppLogoState) {
        state.logo?.let { logo ->
            if (ImageUrlUtils.isValidUrl(logo.url)) {
                // The fallback resource doubles as the placeholder while the URL image loads, and
                // the loaded image gets corners of radius 30.
                val builder = ImageRequestBuilder(this).apply {
                    url = logo.url
                    transformation = CornerRadiusTransformation(30)
                    placeholder = logo.fallbackRes
                }
                val imageLoader = ImageLoaderProvider.get(this)
                val url = builder.url
                // The builder's url was just set from logo.url, so this branch only logs when that
                // value is null.
                if (url != null) {
                    val options = ImageRequestOptions(
                        placeholder = builder.placeholder,
                        transformation = builder.transformation,
                    )
                    imageLoader.loadUrl(this, this, url, options)
                } else {
                    Logger.logError { "Invalid builder ${builder.javaClass}" }
                }
            } else {
                // When the URL fails validation, the fallback drawable is shown directly, and with
                // no fallback only an error is logged.
                val drawableRes = logo.fallbackRes
                if (drawableRes == null) {
                    Logger.logError { "No fallback logo" }
                } else {
                    setImageResource(drawableRes)
                }
            }
        }
    }

    /**
     * Sets the desired maximum width and height on the image.
     * Nothing changes unless both values differ from -1.
     *
     * @param sizeWidth  maximum width.
     * @param sizeHeight maximum height.
     */
    fun setSizeLimits(sizeWidth: Int, sizeHeight: Int) {
        // With width 200 and height -1 nothing changes, and only a pair like 200 and 80 turns on
        // adjustViewBounds so that the maximums take effect.
        if (sizeWidth != -1 && sizeHeight != -1) {
            adjustViewBounds = true
            maxWidth = sizeWidth
            maxHeight = sizeHeight
            requestLayout()
        }
    }

    fun setAppLogoLocation(value: LogoLocation) {
        presenter.setLocation(value)
    }

    fun setAppLogoLocation(locationOrdinal: Int) {
        if (isInEditMode) {
            return
        }
        // The ordinal indexes LogoLocation.entries, so -1 or any value at or past the entry count
        // is ignored.
        if (locationOrdinal in (0 until LogoLocation.entries.size)) {
            presenter.setLocation(LogoLocation.entries[locationOrdinal])
        }
    }

    fun setAppLogoUrl(url: String) {
        presenter.setUrl(url)
    }

    private fun setDefaultBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.positive_gradient)
    }

    companion object
}
