package com.dortano.player.ui.playlist

import android.os.Bundle
import com.selnelix.domain.node.entity.Campaign

/** The arguments of the playlist carousel's destination: the playlist to play and the campaign it came with. */
data class PlaylistFragmentArgs(val playlistId: String, val groupCampaign: Campaign? = null) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("PLAYLIST_ID", playlistId)
        putSerializable("groupCampaign", groupCampaign)
    }
}
