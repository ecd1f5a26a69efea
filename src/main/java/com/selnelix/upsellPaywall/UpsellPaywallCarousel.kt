package com.selnelix.upsellPaywall

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dortano.feature.upsell.model.UpsellImage
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions

/**
 * The upsell paywall's background: its images in turn (each shown [PERIOD_MS], the portrait or
 * landscape one as the screen is held), or one placeholder image.
 */
class UpsellPaywallCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var urls: List<String> = emptyList()
    private var index = 0
    private val next = Runnable { show(index + 1) }

    fun setItems(items: List<UpsellImage>) {
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val urls = items.mapNotNull { if (landscape) it.landscape ?: it.portrait else it.portrait ?: it.landscape }
        if (urls == this.urls) return
        this.urls = urls
        show(0)
    }

    fun showPlaceholder(placeholder: String) {
        reset()
        load(placeholder)
    }

    /** Stops the turns and shows nothing. */
    fun reset() {
        removeCallbacks(next)
        urls = emptyList()
        setImageDrawable(null)
    }

    private fun show(position: Int) {
        removeCallbacks(next)
        if (urls.isEmpty()) return
        index = position % urls.size
        load(urls[index])
        if (urls.size > 1) postDelayed(next, PERIOD_MS)
    }

    private fun load(url: String) = ImageLoaderProvider.get(this).loadUrl(this, this, url, ImageRequestOptions())

    private companion object {
        const val PERIOD_MS = 5_000L
    }
}
