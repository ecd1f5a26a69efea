/*
 * Shows a horizontal row of content-rating badge images: one for the target audience, followed by
 * one for each advisory whose pictogram passes isValidUrl. populateBadges clears the row, resets
 * the load counters and adds an ImageView for each badge. Each image is loaded from the
 * disk-cached file when one exists, and otherwise from its URL. Every success or error callback
 * raises a counter, and when it equals the number of badges, the listener set through
 * setOnAllBadgesLoadListener is invoked. imageDiskStorage must be injected before populateBadges
 * runs.
 */
package com.fenrario.feature.contentratings.ui

import imageloader.ImageRequestOptions
import imagebuilder.ImageCallbacksBuilder
import imagebuilder.CacheOptionsBuilder
import imagebuilder.RequestOptionsBuilder
import imagebuilder.FileImageRequestBuilder
import imagebuilder.ImageRequestBuilder
import imagetransformation.CornerRadiusTransformation
import imageprovider.ImageLoaderProvider
import imagecache.CacheStrategy
import logging.Logger
import com.dortano.core.common.extensions.isValidUrl
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.TargetAudience
import com.dortano.persistence.image.ImageDiskStorage
import com.dortano.ui.core.util.extensions.dpToPx
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import javax.inject.Inject
import kotlin.jvm.JvmOverloads

/**
 * In charge of displaying content rating badges.
 *
 *  To load images, a private method [loadBadgeImage] is used.
 *
 *  To set up the view, use the [populateBadges] method passing the content rating information.
 *
 *  You can also pass a callback with [setOnAllBadgesLoadListener] to notify you of the badges loading.
 *  It is called after all badges are loaded (including error cases).
 */
class ContentRatingBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ContentRatingLayoutBase(context, attrs, defStyleAttr) {

    companion object

    /**
     * Read by loadBadgeImage for every badge, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var imageDiskStorage: ImageDiskStorage

    /**
     * Badge width and height in pixels; init replaces it with the badgeSize attribute.
     */
    private var badgeSize = 20

    /**
     * Both counters are reset by populateBadges and compared in onBadgeLoaded.
     */
    private var loadedBadgeCount = 0
    private var expectedBadgeCount = 0

