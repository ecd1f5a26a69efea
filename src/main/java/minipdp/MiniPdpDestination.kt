package minipdp

import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.selnelix.player.model.VideoMetaData

/** Where the mini details page leads: an item's details page, the player, or away (closed). */
sealed interface MiniPdpDestination {
    data class Details(val item: ItemBasicDetails) : MiniPdpDestination
    data class Player(val videoMetaData: VideoMetaData) : MiniPdpDestination
    data object Close : MiniPdpDestination
}
