/*
 * Full-area loading overlay made of a background drawable and a centered worm or spinner child,
 * both configured from XML attributes. show() reveals the overlay and the child either at once or
 * after a delay read from configs. The delayed reveals are posted runnables, and two flags track
 * whether each one is pending. hide() removes those posts, sets a cancel flag that the runnables
 * check, and hides the views. The animated attribute decides whether showing and hiding fade or
 * switch instantly.
 */
package com.dortano.ui.core.components.loading

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import colors.ColorIds
import com.dortano.ui.core.Attrs
import com.dortano.configs.Configs
import extensions.fadeIn
import extensions.fadeOut
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(FrameLayout::class)
class LoadingView(context: Context, attrs: AttributeSet?) : Hilt_LoadingView(context, attrs) {

    @Inject lateinit var configs: Configs

    private lateinit var animationView: View

    /**
     * Read from configs on the first delayed show and kept for the view's lifetime.
     */
    private val delayTime: Long by lazy {
        configs.get().spinnerOverlayMsDelay
    }
    /**
     * Set while a delayed reveal is posted, so repeated show() calls post at most one runnable for
     * each part. Cleared when the runnable runs or is removed.
     */
    private var animationScheduled: Boolean = false
    private var backgroundScheduled: Boolean = false
    /**
     * Set by hide() and cleared by show(). A posted reveal that runs while it is set does nothing.
     */
    private var cancelled: Boolean = false

    /**
     * Makes [LoadingView] show only after [delayTime] elapses.
     * Default is `false`.
     * */
    var delayedBackground: Boolean = false

    var delayedAnimation: Boolean = true

    /**
     * When false, showView and fadeOutView switch alpha and visibility instantly instead of
     * fading.
     */
    private var animated: Boolean = true

    init {
        // This runs before the runnables declared further down are initialized, so initAttributes
        // must not use them. The flag defaults above are already set and serve as the attribute
        // fallbacks.
        initAttributes(context, attrs, defStyleAttr = 0)
    }

    private fun createLoadingView(loadingType: Int): View {
        // loadingType 0, which is also the attribute default, picks the worm. Any other value
        // picks the spinner.
        return if (loadingType == 0) {
            LoadingWorm(context)
        } else {
            LoadingSpinner(context)
        }
    }

    private fun createDefaultBackground() = ColorDrawable(
        ContextCompat.getColor(
            getContext(),
            ColorIds.loadingBackground
        )
    )

    private fun addAnimationView() {
        // The child starts hidden and transparent and appears only through showView. WRAP_CONTENT
        // lets the child's own onMeasure fall back to its resource size.
        animationView.visibility = View.GONE
        animationView.alpha = 0f
        addView(
            animationView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }

    /**
     * Makes loading view visible on screen
     **/
    @Synchronized
    fun show() {
        // Example: with delayedBackground true and two show() calls 100 ms apart, only the first
        // call posts, so the background appears once, delayTime after the first call.
        if (delayedBackground) {
            if (!backgroundScheduled) {
                postDelayed(showBackgroundRunnable, delayTime)
                backgroundScheduled = true
            }
        } else {
            showView(this)
        }
        // Cleared before the animation is scheduled, so any reveal posted now or earlier is
        // allowed to run.
        cancelled = false
        if (delayedAnimation) {
            if (!animationScheduled) {
                postDelayed(showAnimationRunnable, delayTime)
                animationScheduled = true
            }
        } else {
            showView(animationView)
        }
    }

    /**
     * Hides loading view from screen and cancels any scheduled appearance.
     * */
    @Synchronized
    fun hide(fadeBackground: Boolean = true) {
        removeCallbacks(showBackgroundRunnable)
        backgroundScheduled = false
        // With fadeBackground false the overlay is not faded here. Instead, hideAnimationViews
        // hides the overlay together with the child once the child's fade ends.
        if (fadeBackground) {
            fadeOutView(this)
        }
        cancelled = true
        removeCallbacks(showAnimationRunnable)
        animationScheduled = false
        if (fadeBackground) {
            fadeOutView(animationView)
        } else {
            fadeOutView(animationView) { hideAnimationViews() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending reveals and resets both flags so a show() after reattaching can post them
        // again. cancelled is left as it was.
        removeCallbacks(showBackgroundRunnable)
        backgroundScheduled = false
        removeCallbacks(showAnimationRunnable)
        animationScheduled = false
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // A view that starts hidden also starts fully transparent.
        if (getVisibility() != VISIBLE) setAlpha(0f)
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            Attrs.LoadingView,
            defStyleAttr,
            0
        )

        val background = styledAttributes.getDrawable(Attrs.LoadingView_background)

        setBackground(background ?: createDefaultBackground())
        delayedBackground = styledAttributes.getBoolean(Attrs.LoadingView_delayedBackground, delayedBackground)
        delayedAnimation = styledAttributes.getBoolean(Attrs.LoadingView_delayedAnimation, delayedAnimation)
        val loadingType = styledAttributes.getInt(Attrs.LoadingView_loadingType, 0)
        animationView = createLoadingView(loadingType)

        animated = styledAttributes.getBoolean(Attrs.LoadingView_animated, animated)

        // The single blockClicks attribute, default true, drives all three flags, so the overlay
        // takes touches and focus instead of the views beneath it.
        isClickable = styledAttributes.getBoolean(Attrs.LoadingView_blockClicks, true)
        isFocusable = styledAttributes.getBoolean(Attrs.LoadingView_blockClicks, true)
        isFocusableInTouchMode = styledAttributes.getBoolean(Attrs.LoadingView_blockClicks, true)
        // Recycled after the last read. The child is added only after animationView has been
        // created above.
        styledAttributes.recycle()
        addAnimationView()
    }

    private val showBackgroundRunnable: Runnable = Runnable {
        backgroundScheduled = false
        if (!cancelled) {
            showView(this)
        }
    }

    private val showAnimationRunnable: Runnable = Runnable {
        animationScheduled = false
        if (!cancelled) {
            showView(animationView)
        }
    }

    private fun showView(view: View) {
        if (animated) {
            view.fadeIn()
        } else {
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The default end action sets the view GONE. In the instant path onEnd still runs, after the
     * view is already GONE.
     */
    private fun fadeOutView(view: View, onEnd: (View) -> Unit = { it.setVisibility(View.GONE) }) {
        if (animated) {
            view.fadeOut(onEnd = onEnd)
        } else {
            view.alpha = 0f
            view.visibility = View.GONE
            onEnd.invoke(view)
        }
    }

    private fun hideAnimationViews() {
        // Hides the overlay itself at once, without a fade, along with the child.
        setVisibility(View.GONE)
        animationView.visibility = View.GONE
    }

    companion object {}
}
