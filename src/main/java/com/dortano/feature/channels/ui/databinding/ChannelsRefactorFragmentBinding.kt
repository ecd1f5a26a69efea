package com.dortano.feature.channels.ui.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import com.dortano.feature.channels.ui.ChannelGuideSectionsComposeView
import com.dortano.feature.channels.ui.R
import com.dortano.feature.channels.ui.views.list.ChannelsListView
import com.dortano.feature.channels.ui.views.selected.SelectedChannelView
import com.dortano.player.ui.main.view.PlayerViewContainer

/** View binding of layout/channels_refactor_fragment.xml. */
internal class ChannelsRefactorFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val containerPlayer: PlayerViewContainer,
    val btnCast: View,
    val btnSound: View,
    val btnFullscreen: View,
    val btnPlayOnChromecast: View,
    val gradient: View,
    val gradientLandTablet: View,
    val loadingIndicator: ContentLoadingProgressBar,
    val legacyChannelGuideViews: View,
    val channelsGuideSections: ChannelGuideSectionsComposeView,
    val channelListView: ChannelsListView,
    val channelGuideView: SelectedChannelView,
    val channelListTitle: TextView,
    val channelListDescription: TextView,
    val errorWrapper: ChannelsErrorStateBinding,
    val imgUserNotEntitledOverlay: ImageView,
    val playerBlockerOverlay: View?,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ChannelsRefactorFragmentBinding = ChannelsRefactorFragmentBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.player_container),
            ViewCompat.requireViewById(view, R.id.btn_cast),
            ViewCompat.requireViewById(view, R.id.btn_sound),
            ViewCompat.requireViewById(view, R.id.btn_fullscreen),
            ViewCompat.requireViewById(view, R.id.btn_play_on_chromecast),
            ViewCompat.requireViewById(view, R.id.gradient),
            ViewCompat.requireViewById(view, R.id.gradient_land_tablet),
            ViewCompat.requireViewById(view, R.id.loading_indicator),
            ViewCompat.requireViewById(view, R.id.legacy_channel_guide_views),
            ViewCompat.requireViewById(view, R.id.channels_guide_sections),
            ViewCompat.requireViewById(view, R.id.channel_list_view),
            ViewCompat.requireViewById(view, R.id.channel_guide_view),
            ViewCompat.requireViewById(view, R.id.channel_list_title),
            ViewCompat.requireViewById(view, R.id.channel_list_description),
            ChannelsErrorStateBinding.bind(ViewCompat.requireViewById(view, R.id.error_wrapper)),
            ViewCompat.requireViewById(view, R.id.img_user_not_entitled_overlay),
            view.findViewById(R.id.player_blocker_overlay),
        )
    }
}

/** The error state over the player (layout/channels_error_state.xml, included as error_wrapper). */
internal class ChannelsErrorStateBinding private constructor(
    val container: View,
    val imgErrorStateOverlayBg: ImageView,
    val txtErrorMessage: TextView,
) : ViewBinding {

    override fun getRoot(): View = container

    companion object {
        @JvmStatic
        fun bind(view: View): ChannelsErrorStateBinding = ChannelsErrorStateBinding(
            view,
            ViewCompat.requireViewById(view, R.id.img_error_state_overlay_bg),
            ViewCompat.requireViewById(view, R.id.txt_error_message),
        )
    }
}
