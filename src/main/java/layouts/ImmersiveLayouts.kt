package layouts

import com.dortano.feature.immersive.R

/** The immersive screens' layouts: the screen (its Compose content, the player under it) and its player. */
object ImmersiveLayouts {
    val fragmentImmersive: Int = R.layout.fragment_immersive_offers
    val playerView: Int = R.layout.immersive_player_view
}
