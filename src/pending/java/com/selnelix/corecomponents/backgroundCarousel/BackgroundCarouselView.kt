/*
 * Cycles a list of carousel images through two stacked image views, fading one in while the other
 * fades out. setImages stores a new list and calls startCarousel. startCarousel loads the first
 * item into the second view and fades it out. Each animation's start listener preloads the next
 * item and uses scheduleAnimation to arrange a delayed switch. That switch loads the next item
 * into the other view and starts its fade. currentIndex, images and switchJob are shared by these
 * steps, and configurationInfo and dispatcherProvider must be assigned before images are given.
 */
package com.selnelix.corecomponents.backgroundCarousel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dortano.core.coroutines.DispatcherProvider
import configuration.ConfigurationChecks
import configuration.ConfigurationInfo
import databinding.CarouselViewBinding
import imageloader.ImageLoadOptions
import imageprovider.ImageLoaderProvider
import imagerequest.ImageRequestBuilder
import imagetransform.CornerRadiusTransformation2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import x3.j_2

class BackgroundCarouselView(context: Context, attrs: AttributeSet?) : CarouselBaseView(context, attrs) {
    /**
     * Read by selectUrl on every load; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configurationInfo: ConfigurationInfo

    /**
     * Supplies the background dispatcher for the switch delay and the main dispatcher for the view
     * work that follows it.
     */
    lateinit var dispatcherProvider: DispatcherProvider

    /**
     * Null until setImages receives two or more items; a one-item list is loaded directly and
     * never stored here.
     */
    private var images: List<CarouselImage>? = null

    /**
     * Position in images of the item last loaded; kept within 0 to size-1 because advanceIndex
     * wraps and setImages resets it to 0.
     */
    private var currentIndex = 0

    private val binding: CarouselViewBinding = CarouselViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Rebuilt by each startCarousel and kept so setImages can cancel, and pauseAnimations can
     * pause, whichever set is running.
     */
    private var introAnimation: AnimatorSet? = null
    private var image1Animation: AnimatorSet? = null
    private var image2Animation: AnimatorSet? = null

    /**
     * Only the most recently scheduled switch is kept, and it is cancelled before a restart or
     * pause so a waiting switch cannot start an animation afterwards.
     */
    private var switchJob: Job? = null

    /**
     * Builds an 8-second alpha cycle in three stages. Three 1-second steps raise alpha
     * 0→0.25→0.5→1, then a 2-second animator running from 1 to 1 holds it fully visible. Three
     * 1-second steps then lower it back to 0. The set's LinearInterpolator is passed to every
     * child, so each step is linear.
     */
    private fun createFullFadeAnimation(imageView: ImageView): AnimatorSet {
        val fadeDuration1000 = 1000L
        val fadeDuration2000 = 2000L
        val alpha25 = 0.25f
        val alpha50 = 0.5f
        val alpha100 = 1f

        val fadeIn1And2 = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, alpha25).apply {
            duration = fadeDuration1000
        }

