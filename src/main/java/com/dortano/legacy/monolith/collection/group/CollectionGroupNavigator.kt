package com.dortano.legacy.monolith.collection.group

import android.app.Activity
import com.dortano.feature.planpicker.ui.PlanPickerConfiguration
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.monolith.collection.CollectionActivity
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.dortano.legacy.monolith.pdp.pdpIntent
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.upsellpaywall.UpsellPlanPickerActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.arch.Navigator
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.player.model.VideoMetaData
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

/** Where the collection group screen goes: the player, a details page, the paywall, or another collection's screen. */
internal sealed interface CollectionIntent {
    data class PlayVideo(val videoMetaData: VideoMetaData, val playbackOrigin: PlaybackOrigin) : CollectionIntent
    data class OpenDetails(val params: PdpItemDetails) : CollectionIntent
    data class Paywall(val params: PdpItemDetails) : CollectionIntent
    data class AssetRequested(val asset: CollectionAssetUiModel) : CollectionIntent
    data class NavigateToGrid(val params: CollectionIntentParams) : CollectionIntent
    data class NavigateToRails(val params: CollectionIntentParams) : CollectionIntent
    data class PlayPlaylist(val id: String, val groupCampaign: Campaign?) : CollectionIntent
}

/** Opens what the collection group screen asks for as the app's other screens open it (the pdp's navigator, the collection screen). */
internal class CollectionGroupNavigator @Inject constructor(private val activity: Activity) : Navigator<CollectionIntent> {
    override suspend fun navigate(target: CollectionIntent) {
        activity.startActivity(
            when (target) {
                is CollectionIntent.PlayVideo -> PlayerActivity.createIntent(activity, CoreSessionItem(target.videoMetaData, target.playbackOrigin))
                is CollectionIntent.OpenDetails -> pdpIntent(activity, target.params)
                is CollectionIntent.Paywall -> UpsellPlanPickerActivity.createIntent(activity, PlanPickerConfiguration(source = SOURCE))
                is CollectionIntent.AssetRequested -> PlayerActivity.createPlaylistIntent(activity, target.asset.id.orEmpty(), target.asset.groupCampaign)
                is CollectionIntent.NavigateToGrid -> CollectionActivity.newGridIntent(activity, target.params)
                is CollectionIntent.NavigateToRails -> CollectionActivity.newIntent(activity, target.params)
                is CollectionIntent.PlayPlaylist -> PlayerActivity.createPlaylistIntent(activity, target.id, target.groupCampaign)
            },
        )
    }

    private companion object {
        const val SOURCE = "collection"
    }
}

@Module
@InstallIn(ActivityComponent::class)
internal abstract class CollectionGroupModule {
    @Binds
    abstract fun navigator(navigator: CollectionGroupNavigator): Navigator<CollectionIntent>
}
