package com.dortano.legacy.monolith.pdp.epoxy.models

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.configs.Configs
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R
import com.selnelix.corecomponents.view.collections.ManhattanImageView
import pdpmodel.HeroMetadata
import pdpmodel.UhdBadge

/**
 * The hero's metadata: the item's image, its title (the image of its title when the catalogue has
 * one and it loads: a failed one is told to [onTitleLogoFailed] and [onMetadataAction], and the
 * text shows instead), subtitle, picture-quality badges and synopsis. Once the title shows, the
 * page hears of it ([onTitleDisplayed]) and the hero counts as seen.
 */
class HeroMetadataModel(
    private val onTitleLogoFailed: () -> Unit,
    private val onTitleDisplayed: () -> Unit,
    private val labels: Labels,
    private val configs: Configs,
    private val featureFlags: FeatureFlags,
    private val onPlatformPromotionTracker: ImpressionTracker,
) : PdpModel(R.layout.pdp_hero_metadata) {

    private var heroDetails: HeroMetadata? = null
    private var uhdBadges: List<UhdBadge>? = null
    private var titleLogoFailedToLoad = false
    private var onMetadataAction: () -> Unit = {}

    fun heroDetails(details: HeroMetadata?) { heroDetails = details }
    fun uhdBadges(badges: List<UhdBadge>?) { uhdBadges = badges }
    fun titleLogoFailedToLoad(failed: Boolean) { titleLogoFailedToLoad = failed }
    fun onMetadataAction(action: () -> Unit) { onMetadataAction = action }

    override fun state(): List<Any?> = listOf(heroDetails, uhdBadges, titleLogoFailedToLoad)

    override fun bindView(view: View) {
        val details = heroDetails
        val image = ViewCompat.requireViewById<ManhattanImageView>(view, R.id.pdp_hero_image)
        image.visibility = if (details?.imageUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        image.setImageUrl(details?.imageUrl, null)

        val title = ViewCompat.requireViewById<TextView>(view, R.id.pdp_hero_title)
        val logo = ViewCompat.requireViewById<ManhattanImageView>(view, R.id.pdp_hero_title_logo)
        val logoUrl = details?.titleLogoUrl?.takeUnless { titleLogoFailedToLoad || it.isBlank() }
        logo.visibility = if (logoUrl == null) View.GONE else View.VISIBLE
        title.visibility = if (logoUrl == null) View.VISIBLE else View.GONE
        title.text = details?.title
        logo.contentDescription = details?.title
        if (logoUrl != null) {
            logo.setImageUrl(logoUrl, null, onFailed = {
                onTitleLogoFailed()
                onMetadataAction()
            })
        }
        ViewCompat.requireViewById<TextView>(view, R.id.pdp_hero_subtitle).text = details?.subtitle
        val badges = ViewCompat.requireViewById<TextView>(view, R.id.pdp_hero_badges)
        badges.text = uhdBadges.orEmpty().joinToString("  ") { it.label }
        badges.visibility = if (uhdBadges.isNullOrEmpty()) View.GONE else View.VISIBLE
        ViewCompat.requireViewById<TextView>(view, R.id.pdp_hero_synopsis).text = details?.synopsis
        if (details != null) {
            onTitleDisplayed()
            onPlatformPromotionTracker.onItemShown(PAGE_NAME, details.title, 0)
        }
    }

    private companion object {
        const val PAGE_NAME = "pdp"
    }
}