    private var onAllBadgesLoad: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentRatingView, defStyleAttr, 0)
        // getDimension returns pixels, so when the attribute is absent the fallback becomes 20
        // pixels; toInt truncates any fraction.
        badgeSize = typedArray.getDimension(R.styleable.ContentRatingView_badgeSize, 20F).toInt()
        typedArray.recycle()
    }

    private fun addBadge(ratingPictureUrl: String?, accessibilityMessage: String?) {
        // Null or blank URLs add no view.
        ratingPictureUrl ?: return
        if (ratingPictureUrl.isBlank()) return

        val img = ImageView(context)
        img.layoutParams = LinearLayout.LayoutParams(badgeSize, badgeSize)

        // Badges after the first are shifted left by childCount passed through dpToPx and
        // multiplied by -2, so later badges overlap the previous ones; the third badge (childCount
        // 2) moves by -2 × dpToPx(2).
        if (childCount > 0) {
            img.translationX = childCount.dpToPx(context) * -2F
        }

        loadBadgeImage(img, ratingPictureUrl)

        img.contentDescription = accessibilityMessage

        addView(img)
    }

    private fun loadBadgeImage(badgeImg: ImageView, url: String) {
        // An existing cached file selects the file branch, which turns off the loader's own
        // caching; otherwise the image is fetched from the URL.
        val badgeFile = imageDiskStorage.cachedFile(url)
        if (badgeFile.exists()) {
            val fileRequestBuilder = FileImageRequestBuilder(badgeImg)
            fileRequestBuilder.file = badgeFile
            val requestOptionsBuilder = RequestOptionsBuilder()
            val cacheOptionsBuilder = CacheOptionsBuilder()
            cacheOptionsBuilder.cacheStrategy = CacheStrategy.DoNotCacheImage
            requestOptionsBuilder.cacheOptions = cacheOptionsBuilder.build()
            fileRequestBuilder.requestOptions = requestOptionsBuilder.build()
            val callbacksBuilder = ImageCallbacksBuilder()
            // A failed badge is hidden but still counted, so the listener also fires when images
            // fail.
            callbacksBuilder.onError {
                badgeImg.visibility = GONE
                onBadgeLoaded()
            }
            callbacksBuilder.onSuccess {
                onBadgeLoaded()
            }
            fileRequestBuilder.callbacks = callbacksBuilder.build()
            val imageLoader = ImageLoaderProvider.get(badgeImg)
            if (fileRequestBuilder.file == null) {
                Logger.error { "Invalid builder ${fileRequestBuilder.javaClass}" }
                return
            }
            val options = ImageRequestOptions(
                fileRequestBuilder.callbacks,
                fileRequestBuilder.requestOptions,
                fileRequestBuilder.placeholder,
                fileRequestBuilder.transformation
            )
            imageLoader.loadFile(badgeImg, fileRequestBuilder.file!!, options)
        } else {
            val urlRequestBuilder = ImageRequestBuilder(badgeImg)
            urlRequestBuilder.url = url
            // The rounded-corner transformation applies only to badges loaded from the network.
            urlRequestBuilder.transformation = CornerRadiusTransformation(32)
            val callbacksBuilder = ImageCallbacksBuilder()
            callbacksBuilder.onError {
                badgeImg.visibility = GONE
                onBadgeLoaded()
            }
            callbacksBuilder.onSuccess {
                onBadgeLoaded()
            }
            urlRequestBuilder.callbacks = callbacksBuilder.build()
            val imageLoader = ImageLoaderProvider.get(badgeImg)
            // url was just assigned, so this branch normally calls loadUrl and returns before the
            // error log.
            val badgeUrl = urlRequestBuilder.url
            if (badgeUrl != null) {
                val options = ImageRequestOptions(
                    urlRequestBuilder.callbacks,
                    urlRequestBuilder.requestOptions,
                    urlRequestBuilder.placeholder,
                    urlRequestBuilder.transformation
                )
                imageLoader.loadUrl(badgeImg, urlRequestBuilder.target, badgeUrl, options)
                return
            }
            Logger.error { "Invalid builder ${urlRequestBuilder.javaClass}" }
        }
    }

    /**
     * Called once per finished load; the listener fires only when the count exactly equals
     * expectedBadgeCount, so with three badges it fires on the third callback.
     */
    private fun onBadgeLoaded() {
        loadedBadgeCount++
        if (loadedBadgeCount == expectedBadgeCount) {
            // run executes the lambda at once on the calling thread with handler as receiver;
            // nothing is posted.
            handler.run {
                onAllBadgesLoad?.invoke()
            }
        }
    }

    /**
     * Populate badge images from url strings
     */
    fun populateBadges(targetAudience: TargetAudience?, advisories: List<Advisory>? = null) {
        // A null audience or a blank pictogram returns early and leaves the current badges in
        // place.
        targetAudience ?: return
        val targetAudienceImageUrl = targetAudience.pictogram
        if (targetAudienceImageUrl.isNullOrBlank()) return

        removeAllViews()

        // The age badge comes first, then the advisories; one audience and two advisories, of
        // which one has a valid URL, give two URLs.
        val badgeList = listOf(
            // age badge
            targetAudience.pictogram
        ) + (
            // other advisory badges
            advisories?.filter { it.pictogram.isValidUrl() }?.map { it.pictogram } ?: emptyList()
        )

        // Uses the same filter as badgeList, so index i in both lists refers to the same badge.
        val badgeContentDescriptionList = listOf(
            targetAudience.id
        ) + (
            advisories?.filter { it.pictogram.isValidUrl() }?.map { it.terms.first().pictogram } ?: emptyList()
        )

        loadedBadgeCount = 0
        // Set before any badge is added, because load callbacks compare against it.
        expectedBadgeCount = badgeList.size
        badgeList.forEachIndexed { index, url ->
            addBadge(url, badgeContentDescriptionList[index])
        }

        // The view is hidden when no badge view was added.
        visibility = if (childCount == 0) GONE else VISIBLE
    }

    fun setOnAllBadgesLoadListener(onAllBadgesLoad: (() -> Unit)?) {
        this.onAllBadgesLoad = onAllBadgesLoad
    }
}
