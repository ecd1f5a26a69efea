package com.dortano.legacy.monolith.pdp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.dortano.core.logging.Logger
import com.dortano.configs.Configs
import com.dortano.feature.template.ui.PaywallTemplateActivity
import com.dortano.feature.webpage.ui.WebPageActivity
import com.dortano.feature.webpage.ui.navigation.InfoWebPageType
import com.dortano.legacy.monolith.collection.CollectionActivity
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.arch.Navigator
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

/**
 * Takes a details page where it leads: the player (a video, as watch now does, or a playlist), the
 * details page of another item, the paywall (the settings' paywall template, for the content
 * segments the item needs), a collection's screen, a web page, a share, home, or away from a page
 * whose item cannot be shown (telling the user).
 */
class PdpNavigator @Inject constructor(
    private val activity: Activity,
    private val labels: Labels,
    private val configs: Configs,
) : Navigator<PdpNavigationIntent> {

    override suspend fun navigate(target: PdpNavigationIntent) {
        when (target) {
            is PdpNavigationIntent.VideoIntent ->
                activity.startActivity(PlayerActivity.createIntent(activity, CoreSessionItem(target.videoMetaData, PlaybackOrigin.Pdp)))
            is PdpNavigationIntent.AssetIntent ->
                activity.startActivity(PlayerActivity.createPlaylistIntent(activity, target.id, target.groupCampaign))
            is PdpNavigationIntent.CollectionAssetIntent -> activity.startActivity(pdpIntent(activity, target.details))
            is PdpNavigationIntent.PaywallIntent -> activity.startActivity(
                PaywallTemplateActivity.newIntent(activity, target.params, configs.get().products?.templates?.paywall.orEmpty()),
            )
            is PdpNavigationIntent.CollectionIntent -> activity.startActivity(CollectionActivity.newIntent(activity, target.params))
            is PdpNavigationIntent.CollectionParamsIntent -> activity.startActivity(CollectionActivity.newIntent(activity, target.params))
            is PdpNavigationIntent.UrlIntent ->
                activity.startActivity(WebPageActivity.createIntent(activity, InfoWebPageType.Endpoint, null, target.url))
            is PdpNavigationIntent.StringIntent -> activity.startActivity(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, target.text), null),
            )
            PdpNavigationIntent.DefaultIntent -> {
                activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                activity.finish()
            }
            PdpNavigationIntent.FallbackIntent -> {
                Toast.makeText(activity, labels[LabelKeys.errorGenericText], Toast.LENGTH_LONG).show()
                activity.finish()
            }
            PdpNavigationIntent.EpisodeIntent,
            is PdpNavigationIntent.SpecialIntent,
            -> Logger.debug(TAG) { "no screen in the app for $target" }
        }
    }

    private companion object {
        const val TAG = "PdpNavigator"
    }
}

/**
 * The intent that opens the details page of [details] as the app's screens open it: a series' page
 * (an episode's too), a live event's, a channel's (EPG) or a programme's.
 */
fun pdpIntent(context: Context, details: ItemBasicDetails): Intent = when {
    details.isSeries() -> PdpActivity.createSeriesIntent(context, details)
    details.isSle() -> PdpActivity.createSleIntent(context, details)
    details.isEpg() -> PdpActivity.createIntent(context, details)
    else -> PdpActivity.createProgrammeIntent(context, details)
}

/** The details page's bindings. */
@Module
@InstallIn(ActivityComponent::class)
abstract class PdpModule {
    @Binds
    abstract fun pdpNavigator(navigator: PdpNavigator): Navigator<PdpNavigationIntent>
}