        val fadeIn2And3 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha25, alpha50).apply {
            duration = fadeDuration1000
        }

        val fadeIn3And4 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha50, alpha100).apply {
            duration = fadeDuration1000
        }

        val fadeOut4And4 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha100, alpha100).apply {
            duration = fadeDuration2000
        }
        val fadeOut4And3 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha100, alpha50).apply {
            duration = fadeDuration1000
        }

        val fadeOut3And2 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha50, alpha25).apply {
            duration = fadeDuration1000
        }

        val fadeOut2And1 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha25, 0f).apply {
            duration = fadeDuration1000
        }

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.playSequentially(
            fadeIn1And2, fadeIn2And3, fadeIn3And4, fadeOut4And4, fadeOut4And3, fadeOut3And2, fadeOut2And1
        )

        return animatorSet
    }

    /**
     * Matches the second half of the full fade: 2 seconds held at 1, then 3 seconds down to 0, 5
     * seconds in all; used for the intro, whose image starts fully visible.
     */
    private fun createFadeOutAnimation(imageView: ImageView): AnimatorSet {
        val fadeDuration1000 = 1000L
        val fadeDuration2000 = 2000L
        val alpha25 = 0.25f
        val alpha50 = 0.5f
        val alpha100 = 1f

        val fadeOut4And4 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha100, alpha100).apply {
            duration = fadeDuration2000
        }
        val fadeOut4And3 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha100, alpha50).apply {
            duration = fadeDuration1000
        }

        val fadeOut3And2 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha50, alpha25).apply {
            duration = fadeDuration1000
        }

        val fadeOut2And1 = ObjectAnimator.ofFloat(imageView, View.ALPHA, alpha25, 0f).apply {
            duration = fadeDuration1000
        }

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.playSequentially(fadeOut4And4, fadeOut4And3, fadeOut3And2, fadeOut2And1)

        return animatorSet
    }

    /**
     * Determines the appropriate image URL to use based on the configuration.
     *
     * @return the image URL
     */
    private fun selectUrl(carouselImage: CarouselImage?): String? {
        // A null item yields null from either branch, which loadImage treats as nothing to load.
        return if (ConfigurationChecks.useSecondaryImage(configurationInfo)) {
            carouselImage?.secondaryImageUrl()
        } else {
            carouselImage?.primaryImageUrl()
        }
    }

    /**
     * Issues a Glide request for the URL before the switch that will display it; no image view is
     * passed to this request.
     */
    private fun preloadImage(imageUrl: String) {
        val newURI = Uri.parse(imageUrl)
        Glide.with(context)
            .load(newURI)
            .i(j_2.a)
            .f1()
    }

    private fun scheduleAnimation(delay: Long, animation: AnimatorSet?, imageView: ImageView) {
        // Launching needs the view tree's lifecycle owner; if none is found, the ?. chain leaves
        // switchJob null and no switch happens.
        if (isAttachedToWindow) {
            switchJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch(dispatcherProvider.background()) {
                delayedImageSwitch(delay, imageView, animation)
            }
        } else {
            // If the view is not attached to window, wait for it to be attached
            this.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Removing the listener first makes it act once, so a later reattach does not
                    // schedule a second switch.
                    removeOnAttachStateChangeListener(this)
                    switchJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch(dispatcherProvider.background()) {
                        delayedImageSwitch(delay, imageView, animation)
                    }
                }

                override fun onViewDetachedFromWindow(view: View) {
                    // No action needed here
                }
            })
        }
    }

    private suspend fun delayedImageSwitch(delay: Long, imageView: ImageView, animation: AnimatorSet?) {
        // The wait runs on the background dispatcher, while the index change, load and animation
        // start run on main, where views and animators are touched.
        delay(delay)
        withContext(dispatcherProvider.main()) {
            advanceIndex()
            loadImage(imageView, images?.get(currentIndex))
            animation?.start()
        }
    }

    private fun advanceIndex() {
        images?.let {
            // Example: with 3 images, index 2 wraps to 0; any other index goes up by one.
            currentIndex = if (currentIndex == it.size - 1) 0 else currentIndex + 1
        }
    }

    /**
     * Preloads the images of the next carousel item.
     */
    private fun preloadNextImages() {
        images?.let {
            // Computes the same next index as advanceIndex without changing currentIndex, then
            // preloads both URLs whatever the configuration selects.
            val index = if (currentIndex == it.size - 1) 0 else currentIndex + 1

            it[index].secondaryImageUrl()?.let { url ->
                preloadImage(url)
            }

            it[index].primaryImageUrl()?.let { url ->
                preloadImage(url)
            }
        }
    }

    private fun resetIndex() {
        currentIndex = 0
    }

    /**
     * Loads the image selected for the configuration into the given view with a corner radius transformation.
     */
    private fun loadImage(destView: ImageView, carouselImage: CarouselImage?) {
        val imageUrl = selectUrl(carouselImage)
        // With a missing or blank URL the view keeps whatever it showed before.
        if (imageUrl.isNullOrBlank()) {
            return
        }

        // runBlocking makes the calling thread, which is main when reached from
        // delayedImageSwitch, wait until the block returns.
        runBlocking {
            val builder = ImageRequestBuilder(destView)
            builder.url(imageUrl)
            builder.transformation(CornerRadiusTransformation2(100))
            val loader = ImageLoaderProvider.forView(destView)
            val requestUrl = builder.resolvedUrl()
            // Without a resolved URL only an error naming the builder class is logged, and the
            // view is left unchanged.
            if (requestUrl != null) {
                val options = ImageLoadOptions(
                    builder.size(),
                    builder.placeholder(),
                    builder.transformations(),
                    builder.crossfade()
                )
                loader.load(destView, builder.target(), requestUrl, options)
            } else {
                Logger.error { "Invalid builder " + builder.javaClass }
            }
        }
    }

    private fun startCarousel() {
        // The second view starts with the first item and fades out while the first view takes the
        // next item; after that the two views alternate.
        introAnimation = createFadeOutAnimation(binding.ivBackgroundCarousel2)
        image1Animation = createFullFadeAnimation(binding.ivBackgroundCarousel1)
        image2Animation = createFullFadeAnimation(binding.ivBackgroundCarousel2)

        // Each listener acts on start, so each delay counts from when the current animation
        // begins. Timeline: the intro runs from 0 to 5 s. Image1 starts at 4 s, fades in to 7 s,
        // holds to 9 s and fades out to 12 s. Image2 then starts at 11 s, so each new image rises
        // during the last second of the previous fade.
        introAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                preloadNextImages()
                scheduleAnimation(4000, image1Animation, binding.ivBackgroundCarousel1)
            }

            override fun onAnimationEnd(animation: Animator) {
                // No action needed here
            }

            override fun onAnimationCancel(animation: Animator) {
                // No action needed here
            }

            override fun onAnimationRepeat(animation: Animator) {
                // No action needed here
            }
        })

        image1Animation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                preloadNextImages()
                // A 7000 ms delay against the 8000 ms cycle leaves a 1-second overlap between the
                // two views.
                scheduleAnimation(7000, image2Animation, binding.ivBackgroundCarousel2)
            }

            override fun onAnimationEnd(animation: Animator) {
                // No action needed here
            }

            override fun onAnimationCancel(animation: Animator) {
                // No action needed here
            }

            override fun onAnimationRepeat(animation: Animator) {
                // No action needed here
            }
        })

        image2Animation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                preloadNextImages()
                scheduleAnimation(7000, image1Animation, binding.ivBackgroundCarousel1)
            }

            override fun onAnimationEnd(animation: Animator) {
                // No action needed here
            }

            override fun onAnimationCancel(animation: Animator) {
                // No action needed here
            }

            override fun onAnimationRepeat(animation: Animator) {
                // No action needed here
            }
        })

        // currentIndex is 0 here because setImages resets it before calling.
        loadImage(binding.ivBackgroundCarousel2, images?.get(currentIndex))

        introAnimation?.start()
    }

    @Suppress("unused")
    fun setImage(imageUrl: CarouselImage) {
        // Loads one item into the first view without changing images, the index or any running
        // animation.
        loadImage(binding.ivBackgroundCarousel1, imageUrl)
    }

    @Suppress("unused")
    fun setImages(imageUrls: List<CarouselImage>) = when {
        imageUrls.isEmpty() -> Unit
        imageUrls.size == 1 -> loadImage(binding.ivBackgroundCarousel1, imageUrls.first())
        imageUrls != images -> {
            switchJob?.cancel()
            introAnimation?.cancel()
            image1Animation?.cancel()
            image2Animation?.cancel()
            resetIndex()
            images = imageUrls
            startCarousel()
        }
        else -> {}
    }

    fun pauseAnimations() {
        // The pending switch would otherwise start the next animation after the pause.
        switchJob?.cancel()
        // Animators are paused rather than cancelled, so each keeps its current alpha.
        introAnimation?.pause()
        image1Animation?.pause()
        image2Animation?.pause()
    }

    companion object {
        const val MAX_IMAGE_COUNT = 8
    }
}
